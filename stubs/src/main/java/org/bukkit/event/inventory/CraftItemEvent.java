// Stand-in for the Bukkit 1.8 API and server, for building and testing only; not shipped.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

/** A player takes the result out of a crafting grid. */
public class CraftItemEvent extends Event {

    private final ItemStack result;
    private final boolean shiftClick;

    public CraftItemEvent(Player player, ItemStack result, boolean shiftClick){
        super(player);
        this.result = result;
        this.shiftClick = shiftClick;
    }

    public ItemStack getCurrentItem(){
        return result;
    }

    public boolean isShiftClick(){
        return shiftClick;
    }

    public Player getWhoClicked(){
        return player;
    }
}
