// Stand-in for the Bukkit 1.8 API and server, for building and testing only; not shipped.
package org.bukkit.inventory;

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

    /** Each stack goes to the first empty slot; what finds none is lost. */
    public void addItem(ItemStack... items){
        for(ItemStack item : items)
            for(int i = 0; i < slots.length; i++)
                if(slots[i] == null){
                    slots[i] = item;
                    break;
                }
    }

    public int getHeldItemSlot(){
        return held;
    }

    public void setHeldItemSlot(int slot){
        held = slot;
    }
}
