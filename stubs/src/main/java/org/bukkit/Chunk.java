// Stand-in for the Bukkit 1.8 API and server, for building and testing only; not shipped.
package org.bukkit;

/** A 16 by 16 column of blocks, named by its chunk coordinates. */
public class Chunk {

    public final int x, z;

    public Chunk(int x, int z){
        this.x = x;
        this.z = z;
    }
}
