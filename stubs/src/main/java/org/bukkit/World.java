// Stand-in for the Bukkit 1.8 API and server, for building and testing only; not shipped.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

/** One block per coordinate, AIR until set; the sounds played and items dropped, in order, for the host to read. */
public class World {

    private final Map<String, Block> blocks = new HashMap<>();
    public final List<Sound> sounds = new ArrayList<>();
    public final List<Item> items = new ArrayList<>();

    public Block getBlockAt(int x, int y, int z){
        return blocks.computeIfAbsent(x + "," + y + "," + z, k -> new Block(this, x, y, z));
    }

    public Item dropItem(Location location, ItemStack stack){
        Item item = new Item(stack);
        items.add(item);
        return item;
    }

    public void playSound(Location location, Sound sound, float volume, float pitch){
        // Location, volume and pitch are ignored; a server would play the sound there.
        sounds.add(sound);
    }
}
