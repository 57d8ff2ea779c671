// Stand-in for the Bukkit 1.8 API and server, for building and testing only; not shipped.
package org.bukkit.block;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {

    private final World world;
    private final int x, y, z;
    private Material type = Material.AIR;
    private byte data;

    public Block(World world, int x, int y, int z){
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Material getType(){
        return type;
    }

    /** As on a server, a new type starts with data 0. */
    public void setType(Material type){
        this.type = type;
        data = 0;
    }

    public byte getData(){
        return data;
    }

    public void setData(byte data){
        this.data = data;
    }

    public int getTypeId(){
        return type.getId();
    }

    public Location getLocation(){
        return new Location(world, x, y, z);
    }

    public World getWorld(){
        return world;
    }

    public int getX(){
        return x;
    }

    public int getY(){
        return y;
    }

    public int getZ(){
        return z;
    }

    public Chunk getChunk(){
        return new Chunk(x >> 4, z >> 4);
    }

    /**
     * Biome, power and light levels below are fixed, unlike a server, which reads them from the
     * world.
     */
    public Biome getBiome(){
        return Biome.PLAINS;
    }

    public int getBlockPower(){
        return 0;
    }

    public byte getLightLevel(){
        return 15;
    }

    public byte getLightFromSky(){
        return 15;
    }

    public byte getLightFromBlocks(){
        return 0;
    }
}
