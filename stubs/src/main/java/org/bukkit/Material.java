// Stand-in for the Bukkit 1.8 API and server, for building and testing only; not shipped.
package org.bukkit;

/** Each with its 1.8 numeric id and whether it is solid. */
public enum Material {
    AIR(0, false), GRASS(2, true), WATER(8, false), WOOL(35, true), TORCH(50, false), CHEST(54, true),
    WORKBENCH(58, true), FURNACE(61, true), GLOWSTONE(89, true), SKULL(144, true), ANVIL(145, true),
    COAL(263, false), STICK(280, false);

    private final int id;
    private final boolean solid;

    Material(int id, boolean solid){
        this.id = id;
        this.solid = solid;
    }

    public int getId(){
        return id;
    }

    public boolean isSolid(){
        return solid;
    }
}
