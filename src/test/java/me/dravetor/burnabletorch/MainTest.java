/*
 * Runs the plug-in end to end on the stub server: before each test a fresh world gets grass at x 0
 * to 2 under Steve, and the plug-in is loaded from target/classes and enabled, so the main classes
 * must be built first. Tests only send events through call and advance time with the scheduler's
 * tick. They then read back blocks, item names, lore, enchantments, sounds and dropped items.
 */
package me.dravetor.burnabletorch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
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
import org.junit.Before;
import org.junit.Test;

/** Drives the plug-in as a server would: loaded through plugin.yml, enabled, then players act. */
public class MainTest {

    /**
     * Equals ChatColor.GOLD plus ChatColor.BOLD as the stub prints them, then the title; a torch's
     * name adds the runs left out of 25, as in "25/25".
     */
    private static final String NAME = "\u00a76\u00a7lBurnable Torch - ";
    /**
     * The second lore line once a torch is tagged: 20 letters or digits, as a RandomString makes,
     * in quotes; matches needs the whole line to fit.
     */
    private static final String ID = "ID: '[A-Za-z0-9]{20}'";
    private Server server;
    private Player p;
    private Main plugin;

    @Before
    public void start() throws Exception {
        server = new Server();
        Bukkit.setServer(server);
        // Only these three blocks at y 64 are grass; every other block reads as AIR.
        for(int x = 0; x < 3; x++)
            server.world.getBlockAt(x, 64, 0).setType(Material.GRASS);
        // Standing at 0.5, 65, 0.5 puts under() at block 0, 64, 0.
        p = server.join("Steve", new Location(server.world, 0.5, 65, 0.5));
        // The cast is needed to reach debug and oldType on Main.
        plugin = (Main) server.getPluginManager().loadPlugin(new File("target/classes"));
        server.getPluginManager().enablePlugin(plugin);
    }

    /**
     * Hands back the same event so a test can read isCancelled after every listener has run.
     */
    private Event call(Event e){
        server.getPluginManager().callEvent(e);
        return e;
    }

    /**
     * Column c puts coal in grid slots c and c + 3 and a stick in c + 6, so column 1 fills slots
     * 1, 4 and 7, the middle column. The result is null if no recipe matches.
     */
    private ItemStack craft(int column, int coalData){
        ItemStack[] grid = new ItemStack[9];
        grid[column] = grid[column + 3] = new ItemStack(Material.COAL, 1, (short) coalData);
        grid[column + 6] = new ItemStack(Material.STICK);
        return server.craft(grid);
    }

    /** Puts a crafted torch in the hand. */
    private ItemStack torch(){
        ItemStack torch = craft(1, 0);
        p.setItemInHand(torch);
        return torch;
    }

    private Event rightClick(){
        // Passes the item held at this moment, which listeners see as the event's item.
        return call(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, p.getItemInHand()));
    }

    private Block under(){
        // getLocation hands back a copy, so subtract does not move the player.
        return p.getLocation().subtract(0, 1, 0).getBlock();
    }

    private void moveTo(double x){
        // A teleport fires no move event here, so one is sent by hand after it.
        p.teleport(new Location(server.world, x, 65, 0.5));
        call(new PlayerMoveEvent(p));
    }

    private void assertPutOutBy(Event e){
        ItemStack torch = torch();
        rightClick();
        call(e);
        assertEquals(Material.GRASS, under().getType());
        assertFalse(torch.containsEnchantment(Enchantment.FIRE_ASPECT));
    }

    @Test
    public void craftsATorchInEachColumnFromCoalOrCharcoal(){
        for(int data = 0; data < 2; data++)
            for(int column = 0; column < 3; column++){
                ItemStack torch = craft(column, data);
                assertEquals(NAME + "25/25", torch.getItemMeta().getDisplayName());
                assertEquals(Arrays.asList("Right click to light up!"), torch.getItemMeta().getLore());
            }
    }

    @Test
    public void shiftClickCraftTagsAndSplitsTheStackOnTheNextTickDroppingWhatDoesNotFit(){
        ItemStack stack = torch();
        // Held slot 0 gets three torches; with slots 2 to 35 full of sticks, only slot 1 is left
        // empty.
        stack.setAmount(3);
        for(int slot = 2; slot < 36; slot++)
            p.getInventory().setItem(slot, new ItemStack(Material.STICK));
        call(new CraftItemEvent(p, stack, true));
        // Still one lore line right after the event: tagging and splitting wait for the next tick.
        assertEquals(1, stack.getItemMeta().getLore().size());
        server.getScheduler().tick(1);
        Set<String> ids = new HashSet<>();
        // The three single torches: the one left in the hand, the one moved to slot 1, and the one
        // dropped because no slot was free.
        for(ItemStack each : Arrays.asList(stack, p.getInventory().getItem(1), server.world.items.get(0).getItemStack())){
            assertEquals(1, each.getAmount());
            assertTrue(each.getItemMeta().getLore().get(1).matches(ID));
            ids.add(each.getItemMeta().getLore().get(1));
        }
        // Three distinct IDs, so no two torches share one.
        assertEquals(3, ids.size());
    }

    @Test
    public void cursorClickTagsATorchOnceAndItKeepsItsId(){
        ItemStack torch = torch();
        call(new InventoryClickEvent(p, torch));
        server.getScheduler().tick(1);
        List<String> lore = torch.getItemMeta().getLore();
        assertTrue(lore.get(1).matches(ID));
        // A second click must not tag the torch again; the lore, ID included, stays equal.
        call(new InventoryClickEvent(p, torch));
        server.getScheduler().tick(1);
        assertEquals(lore, torch.getItemMeta().getLore());
    }

    @Test
    public void rightClickLightsTheTorch(){
        ItemStack torch = torch();
        assertTrue(rightClick().isCancelled());
        assertTrue(server.world.sounds.contains(Sound.FIRE_IGNITE));
        assertTrue(torch.containsEnchantment(Enchantment.FIRE_ASPECT));
        assertEquals(Material.GLOWSTONE, under().getType());
    }

    @Test
    public void secondRightClickPutsItOutAndRestoresTypeThenData(){
        // setType resets data to 0, so data is set after the type; setting them in the other order
        // would lose the 14.
        under().setType(Material.WOOL);
        under().setData((byte) 14);
        ItemStack torch = torch();
        rightClick();
        rightClick();
        assertEquals(Material.WOOL, under().getType());
        assertEquals(14, under().getData());
        assertFalse(torch.containsEnchantment(Enchantment.FIRE_ASPECT));
    }

    @Test
    public void glowstoneFollowsFromBlockToBlockOnly(){
        torch();
        rightClick();
        // x 0.9 still floors to block 0, so the glowstone stays; x 1.5 floors to 1 and the light
        // moves.
        moveTo(0.9);
        assertEquals(Material.GLOWSTONE, server.world.getBlockAt(0, 64, 0).getType());
        moveTo(1.5);
        assertEquals(Material.GRASS, server.world.getBlockAt(0, 64, 0).getType());
        assertEquals(Material.GLOWSTONE, under().getType());
    }

    @Test
    public void burnsDownARunAtATimeAndIsUsedUpOnThe25thRun(){
        Player steve = p;
        p = server.join("Alex", new Location(server.world, 5, 65, 5));
        torch();
        rightClick();
        // Alex's lit torch leaves the hand; Steve's still burns down.
        p.setItemInHand(new ItemStack(Material.STICK));
        p = steve;
        torch();
        rightClick();
        // Five ticks in, one run is burnt: 24/25 and a LAVA_POP. At tick 2305 one run is left, and
        // by tick 2405 the torch is gone.
        server.getScheduler().tick(5);
        assertEquals(NAME + "24/25", p.getItemInHand().getItemMeta().getDisplayName());
        assertTrue(server.world.sounds.contains(Sound.LAVA_POP));
        server.getScheduler().tick(2300);
        assertEquals(NAME + "1/25", p.getItemInHand().getItemMeta().getDisplayName());
        server.getScheduler().tick(100);
        // A used-up torch leaves the held slot empty.
        assertNull(p.getItemInHand());
        assertEquals(Sound.FIZZ, server.world.sounds.get(server.world.sounds.size() - 1));
        assertEquals(Material.GLOWSTONE, under().getType());
        // The glowstone outlasts the torch by one tick before the grass comes back.
        server.getScheduler().tick(1);
        assertEquals(Material.GRASS, under().getType());
    }

    @Test
    public void disablingWritesTheLitBlockBack(){
        torch();
        rightClick();
        server.getPluginManager().disablePlugin(plugin);
        assertEquals(Material.GRASS, under().getType());
    }

    @Test
    public void onlyLitGlowstoneCannotBeBroken(){
        torch();
        rightClick();
        assertTrue(call(new BlockBreakEvent(under(), p)).isCancelled());
        // Glowstone placed by hand at 2, 64, 0 was not lit by the torch, so breaking it goes
        // through.
        Block other = server.world.getBlockAt(2, 64, 0);
        other.setType(Material.GLOWSTONE);
        assertFalse(call(new BlockBreakEvent(other, p)).isCancelled());
    }

    @Test
    public void onlyABurningPlayerCannotDropATorch(){
        ItemStack torch = torch();
        // Item wraps the same stack, so before lighting the drop is allowed.
        assertFalse(call(new PlayerDropItemEvent(p, new Item(torch))).isCancelled());
        rightClick();
        assertTrue(call(new PlayerDropItemEvent(p, new Item(torch))).isCancelled());
    }

    @Test
    public void leavingTheSlotPutsItOut(){
        assertPutOutBy(new PlayerItemHeldEvent(p, 0));
    }

    @Test
    public void quitPutsItOut(){
        assertPutOutBy(new PlayerQuitEvent(p));
    }

    @Test
    public void deathPutsItOut(){
        assertPutOutBy(new PlayerDeathEvent(p));
    }

    @Test
    public void debugSendsTheThreeCollectionsToEveryOnlinePlayer(){
        Player other = server.join("Alex", new Location(server.world, 5, 65, 5));
        torch();
        rightClick();
        plugin.debug();
        for(Player each : Arrays.asList(p, other))
            assertEquals(Arrays.asList("{Steve=" + under().getLocation() + "}", plugin.oldType.toString(), "[Steve]"), each.messages);
    }

    @Test
    public void interactiveAndNonSolidBlocksStayWhileTheTorchBurns(){
        ItemStack torch = torch();
        // AIR and WATER are not solid in the stub Material; the rest are blocks a player uses.
        for(Material m : new Material[]{Material.CHEST, Material.FURNACE, Material.WORKBENCH, Material.ANVIL, Material.SKULL, Material.AIR, Material.WATER}){
            under().setType(m);
            rightClick();
            assertEquals(m, under().getType());
            // The torch counts as lit although the block under it was left as it was.
            assertTrue(torch.containsEnchantment(Enchantment.FIRE_ASPECT));
            rightClick();
            assertEquals(m, under().getType());
        }
    }
}
