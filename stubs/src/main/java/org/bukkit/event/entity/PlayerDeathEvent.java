// Stand-in for the Bukkit 1.8 API and server, for building and testing only; not shipped.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerDeathEvent extends Event {

    public PlayerDeathEvent(Player player){
        super(player);
    }

    public Player getEntity(){
        return player;
    }
}
