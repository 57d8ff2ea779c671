// Stand-in for the Bukkit 1.8 API and server, for building and testing only; not shipped.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerItemHeldEvent extends Event {

    private final int previous;

    public PlayerItemHeldEvent(Player player, int previous){
        super(player);
        this.previous = previous;
    }

    /**
     * Has no getNewSlot, unlike Bukkit's.
     */
    public int getPreviousSlot(){
        return previous;
    }
}
