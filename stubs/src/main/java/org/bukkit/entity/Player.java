// Stand-in for the Bukkit 1.8 API and server, for building and testing only; not shipped.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player {

    private final String name;
    private Location location;
    private final PlayerInventory inventory = new PlayerInventory();
    /** The messages this player received, in order. */
    public final List<String> messages = new ArrayList<>();

    public Player(String name, Location location){
        this.name = name;
        this.location = location.clone();
    }

    public String getName(){
        return name;
    }

    public Location getLocation(){
        return location.clone();
    }

    public void teleport(Location location){
        // Fires no PlayerTeleportEvent, unlike a server.
        this.location = location.clone();
    }

    public World getWorld(){
        return location.getWorld();
    }

    public PlayerInventory getInventory(){
        return inventory;
    }

    public ItemStack getItemInHand(){
        return inventory.getItem(inventory.getHeldItemSlot());
    }

    public void setItemInHand(ItemStack item){
        inventory.setItem(inventory.getHeldItemSlot(), item);
    }

    public void sendMessage(String message){
        messages.add(message);
    }
}
