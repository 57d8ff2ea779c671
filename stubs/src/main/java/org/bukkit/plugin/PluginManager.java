// Stand-in for the Bukkit 1.8 API and server, for building and testing only; not shipped.
package org.bukkit.plugin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

    private final List<Listener> listeners = new ArrayList<>();
    private final List<Method> handlers = new ArrayList<>();

    /** Creates the class that plugin.yml's main: names, from a plug-in jar or a classes folder. */
    public JavaPlugin loadPlugin(File file) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[]{file.toURI().toURL()}, getClass().getClassLoader());
        URL yml = loader.findResource("plugin.yml");
        if(yml == null)
            throw new IllegalArgumentException("no plugin.yml in " + file);
        try(BufferedReader in = new BufferedReader(new InputStreamReader(yml.openStream(), StandardCharsets.UTF_8))){
            for(String line; (line = in.readLine()) != null; )
                if(line.startsWith("main:"))
                    return (JavaPlugin) loader.loadClass(line.substring(5).trim()).getDeclaredConstructor().newInstance();
        }
        throw new IllegalArgumentException("no main: in plugin.yml of " + file);
    }

    /**
     * Calls onEnable on every call, unlike Bukkit, which skips a plugin that is already enabled.
     */
    public void enablePlugin(JavaPlugin plugin){
        plugin.onEnable();
    }

    public void disablePlugin(JavaPlugin plugin){
        plugin.onDisable();
    }

    public void registerEvents(Listener listener, JavaPlugin plugin){
        // The plugin argument, priority and ignoreCancelled are ignored, so handlers run in
        // registration order, unlike Bukkit.
        for(Method m : listener.getClass().getMethods())
            if(m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1){
                listeners.add(listener);
                handlers.add(m);
            }
    }

    /** Calls every handler whose parameter type takes the event; a handler's failure is thrown on. */
    public void callEvent(Event event){
        for(int i = 0; i < handlers.size(); i++)
            if(handlers.get(i).getParameterTypes()[0].isInstance(event)){
                try{
                    handlers.get(i).invoke(listeners.get(i), event);
                }catch(InvocationTargetException e){
                    // Bukkit logs a failing handler and goes on, while here later handlers don't
                    // run.
                    throw new RuntimeException(e.getCause());
                }catch(IllegalAccessException e){
                    throw new IllegalStateException(e);
                }
            }
    }
}
