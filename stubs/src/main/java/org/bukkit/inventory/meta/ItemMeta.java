// Stand-in for the Bukkit 1.8 API and server, for building and testing only; not shipped.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

public class ItemMeta implements Cloneable {

    private String displayName;
    private List<String> lore;

    public String getDisplayName(){
        return displayName;
    }

    public boolean hasDisplayName(){
        return displayName != null;
    }

    public void setDisplayName(String displayName){
        this.displayName = displayName;
    }

    /** A new modifiable list, or null when there is no lore. */
    public List<String> getLore(){
        return lore == null ? null : new ArrayList<>(lore);
    }

    public void setLore(List<String> lore){
        // A null list throws here, unlike Bukkit, where it clears the lore.
        this.lore = new ArrayList<>(lore);
    }

    @Override
    public ItemMeta clone(){
        try{
            return (ItemMeta) super.clone();
        }catch(CloneNotSupportedException e){
            throw new AssertionError(e);
        }
    }
}
