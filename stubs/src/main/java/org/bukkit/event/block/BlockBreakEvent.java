// Stand-in for the Bukkit 1.8 API and server, for building and testing only; not shipped.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class BlockBreakEvent extends Event {

    private final Block block;

    public BlockBreakEvent(Block block, Player player){
        super(player);
        this.block = block;
    }

    public Block getBlock(){
        return block;
    }
}
