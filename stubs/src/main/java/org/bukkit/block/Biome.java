// Stand-in for the Bukkit 1.8 API and server, for building and testing only; not shipped.
package org.bukkit.block;

public enum Biome {
    PLAINS
}
