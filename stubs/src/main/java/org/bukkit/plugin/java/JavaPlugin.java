// Stand-in for the Bukkit 1.8 API and server, for building and testing only; not shipped.
package org.bukkit.plugin.java;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;

public abstract class JavaPlugin {

    public void onEnable(){
    }

    public void onDisable(){
    }

    public Logger getLogger(){
        // Named by class, not by the plugin.yml name as in Bukkit.
        return Logger.getLogger(getClass().getSimpleName());
    }

    public Server getServer(){
        return Bukkit.getServer();
    }
}
