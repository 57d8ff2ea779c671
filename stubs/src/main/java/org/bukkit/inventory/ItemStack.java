// Stand-in for the Bukkit 1.8 API and server, for building and testing only; not shipped.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Has no equals, so stacks compare by identity, unlike Bukkit's ItemStack, which compares type,
 * amount, durability and meta.
 */
public class ItemStack implements Cloneable {

    private final Material type;
    private int amount;
    private final short durability;
    private ItemMeta meta;
    private Map<Enchantment, Integer> enchantments = new HashMap<>();

    public ItemStack(Material type){
        this(type, 1, (short) 0);
    }

    public ItemStack(Material type, int amount, short durability){
        this.type = type;
        this.amount = amount;
        this.durability = durability;
    }

    public Material getType(){
        return type;
    }

    public int getAmount(){
        return amount;
    }

    public void setAmount(int amount){
        this.amount = amount;
    }

    public short getDurability(){
        return durability;
    }

    public boolean hasItemMeta(){
        return meta != null;
    }

    /** A copy; setItemMeta writes it back. */
    public ItemMeta getItemMeta(){
        return meta == null ? new ItemMeta() : meta.clone();
    }

    public void setItemMeta(ItemMeta meta){
        this.meta = meta.clone();
    }

    public void addUnsafeEnchantment(Enchantment enchantment, int level){
        enchantments.put(enchantment, level);
    }

    public void removeEnchantment(Enchantment enchantment){
        enchantments.remove(enchantment);
    }

    public boolean containsEnchantment(Enchantment enchantment){
        return enchantments.containsKey(enchantment);
    }

    @Override
    public ItemStack clone(){
        try{
            ItemStack copy = (ItemStack) super.clone();
            copy.enchantments = new HashMap<>(enchantments);
            return copy;
        }catch(CloneNotSupportedException e){
            throw new AssertionError(e);
        }
    }
}
