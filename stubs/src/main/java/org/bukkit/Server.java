// Stand-in for the Bukkit 1.8 API and server, for building and testing only; not shipped.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/** A plain server: one world, the players online, recipes, events and a ticking scheduler. */
public class Server {

    public final World world = new World();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final List<ShapedRecipe> recipes = new ArrayList<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();

    public void addRecipe(ShapedRecipe recipe){
        recipes.add(recipe);
    }

    public PluginManager getPluginManager(){
        return pluginManager;
    }

    public BukkitScheduler getScheduler(){
        return scheduler;
    }

    public Player getPlayer(String name){
        return players.get(name);
    }

    public void broadcastMessage(String message){
        // Returns nothing here, where Bukkit returns the number of recipients.
        for(Player p : players.values())
            p.sendMessage(message);
        System.out.println(message);
    }

    /** Puts a player online at a location. */
    public Player join(String name, Location at){
        // Fires no PlayerJoinEvent, unlike a server; plug-ins meet the player only through later
        // events.
        Player p = new Player(name, at);
        players.put(name, p);
        return p;
    }

    /** The result of the first recipe the 3 by 3 grid (row-major, null for empty) matches, or null. */
    public ItemStack craft(ItemStack[] grid){
        // Fires no CraftItemEvent, unlike a server, where taking the result does; callers send it
        // themselves.
        for(ShapedRecipe r : recipes)
            if(r.matches(grid))
                return r.getResult();
        return null;
    }

    /** Loads the plug-in jar named by the first argument, enables it and plays one short scene. */
    public static void main(String[] args) throws Exception {
        Server server = new Server();
        Bukkit.setServer(server);
        for(int x = 0; x < 3; x++)
            server.world.getBlockAt(x, 64, 0).setType(Material.GRASS);
        Player p = server.join("Steve", new Location(server.world, 0.5, 65, 0.5));
        JavaPlugin plugin = server.pluginManager.loadPlugin(new File(args[0]));
        server.pluginManager.enablePlugin(plugin);

        ItemStack coal = new ItemStack(Material.COAL);
        ItemStack torch = server.craft(new ItemStack[]{null, coal, null, null, coal, null, null, new ItemStack(Material.STICK), null});
        server.pluginManager.callEvent(new CraftItemEvent(p, torch, false));
        p.getInventory().addItem(torch);
        show("crafted a torch", p);
        server.pluginManager.callEvent(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, p.getItemInHand()));
        show("right click", p);
        for(int x = 1; x <= 2; x++){
            p.teleport(new Location(server.world, x + 0.5, 65, 0.5));
            server.pluginManager.callEvent(new PlayerMoveEvent(p));
            show("walked to x=" + x, p);
        }
        server.scheduler.tick(200);
        show("200 ticks later", p);
        server.pluginManager.callEvent(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, p.getItemInHand()));
        show("right click", p);
        server.pluginManager.disablePlugin(plugin);
    }

    private static void show(String step, Player p){
        ItemStack hand = p.getItemInHand();
        System.out.println(step + ": block under the player " + p.getLocation().subtract(0, 1, 0).getBlock().getType()
                + ", torch " + (hand == null ? "none" : hand.getItemMeta().getDisplayName()));
    }
}
