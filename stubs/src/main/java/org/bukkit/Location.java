// Stand-in for the Bukkit 1.8 API and server, for building and testing only; not shipped.
package org.bukkit;

import java.util.Objects;

import org.bukkit.block.Block;

public class Location implements Cloneable {

    private final World world;
    private double x, y, z;

    public Location(World world, double x, double y, double z){
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld(){
        return world;
    }

    public Location subtract(double x, double y, double z){
        this.x -= x;
        this.y -= y;
        this.z -= z;
        return this;
    }

    public Block getBlock(){
        return world.getBlockAt((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    @Override
    public Location clone(){
        return new Location(world, x, y, z);
    }

    @Override
    public boolean equals(Object o){
        if(!(o instanceof Location))
            return false;
        Location l = (Location) o;
        return world == l.world && x == l.x && y == l.y && z == l.z;
    }

    @Override
    public int hashCode(){
        return Objects.hash(world, x, y, z);
    }

    @Override
    public String toString(){
        // Leaves out the world, pitch and yaw that Bukkit's Location prints.
        return "Location{x=" + x + ",y=" + y + ",z=" + z + "}";
    }
}
