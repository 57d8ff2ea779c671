// Stand-in for the Bukkit 1.8 API and server, for building and testing only; not shipped.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

    private static Server server;

    public static Server getServer(){
        return server;
    }

    public static void setServer(Server server){
        // Replaces any earlier server, unlike Bukkit, which refuses a second one.
        Bukkit.server = server;
    }

    public static PluginManager getPluginManager(){
        return server.getPluginManager();
    }

    public static BukkitScheduler getScheduler(){
        return server.getScheduler();
    }

    public static Player getPlayer(String name){
        return server.getPlayer(name);
    }

    public static void broadcastMessage(String message){
        server.broadcastMessage(message);
    }
}
