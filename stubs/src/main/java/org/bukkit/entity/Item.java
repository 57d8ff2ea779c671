// Stand-in for the Bukkit 1.8 API and server, for building and testing only; not shipped.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

/** A dropped item in the world. */
public class Item {

    private final ItemStack stack;

    public Item(ItemStack stack){
        this.stack = stack;
    }

    public ItemStack getItemStack(){
        return stack;
    }
}
