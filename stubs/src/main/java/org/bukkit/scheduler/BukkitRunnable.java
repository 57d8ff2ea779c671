// Stand-in for the Bukkit 1.8 API and server, for building and testing only; not shipped.
package org.bukkit.scheduler;

/**
 * Has no cancel or runTask methods, unlike Bukkit.
 */
public abstract class BukkitRunnable implements Runnable {
}
