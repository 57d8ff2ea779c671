// Stand-in for the Bukkit 1.8 API and server, for building and testing only; not shipped.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

/** A player clicks in an inventory, holding a stack (or null) on the cursor. */
public class InventoryClickEvent extends Event {

    private final ItemStack cursor;

    public InventoryClickEvent(Player player, ItemStack cursor){
        super(player);
        this.cursor = cursor;
    }

    public ItemStack getCursor(){
        return cursor;
    }

    public Player getWhoClicked(){
        return player;
    }
}
