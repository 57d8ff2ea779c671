// Stand-in for the Bukkit 1.8 API and server, for building and testing only; not shipped.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;

public class PlayerInventory {

    private final ItemStack[] slots = new ItemStack[36];
    private int held;

    public ItemStack getItem(int slot){
        return slots[slot];
    }

    public void setItem(int slot, ItemStack item){
        slots[slot] = item;
    }

    /** A new array holding the stacks themselves. */
    public ItemStack[] getContents(){
        return slots.clone();
    }

    /** Each stack goes to the first empty slot; what finds none is handed back by its argument index. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... items){
        // Unlike Bukkit, fills only empty slots, never merging into a matching stack or splitting
        // one.
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for(int n = 0; n < items.length; n++){
            int i = Arrays.asList(slots).indexOf(null);
            if(i < 0)
                left.put(n, items[n]);
            else
                slots[i] = items[n];
        }
        return left;
    }

    public int getHeldItemSlot(){
        return held;
    }

    public void setHeldItemSlot(int slot){
        held = slot;
    }
}
