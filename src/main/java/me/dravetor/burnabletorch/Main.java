/*
 * Turns crafted torches into burnable light sources. Right-clicking one marks the player as
 * burning and turns the block under their feet into glowstone if that block qualifies. The
 * glowstone follows the player as they move, and the original block is written back when they
 * toggle the torch off, switch slots, quit, die, or the torch burns out. Three collections keyed
 * by player name share the state: burning lists active players, lightBlocks holds each player's
 * current light location, and oldType holds a MyBlock snapshot of what stood there. A repeating
 * task counts down the uses stored in the torch's display name, and click and craft handlers tag
 * untagged torches with an ID lore line and split stacks into single torches.
 */
package me.dravetor.burnabletorch;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Serves as both the plugin and its own listener; the static plugin field is set in onEnable and
 * used by the burn-out task to schedule its delayed restore.
 */
public class Main extends JavaPlugin implements Listener {

    /**
     * Per player name, the block location under the player when lit or last moved; every restore
     * reads this and oldType for the same name, so the two maps must stay in step.
     */
    public HashMap<String, Location> lightBlocks = new HashMap<>();
    /**
     * Per player name, a snapshot of the block at lightBlocks' location taken before it was
     * changed; its type and data are written back on restore.
     */
    public HashMap<String, MyBlock> oldType = new HashMap<>();
    /**
     * Names of players whose torch is lit; only these are counted down by the timer and followed
     * by onPlayerMove.
     */
    public ArrayList<String> burning = new ArrayList<>();
    public static Main plugin;

    public void onEnable(){
        plugin = this;
        getLogger().info("ENABLED!");
        Bukkit.getPluginManager().registerEvents(this, this);
        // The crafted torch carries a single lore line; the click and craft handlers treat a lore
        // with fewer than 2 lines as untagged and add the ID line.
        ItemStack burnableTorch = new ItemStack(Material.TORCH);
        ItemMeta torchMeta = burnableTorch.getItemMeta();
        torchMeta.setDisplayName(ChatColor.GOLD + "" + ChatColor.BOLD + "Burnable Torch - " + "25/25");
        ArrayList<String> lore = new ArrayList<>();
        lore.add("Right click to light up!");
        torchMeta.setLore(lore);
        burnableTorch.setItemMeta(torchMeta);
        // Coal over coal over stick is registered once for each of the three grid columns, so the
        // recipe works in any column.
        ShapedRecipe torchMiddle = new ShapedRecipe(burnableTorch).shape(new String[]{" c ", " c ", " s "}).setIngredient('c', Material.COAL).setIngredient('s', Material.STICK);
        getServer().addRecipe(torchMiddle);
        ShapedRecipe torchRight = new ShapedRecipe(burnableTorch).shape(new String[]{"  c", "  c", "  s"}).setIngredient('c', Material.COAL).setIngredient('s', Material.STICK);
        getServer().addRecipe(torchRight);
        ShapedRecipe torchLeft = new ShapedRecipe(burnableTorch).shape(new String[]{"c  ", "c  ", "s  "}).setIngredient('c', Material.COAL).setIngredient('s', Material.STICK);
        getServer().addRecipe(torchLeft);
        // These are the same three shapes with the coal ingredient restricted to data value 1 (charcoal).
        ShapedRecipe torchMiddleCharcoal = new ShapedRecipe(burnableTorch).shape(new String[]{" c ", " c ", " s "}).setIngredient('c', Material.COAL, 1).setIngredient('s', Material.STICK);
        getServer().addRecipe(torchMiddleCharcoal);
        ShapedRecipe torchRightCharcoal = new ShapedRecipe(burnableTorch).shape(new String[]{"  c", "  c", "  s"}).setIngredient('c', Material.COAL, 1).setIngredient('s', Material.STICK);
        getServer().addRecipe(torchRightCharcoal);
        ShapedRecipe torchLeftCharcoal = new ShapedRecipe(burnableTorch).shape(new String[]{"c  ", "c  ", "s  "}).setIngredient('c', Material.COAL, 1).setIngredient('s', Material.STICK);
        getServer().addRecipe(torchLeftCharcoal);
        // First run 5 ticks after enabling, then every 100 ticks (5 seconds at 20 ticks per
        // second); each run takes one use from the held torch of each burning player who holds
        // one.
        Bukkit.getScheduler().runTaskTimer(this, new BukkitRunnable() {
            @Override
            public void run() {
                try{
                    // Names are collected here and removed after the loop, since removing from
                    // burning while iterating over it would throw ConcurrentModificationException.
                    ArrayList<String> toRemove = new ArrayList<String>();
                    for(final String name : burning){
                        Player p = Bukkit.getPlayer(name);
                        // A hand that holds no burnable torch is skipped, so the other players still burn down.
                        if(p.getItemInHand() == null || !p.getItemInHand().hasItemMeta() || !p.getItemInHand().getItemMeta().hasDisplayName() || !p.getItemInHand().getItemMeta().getDisplayName().startsWith(ChatColor.GOLD + "" + ChatColor.BOLD + "Burnable Torch - "))
                            continue;
                        // remaining uses, read from the display name after the colored "Burnable Torch - " prefix
                        int uses = Integer.parseInt(p.getItemInHand().getItemMeta().getDisplayName().substring(21).split("/")[0]);
                        ItemMeta meta = p.getItemInHand().getItemMeta();
                        // For a name ending in 25/25 the parsed uses is 25, so the name becomes
                        // 24/25.
                        meta.setDisplayName(ChatColor.GOLD + "" + ChatColor.BOLD + "Burnable Torch - " + (uses-1) + "/25");
                        p.getItemInHand().setItemMeta(meta);
                        p.getWorld().playSound(p.getLocation(), Sound.LAVA_POP, 1,1);
                        // The name is rewritten with uses-1 before this check, so the torch is
                        // removed on the run that takes it to 0. A fresh 25/25 torch therefore
                        // lasts 25 runs, or about 125 seconds at 100 ticks per run.
                        if(uses == 1){
                            // Clearing the hand destroys the torch; the name leaves burning after
                            // the loop through toRemove.
                            p.setItemInHand(null);
                            toRemove.add(name);
                            // The block is restored one tick later through remove, which also
                            // drops the player's entries from lightBlocks and oldType.
                            Bukkit.getScheduler().runTaskLater(plugin, new BukkitRunnable() {
                                @Override
                                public void run() {
                                    remove(name);
                                }
                            }, 1);
                            p.getWorld().playSound(p.getLocation(), Sound.FIZZ, 1,1);

                        }
                    }
                    burning.removeAll(toRemove);
                }catch (Exception e){
                    // An exception is printed and the timer keeps running, but toRemove is not
                    // applied for that run.
                    e.printStackTrace();
                }
            }
        }, 5, 100);
    }


    /**
     * Broadcasts the three state collections to every online player.
     */
    public void debug(){
        Bukkit.broadcastMessage(lightBlocks.toString());
        Bukkit.broadcastMessage(oldType.toString());
        Bukkit.broadcastMessage(burning.toString());
    }

    /**
     * Writes the saved type, then the data, back to the player's light block and drops both map
     * entries; both maps must hold the name, and burning is left untouched.
     */
    public void remove(String name){
        lightBlocks.get(name).getBlock().setType(oldType.get(name).getType());
        lightBlocks.get(name).getBlock().setData(oldType.get(name).getData());
        lightBlocks.remove(name);
        oldType.remove(name);
    }

    /**
     * Iterates over a copy of the key set because remove deletes from lightBlocks during the loop.
     */
    public void onDisable(){
        // Lit blocks are written back, so a stop or reload leaves no glowstone behind.
        for(String name : new ArrayList<>(lightBlocks.keySet()))
            remove(name);
        getLogger().info("DISABLED!");
    }

    /**
     * Does the same restore as remove, also takes the name off burning, and removes the Fire
     * Aspect enchantment that was added when the torch was lit.
     */
    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent e){
        if(burning.contains(e.getPlayer().getName())){
            burning.remove(e.getPlayer().getName());
            lightBlocks.get(e.getPlayer().getName()).getBlock().setType(oldType.get(e.getPlayer().getName()).getType());
            lightBlocks.get(e.getPlayer().getName()).getBlock().setData(oldType.get(e.getPlayer().getName()).getData());
            lightBlocks.remove(e.getPlayer().getName());
            oldType.remove(e.getPlayer().getName());
            e.getPlayer().getItemInHand().removeEnchantment(Enchantment.FIRE_ASPECT);
        }
    }

    /**
     * While the player is burning, no burnable torch can be dropped; when not burning, torches
     * drop as usual.
     */
    @EventHandler
    public void onPlayerDropItem(PlayerDropItemEvent e){
        if (e.getItemDrop().getItemStack().hasItemMeta() && e.getItemDrop().getItemStack().getItemMeta().getDisplayName().startsWith(ChatColor.GOLD + "" + ChatColor.BOLD + "Burnable Torch - "))
            if(burning.contains(e.getPlayer().getName())){
                e.setCancelled(true);
            }
    }

    /**
     * A right-click with a burnable torch toggles the lit state; the event is cancelled so the
     * torch is not placed as a block.
     */
    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent e){
        if(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK){
            if(e.getItem() == null)
                return;
            if(e.getItem().hasItemMeta() && e.getItem().getItemMeta().getDisplayName().startsWith(ChatColor.GOLD + "" + ChatColor.BOLD + "Burnable Torch")){
                e.setCancelled(true);
                if(!burning.contains(e.getPlayer().getName())){
                    // The snapshot and location are stored before any glowstone is placed, so the
                    // original block can be written back later.
                    oldType.put(e.getPlayer().getName(), new MyBlock(e.getPlayer().getLocation().subtract(0,1,0).getBlock()));
                    lightBlocks.put(e.getPlayer().getName(), e.getPlayer().getLocation().subtract(0,1,0).getBlock().getLocation());
                    e.getPlayer().getWorld().playSound(e.getPlayer().getLocation(), Sound.FIRE_IGNITE, 10,1);
                    burning.add(e.getPlayer().getName());
                    e.getItem().addUnsafeEnchantment(Enchantment.FIRE_ASPECT, 1);
                    // Only blocks accepted by allow become glowstone; otherwise lightBlocks still
                    // points at the unchanged block, and a later restore rewrites its own saved
                    // type and data.
                    if(allow(e.getPlayer().getLocation().subtract(0,1,0).getBlock()))
                        e.getPlayer().getLocation().subtract(0,1,0).getBlock().setType(Material.GLOWSTONE);
                }else{
                    // A second right-click with a torch in hand does the same restore as remove
                    // and also clears the lit state.
                    burning.remove(e.getPlayer().getName());
                    lightBlocks.get(e.getPlayer().getName()).getBlock().setType(oldType.get(e.getPlayer().getName()).getType());
                    lightBlocks.get(e.getPlayer().getName()).getBlock().setData(oldType.get(e.getPlayer().getName()).getData());
                    lightBlocks.remove(e.getPlayer().getName());
                    oldType.remove(e.getPlayer().getName());
                    e.getItem().removeEnchantment(Enchantment.FIRE_ASPECT);
                }
            }
        }
    }

    /**
     * Runs on every move event but acts only for burning players whose block below has changed.
     */
    @EventHandler
    public void onPlayerMove(PlayerMoveEvent e){
        if(burning.contains(e.getPlayer().getName())){
            // The stored value is a block location, so it is compared with the current block's
            // location rather than the player's exact position; small moves within one block do
            // nothing.
            if(!e.getPlayer().getLocation().subtract(0,1,0).getBlock().getLocation().equals(lightBlocks.get(e.getPlayer().getName()))){
                // The old snapshot is read before oldType is overwritten, because the previous
                // block still has to be restored from it.
                MyBlock old = oldType.get(e.getPlayer().getName());
                oldType.replace(e.getPlayer().getName() , new MyBlock(e.getPlayer().getLocation().subtract(0,1,0).getBlock()));
                if(allow(e.getPlayer().getLocation().subtract(0,1,0).getBlock()))
                    e.getPlayer().getLocation().subtract(0,1,0).getBlock().setType(Material.GLOWSTONE);
                // The previous light block gets its saved type and data back, then lightBlocks
                // moves to the new location; oldType was already updated above.
                lightBlocks.get(e.getPlayer().getName()).getBlock().setType(old.getType());
                lightBlocks.get(e.getPlayer().getName()).getBlock().setData(old.getData());
                lightBlocks.remove(e.getPlayer().getName());
                lightBlocks.put(e.getPlayer().getName(), e.getPlayer().getLocation().subtract(0,1,0).getBlock().getLocation());
            }
        }
    }

    /**
     * Glowstone at any player's light location cannot be broken, so it stays until the plugin
     * restores the block.
     */
    @EventHandler
    public void onBlockBreak(BlockBreakEvent e){
        if(e.getBlock().getType() == Material.GLOWSTONE && lightBlocks.containsValue(e.getBlock().getLocation())){
            e.setCancelled(true);
        }
    }

    /**
     * Switching away from a held burnable torch puts it out; the torch is looked up in the
     * previous slot.
     */
    @EventHandler
    public void onPlayerItemHeld(PlayerItemHeldEvent e){
        if(burning.contains(e.getPlayer().getName())){
            if(e.getPlayer().getInventory().getItem(e.getPreviousSlot()) == null)
                return;
            ItemStack stack = e.getPlayer().getInventory().getItem(e.getPreviousSlot());
            if(stack.hasItemMeta() && stack.getItemMeta().getDisplayName().startsWith(ChatColor.GOLD + "" + ChatColor.BOLD + "Burnable Torch")) {
                burning.remove(e.getPlayer().getName());
                lightBlocks.get(e.getPlayer().getName()).getBlock().setType(oldType.get(e.getPlayer().getName()).getType());
                lightBlocks.get(e.getPlayer().getName()).getBlock().setData(oldType.get(e.getPlayer().getName()).getData());
                lightBlocks.remove(e.getPlayer().getName());
                oldType.remove(e.getPlayer().getName());
                stack.removeEnchantment(Enchantment.FIRE_ASPECT);
            }
        }
    }

    /**
     * Restores the light block and clears the lit state when a burning player dies; the name comes
     * from the dying player.
     */
    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent e){
        if(burning.contains(e.getEntity().getName())){
            burning.remove(e.getEntity().getName());
            lightBlocks.get(e.getEntity().getName()).getBlock().setType(oldType.get(e.getEntity().getName()).getType());
            lightBlocks.get(e.getEntity().getName()).getBlock().setData(oldType.get(e.getEntity().getName()).getData());
            lightBlocks.remove(e.getEntity().getName());
            oldType.remove(e.getEntity().getName());
            e.getEntity().getItemInHand().removeEnchantment(Enchantment.FIRE_ASPECT);
        }
    }

    /**
     * Only shift-click crafts are handled; the tagging task runs on a later tick, after the
     * crafted torches have reached the inventory.
     */
    @EventHandler
    public void onCraftItem(CraftItemEvent e){
        if(e.getCurrentItem().hasItemMeta() && e.getCurrentItem().getItemMeta().getDisplayName().startsWith(ChatColor.GOLD + "" + ChatColor.BOLD + "Burnable Torch")) {
            if(e.isShiftClick())
                Bukkit.getScheduler().scheduleSyncDelayedTask(this, new BukkitRunnable() {
                    @Override
                    public void run() {
                        // tag untagged torches with an ID and split stacks into single torches
                        for(ItemStack stack : e.getWhoClicked().getInventory().getContents()){
                            // A lore of fewer than two lines means no ID yet; the tagged stack
                            // keeps one item, and each extra item is re-added as a new 25/25 torch
                            // with its own ID.
                            if(stack != null && stack.hasItemMeta() && stack.getItemMeta().getDisplayName().startsWith(ChatColor.GOLD + "" + ChatColor.BOLD + "Burnable Torch") && stack.getItemMeta().getLore().size() < 2){
                                List<String> oldlore = stack.getItemMeta().getLore();
                                oldlore.add("ID: '" + new RandomString(20).nextString() + "'");
                                ItemMeta meta = stack.getItemMeta();
                                meta.setLore(oldlore);
                                stack.setItemMeta(meta);
                                if(stack.getAmount() > 1){
                                    // For a stack of 3, this stack becomes one tagged torch and
                                    // the loop adds two new torches, for j = 1 and j = 2; torches
                                    // that do not fit are dropped.
                                    int amount = stack.getAmount();
                                    stack.setAmount(1);
                                    for(int j = 1; j < amount; j++){
                                        ItemStack burnableTorch = new ItemStack(Material.TORCH);
                                        ItemMeta torchMeta = burnableTorch.getItemMeta();
                                        torchMeta.setDisplayName(ChatColor.GOLD + "" + ChatColor.BOLD + "Burnable Torch - " + "25/25");
                                        ArrayList<String> lore = new ArrayList<>();
                                        lore.add("Right click to light up!");
                                        lore.add("ID: '" + new RandomString(20).nextString() + "'");
                                        torchMeta.setLore(lore);
                                        burnableTorch.setItemMeta(torchMeta);
                                        // What does not fit is dropped at the player's feet, not lost.
                                        for(ItemStack left : e.getWhoClicked().getInventory().addItem(burnableTorch).values())
                                            e.getWhoClicked().getWorld().dropItem(e.getWhoClicked().getLocation(), left);
                                    }
                                }
                            }
                        }
                    }
                });
        }
    }

    /**
     * Whenever the cursor holds a burnable torch during a click, runs the same tagging pass as
     * onCraftItem on a later tick.
     */
    @EventHandler
    public void onInventoryClick(InventoryClickEvent e){
        if(e.getCursor() == null)
            return;
        if(e.getCursor().hasItemMeta()){
            if(e.getCursor().getItemMeta().getDisplayName().startsWith(ChatColor.GOLD + "" + ChatColor.BOLD + "Burnable Torch")){
                Bukkit.getScheduler().scheduleSyncDelayedTask(this, new BukkitRunnable() {
                    @Override
                    public void run() {
                        // tag untagged torches with an ID and split stacks into single torches
                        for(ItemStack stack : e.getWhoClicked().getInventory().getContents()){
                            // This is the same condition and body as the pass in onCraftItem; a
                            // change to one should be matched in the other.
                            if(stack != null && stack.hasItemMeta() && stack.getItemMeta().getDisplayName().startsWith(ChatColor.GOLD + "" + ChatColor.BOLD + "Burnable Torch") && stack.getItemMeta().getLore().size() < 2){
                                List<String> oldlore = stack.getItemMeta().getLore();
                                oldlore.add("ID: '" + new RandomString(20).nextString() + "'");
                                ItemMeta meta = stack.getItemMeta();
                                meta.setLore(oldlore);
                                stack.setItemMeta(meta);
                                if(stack.getAmount() > 1){
                                    int amount = stack.getAmount();
                                    stack.setAmount(1);
                                    for(int j = 1; j < amount; j++){
                                        ItemStack burnableTorch = new ItemStack(Material.TORCH);
                                        ItemMeta torchMeta = burnableTorch.getItemMeta();
                                        torchMeta.setDisplayName(ChatColor.GOLD + "" + ChatColor.BOLD + "Burnable Torch - " + "25/25");
                                        ArrayList<String> lore = new ArrayList<>();
                                        lore.add("Right click to light up!");
                                        lore.add("ID: '" + new RandomString(20).nextString() + "'");
                                        torchMeta.setLore(lore);
                                        burnableTorch.setItemMeta(torchMeta);
                                        for(ItemStack left : e.getWhoClicked().getInventory().addItem(burnableTorch).values())
                                            e.getWhoClicked().getWorld().dropItem(e.getWhoClicked().getLocation(), left);
                                    }
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Returns true only for solid blocks outside the listed types, so anvils, skulls, chests,
     * furnaces and crafting tables are never swapped for glowstone.
     */
    public boolean allow(Block block){
        List<Material> forbidden = Arrays.asList(Material.ANVIL, Material.SKULL, Material.CHEST, Material.FURNACE, Material.WORKBENCH);
        // Solidity is looked up by numeric type id in the server's internal v1_8_R3 block class,
        // so this line links only on a server that provides that package.
        if(forbidden.contains(block.getType()) || !net.minecraft.server.v1_8_R3.Block.getById(block.getTypeId()).getMaterial().isSolid())
            return false;
        return true;
    }
}
