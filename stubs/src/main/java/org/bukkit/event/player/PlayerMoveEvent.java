// Stand-in for the Bukkit 1.8 API and server, for building and testing only; not shipped.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/** Called here after the player has moved. */
public class PlayerMoveEvent extends Event {

    public PlayerMoveEvent(Player player){
        super(player);
    }
}
