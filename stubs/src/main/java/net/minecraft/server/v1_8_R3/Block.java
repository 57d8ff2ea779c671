// Stand-in for the 1.8 server's internal block table, for building and testing only; not shipped.
package net.minecraft.server.v1_8_R3;

import org.bukkit.Material;

public class Block {

    private final Material material;

    private Block(Material material){
        this.material = material;
    }

    /** The block with this numeric id, or null where no block has it. */
    public static Block getById(int id){
        for(Material m : Material.values())
            if(m.getId() == id)
                return new Block(m);
        return null;
    }

    public Material getMaterial(){
        return material;
    }
}
