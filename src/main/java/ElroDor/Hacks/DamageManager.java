/*
 * Watches hits by players and, after repeated hits, spawns short-lived invisible NPC copies of the
 * player just behind them; hitting those copies counts against the player and can lead to a kick.
 * Per-player state lives in the static detections map of HackDetection objects, which NPC updates
 * through addSuccessfulHit. A player's first hit opens a 26-tick window; once the hit count
 * reaches three inside it, NPCs are spawned, and two NPC hits while the window is open kick the
 * player. Quit and kick events drop the player's entry.
 */
package ElroDor.Hacks;

import ElroDor.AntiAttack.ConfigurationLoader;
import ElroDor.AntiAttack.Main;
import ElroDor.NPC.NPC;

import com.mojang.authlib.GameProfile;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.v1_8_R3.MinecraftServer;
import net.minecraft.server.v1_8_R3.PlayerInteractManager;
import net.minecraft.server.v1_8_R3.WorldServer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class DamageManager implements Listener {

	/**
	 * Keyed by the Player object; entries leave on quit, on kick, or when the detection kick
	 * removes them.
	 */
	static Map<Player, HackDetection> detections = new HashMap<Player, HackDetection>();
	
	/** !!! assumes you are hacking when u hit a mob instead of just another player !!! */
	public static boolean Mobs = true;
	
	@EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
	public void damage_detection(EntityDamageByEntityEvent e) {
		// With Mobs false only player-on-player hits count; with Mobs true only hits on non-player
		// entities count, so the two modes never overlap.
		if (!Mobs) {
			if(e.getDamager() instanceof Player && e.getEntity() instanceof Player) {
				Player p = (Player) e.getDamager();
				detect(p);
			}
		} else {
			if(e.getDamager() instanceof Player && !(e.getEntity() instanceof Player)) {
				Player p = (Player) e.getDamager();
					detect(p);
			}
		}
	}
	
	private void detect(Player p) {
		// A new entry starts at zero, so the first hit leaves the count at 0 and the fourth hit
		// inside one window is the first to reach 3.
		if (!detections.containsKey(p)) {
			detections.put(p, new HackDetection(p));
		} else {
			detections.get(p).addHackDetection();
		}
		// Only one window runs per player at a time; hits during an open window just raise the
		// count.
		if (!detections.get(p).isDetecting()) {
			detections.get(p).detect();
		}
		// The count is cleared only when the window ends, so every further hit in the same window
		// spawns another batch.
		if (detections.get(p).getHackDetections() >= 3) {
			int players = 5;
			// The loop runs players + 1 times, so each trigger spawns six NPCs, all at the same
			// spot behind the player.
			for (int i = 0; i <= players; i++) {
				detect(p, getLocation(p));
			}
			return;
		}
	}
	
	/**
	 * Builds one NPC from the player's own game profile and keeps it behind the player until it is
	 * hit, the player goes offline, or 30 ticks pass.
	 */
	public void detect(Player p, Location l) {
        MinecraftServer nmsServer = ((CraftServer) Bukkit.getServer()).getServer();
        WorldServer nmsWorld = ((CraftWorld) p.getWorld()).getHandle();
        PlayerInteractManager manager = new PlayerInteractManager(nmsWorld);
        GameProfile profile = ((CraftPlayer) p).getProfile();
        final NPC npc = new NPC(nmsServer, nmsWorld, profile, manager, p);
        
        // Repeats with no delay, moving the NPC to the spot behind the player; it cancels itself
        // once the NPC is flagged removed, whether by a hit, the 30-tick task or the player
        // leaving.
        new BukkitRunnable() {
        	@Override
        	public void run() {
        		if (npc.isRemoved() || Bukkit.getPlayerExact(p.getName()) == null) {
        			npc.world.removeEntity(npc);
        			npc.getBukkitEntity().remove();
        			npc.setRemoved();
        			cancel();
        		} else {
        			Location l = getLocation(p);
        			npc.enderTeleportTo(l.getX(), l.getY(), l.getZ());
        			npc.setValues(l.getYaw(), l.getPitch());
        		}
        	}
        }.runTaskTimer(Main.getInstance(), 0L, 0L);
        
        // After 30 ticks the NPC is removed whether or not it was hit; the follow task then sees
        // the removed flag on its next run and stops.
        new BukkitRunnable() {
        	@Override
    		public void run() {
        		npc.world.removeEntity(npc);
        		npc.getBukkitEntity().remove();
        		npc.setRemoved();
        	}
        }.runTaskLater(Main.getInstance(), 30L);
	}
	
	/**
	 * Called from NPC.damageEntity; a hit is counted only while the player still has an entry.
	 */
	public static void addSuccessfulHit(Player p) {
		if (detections.containsKey(p)) {
			detections.get(p).addSuccessfulHit();
		}
	}
	
	/**
	 * Location.add changes l in place and returns it, so the +0.5 is added on top of the vertical
	 * part of the backward shift. Example: standing at x=10, y=64, looking level along +X gives
	 * x=9.1, y=64.5, with the player's yaw and pitch kept.
	 */
	public static Location getLocation(Player p) {
	    Location l = p.getLocation();
	    Location nl = l.add(p.getLocation().getDirection().multiply(-0.9));
	    nl.setY(l.getY() + 0.5);
	    return nl;
	}
	
	/**
	 * Counters for one player's detection window: hits that trigger NPCs, hits on NPCs, and
	 * whether a window is open.
	 */
	static class HackDetection {
		public int hack_detections = 0;
		public int successful_hits = 0;
		public boolean detecting = false;
		public Player p ;
		public HackDetection(Player p) {
			this.p = p;
		}
		
		/**
		 * Starts two tasks: a repeating check that kicks the player once two NPC hits are
		 * recorded, and a 26-tick timer that closes the window and zeroes both counters.
		 */
		public void detect() {
			detecting = true;
			new BukkitRunnable() {
				@Override
				public void run() {
					// cancel only stops later runs; the kick check below still runs this time.
					if (!detecting) {
						cancel();
					}
					// Looks the player up in the map, so once the entry is gone after a quit or
					// kick, the check can no longer fire.
					if (detections.containsKey(p) && detections.get(p).getSuccessfulHits() >= 2) {
						p.kickPlayer(ConfigurationLoader.getMessage("KickMessages.AttackTool"));
						detections.remove(p);
						// Clearing detecting makes the next run cancel this task and keeps the
						// 26-tick timer from resetting counters afterwards.
						detecting = false;
					}
				}
			}.runTaskTimer(Main.getInstance(), 0L, 0L);
			new BukkitRunnable() {
				@Override
				public void run() {
					// If the kick already closed the window this does nothing; otherwise both
					// counters return to zero.
					if (detecting) {
						resetHackDetection();
						detecting = false;
					}
				}
			}.runTaskLater(Main.getInstance(), 26L);
		}
		
		public boolean isDetecting() {
			return this.detecting;
		}
		
		public void addSuccessfulHit() {
			successful_hits++;
		}
		
		public int getSuccessfulHits() {
			return successful_hits;
		}
		
		public void addHackDetection() {
			hack_detections++;
		}
		
		public void resetHackDetection() {
			hack_detections = 0;
			successful_hits = 0;
		}
		
		public int getHackDetections() {
			return hack_detections;
		}
	}
	

	/**
	 * Dropping the entry on leave keeps offline Player objects out of the map; containsKey makes a
	 * missing entry a no-op here and in the kick handler.
	 */
	@EventHandler
	public void quit(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		if (detections.containsKey(p)) {
			detections.remove(p);
		}
	}
	
	@EventHandler
	public void kick(PlayerKickEvent e) {
		Player p = e.getPlayer();
		if (detections.containsKey(p)) {
			detections.remove(p);
		}
	}
	
}
