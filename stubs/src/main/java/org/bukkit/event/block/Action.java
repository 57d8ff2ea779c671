// Stand-in for the Bukkit 1.8 API and server, for building and testing only; not shipped.
package org.bukkit.event.block;

public enum Action {
    RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK
}
