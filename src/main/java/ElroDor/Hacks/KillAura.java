/*
 * Detects attack cheats: each counted hit raises a per-player tally, and once a player passes
 * three hits within a detection window, four hidden fake players are spawned behind them for that
 * player's client only. Hits reported through addSuccessfulHit are counted during the window, and
 * two of them get the player kicked. Each window lasts 26 ticks and then resets both tallies. The
 * shared static map holds one record per player and is cleared on quit, kick or punishment.
 */
package ElroDor.Hacks;

import ElroDor.AntiAttack.ConfigurationLoader;
import ElroDor.AntiAttack.Main;
import ElroDor.NPC.NPC;

import com.mojang.authlib.GameProfile;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.MinecraftServer;
import net.minecraft.server.v1_8_R3.PacketPlayOutNamedEntitySpawn;
import net.minecraft.server.v1_8_R3.PacketPlayOutPlayerInfo;
import net.minecraft.server.v1_8_R3.PlayerConnection;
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

public class KillAura implements Listener {
	 /**
	  * Keyed by the Bukkit Player object and read by both the listener and the scheduled tasks of
	  * each HackDetection.
	  */
	 static Map<Player, HackDetection> detections = new HashMap<>();
	 /**
	  * When false, only player-on-player hits are counted; when true, only hits by players on
	  * non-player entities are counted.
	  */
	 public static boolean Mobs = true;
	 @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
	 public void damage_detection(EntityDamageByEntityEvent e) {
		 if(Mobs == false) {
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
	 
	 /**
	  * A player's first hit creates a record at zero, and later hits add one. So the fourth hit in
	  * one window reaches 3 and triggers spawning, as does every hit after it until the window
	  * resets.
	  */
	 private void detect(Player p) {
         if (!detections.containsKey(p))
		 detections.put(p, new HackDetection(p)); else detections.get(p).addHackDetection();
		 // Starts the 26-tick window only if none is running, so the hits within one window share
		 // the same tallies.
		 if(!detections.get(p).isDetecting()) detections.get(p).detect();
		 if(detections.get(p).getHackDetections() >= 3) {
			 int players = 3;
			 // The loop runs for i = 0 to 3, spawning four fake players at the same point behind
			 // the attacker.
			 for(int i = 0; i <= players; i++) detect(p, getLocation(p));
			 return;
		 }
	 }
	 
	 private static Random r = new Random();
	 // Spawns an invisible fake player for the given player, keeps it behind them and removes it after 21 ticks
	 public void detect(final Player p, Location l) {
		 MinecraftServer nmsServer = ((CraftServer)Bukkit.getServer()).getServer();
		 final WorldServer nmsWorld = ((CraftWorld)p.getWorld()).getHandle();
		 // Random UUID and numeric suffix give each fake player a fresh identity, so several can
		 // coexist.
		 GameProfile profile = new GameProfile(UUID.randomUUID(), "§cHack-"+r.nextInt(1000000));
		 PlayerInteractManager manager = new PlayerInteractManager(nmsWorld);
		 final NPC npc = new NPC(nmsServer, nmsWorld, profile, manager, p);
		 npc.setLocation(l.getX(), l.getY(), l.getZ(), l.getYaw(), l.getPitch());
		 final PlayerConnection connection = ((CraftPlayer)p).getHandle().playerConnection;
		 connection.sendPacket(new PacketPlayOutNamedEntitySpawn(npc));
		 connection.sendPacket(new PacketPlayOutPlayerInfo(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.ADD_PLAYER, new EntityPlayer[] { npc }));
		 nmsWorld.addEntity(npc);
		 new BukkitRunnable() {
			 public void run() {
				 // Runs on the next tick, after the spawn and info packets were sent, to drop the
				 // fake player's list entry.
				 connection.sendPacket(new PacketPlayOutPlayerInfo(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.REMOVE_PLAYER, new EntityPlayer[] { npc }));
			 }
		 }.runTaskLater(Main.getInstance(), 0L);
		 npc.setInvisible(true);
		 new BukkitRunnable() {
			 public void run() {
				 // This follow task ends once the removal task has marked the fake player removed,
				 // or once the player is offline.
				 if(!npc.isRemoved() && Bukkit.getPlayerExact(p.getName()) != null) {
					 Location l = getLocation(p);
					 npc.setLocation(l.getX(), l.getY(), l.getZ(), l.getYaw(), l.getPitch());
				 } else { cancel();
				 }
			 }
		 }.runTaskTimer(Main.getInstance(), 0L, 0L);
		 new BukkitRunnable() {
			 public void run() {
				 nmsWorld.removeEntity(npc);
				 npc.getBukkitEntity().remove();
				 // Setting the removed flag is what stops the follow task above.
				 npc.setRemoved();
			 }
		 }.runTaskLater(Main.getInstance(), 21L);
	 }
	 
	 /**
	  * Does nothing for players with no record, so only hits during tracking are counted.
	  */
	 public static void addSuccessfulHit(Player p) {
		 if(detections.containsKey(p)) detections.get(p).addSuccessfulHit();
	 }
	 
	 public Location getLocation(final Player player) {
		 Location loc = player.getLocation();
		 // add changes loc in place and returns it, so new_loc is loc, shifted 0.9 blocks against
		 // the view direction; the next line reads the already shifted Y.
		 Location new_loc = loc.add(player.getLocation().getDirection().multiply(-0.9D));
		 new_loc.setY(loc.getY() + 0.5D);
		 return new_loc;
		}
	 
	 @EventHandler
	 public void quit(PlayerQuitEvent e) {
		 Player p = e.getPlayer();
		 // Dropping the record lets a returning player start from zero.
		 if(detections.containsKey(p)) detections.remove(p);
	 }
	 @EventHandler
	 public void kick(PlayerKickEvent e) {
		 Player p = e.getPlayer();
		 if(detections.containsKey(p)) detections.remove(p);
	 }
	 
	 static class HackDetection {
		 public int hack_detections = 0;
		 public int successful_hits = 0;
		 public boolean detecting = false;
		 public Player p;
		 public HackDetection(Player p) {
			 this.p = p;
		 }
		 /**
		  * Starts two tasks: a per-tick check that kicks at two successful hits, and a 26-tick
		  * timer that clears both tallies and ends the window.
		  */
		 public void detect() {
			detecting = true;
			 new BukkitRunnable() {
				 public void run() {
					 // cancel only stops later runs, so the rest of this run still executes.
					 if(!detecting) cancel();
					 if(detections.containsKey(p)) {
					 if(detections.get(p).getSuccessfulHits() >= 2) {
						 p.kickPlayer(ConfigurationLoader.getMessage("KickMessages.AttackTool"));
						 detections.remove(p);
						 detecting = false;
					 }
				 }
				 }
			 }.runTaskTimer(Main.getInstance(), 0L, 0L);
			 new BukkitRunnable() {
				 public void run() {
					 if(detecting) {
					 resetHackDetection();
					 detecting = false;
					 }
				 }
			 }.runTaskLater(Main.getInstance(), 26L);
		 }
		 public boolean isDetecting() {
			 return detecting;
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
}
