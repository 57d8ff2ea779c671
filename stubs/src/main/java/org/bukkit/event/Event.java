// Stand-in for the Bukkit 1.8 API and server, for building and testing only; not shipped.
package org.bukkit.event;

import org.bukkit.entity.Player;

/** What happened, to whom, and whether a listener cancelled it. */
public abstract class Event {

    protected final Player player;
    /**
     * Any event can be cancelled here; Bukkit needs Cancellable.
     */
    private boolean cancelled;

    protected Event(Player player){
        this.player = player;
    }

    public Player getPlayer(){
        return player;
    }

    public boolean isCancelled(){
        return cancelled;
    }

    public void setCancelled(boolean cancelled){
        this.cancelled = cancelled;
    }
}
