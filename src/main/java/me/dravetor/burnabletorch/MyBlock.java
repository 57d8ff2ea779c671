/*
 * Holds a snapshot of a block's properties taken at construction, so Main can write a block's type
 * and data back after the live block has been turned into glowstone. Every field has a plain
 * getter and setter; Main reads only getType and getData.
 */
package me.dravetor.burnabletorch;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.block.Block;

public class MyBlock {

    /**
     * These fields share the names of their types, such as Biome, Chunk, World and Location; in
     * declarations those names still mean the imported types.
     */
    private Biome Biome;
    private int BlockPower;
    private Chunk Chunk;
    private byte Data;
    private Material Type;
    private int TypeId;
    private byte LightLevel;
    private byte LightFromSky;
    private byte LightFromBlocks;
    private World World;
    private int X, Y, Z;
    private Location Location;


    /**
     * Type, data, light levels and coordinates are stored as values read at this moment, so later
     * changes to the live block leave them as they were.
     */
    public MyBlock(Block block){
        this.Biome = block.getBiome();
        this.BlockPower = block.getBlockPower();
        this.Chunk = block.getChunk();
        // This is the legacy data value that Main passes to setData when it restores a block.
        this.Data = block.getData();
        this.Type = block.getType();
        this.TypeId = block.getTypeId();
        this.LightLevel = block.getLightLevel();
        this.LightFromSky = block.getLightFromSky();
        this.LightFromBlocks = block.getLightFromBlocks();
        this.World = block.getWorld();
        this.X = block.getX();
        this.Y = block.getY();
        this.Z = block.getZ();
        this.Location = block.getLocation();
    }

    public Biome getBiome() {
        return Biome;
    }

    public void setBiome(Biome biome) {
        Biome = biome;
    }

    public int getBlockPower() {
        return BlockPower;
    }

    public void setBlockPower(int blockPower) {
        BlockPower = blockPower;
    }

    public Chunk getChunk() {
        return Chunk;
    }

    public void setChunk(Chunk chunk) {
        Chunk = chunk;
    }

    public byte getData() {
        return Data;
    }

    public void setData(byte data) {
        Data = data;
    }

    public Material getType() {
        return Type;
    }

    public void setType(Material type) {
        Type = type;
    }

    public int getTypeId() {
        return TypeId;
    }

    public void setTypeId(int typeId) {
        TypeId = typeId;
    }

    public byte getLightLevel() {
        return LightLevel;
    }

    public void setLightLevel(byte lightLevel) {
        LightLevel = lightLevel;
    }

    public byte getLightFromSky() {
        return LightFromSky;
    }

    public void setLightFromSky(byte lightFromSky) {
        LightFromSky = lightFromSky;
    }

    public byte getLightFromBlocks() {
        return LightFromBlocks;
    }

    public void setLightFromBlocks(byte lightFromBlocks) {
        LightFromBlocks = lightFromBlocks;
    }

    public World getWorld() {
        return World;
    }

    public void setWorld(World world) {
        World = world;
    }

    public int getX() {
        return X;
    }

    public void setX(int x) {
        X = x;
    }

    public int getY() {
        return Y;
    }

    public void setY(int y) {
        Y = y;
    }

    public int getZ() {
        return Z;
    }

    public void setZ(int z) {
        Z = z;
    }

    public Location getLocation() {
        return Location;
    }

    public void setLocation(Location location) {
        Location = location;
    }
}
