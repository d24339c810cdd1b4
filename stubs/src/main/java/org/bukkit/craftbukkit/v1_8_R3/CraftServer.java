/*
 * Stand-in for the server: one world, the scheduler, the plugin manager and the plugin that
 * plugin.yml names, played by lines of input (see the README). Everything a receiver gets is printed.
 */
package org.bukkit.craftbukkit.v1_8_R3;

import com.mojang.authlib.GameProfile;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.v1_8_R3.DamageSource;
import net.minecraft.server.v1_8_R3.Entity;
import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.EnumProtocolDirection;
import net.minecraft.server.v1_8_R3.MinecraftServer;
import net.minecraft.server.v1_8_R3.NetworkManager;
import net.minecraft.server.v1_8_R3.PlayerConnection;
import net.minecraft.server.v1_8_R3.PlayerInteractManager;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.EntityType;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public class CraftServer {
	private final MinecraftServer server = new MinecraftServer();
	public final CraftWorld world = new CraftWorld();
	public final PluginManager pluginManager = new PluginManager();
	public final List<BukkitRunnable> tasks = new ArrayList<>();
	public long ticks;
	private JavaPlugin plugin;
	private final CommandSender console = new CommandSender() {
		public boolean hasPermission(String name) {
			return true;
		}

		public void sendMessage(String message) {
			System.out.println("console <- " + message);
		}
	};

	public MinecraftServer getServer() {
		return server;
	}

	public static void main(String[] args) throws Exception {
		CraftServer server = start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			try {
				server.line(line);
			} catch (RuntimeException e) {
				e.printStackTrace(System.out);
			}
		}
		server.plugin.onDisable();
	}

	/** Enables the plugin that plugin.yml names, with its data folder under the setting "plugins" (default plugins/). */
	@SuppressWarnings("unchecked")
	public static CraftServer start() throws Exception {
		CraftServer server = new CraftServer();
		Bukkit.setServer(server);
		Map<String, Object> yml = new Yaml().load(CraftServer.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.description = new PluginDescriptionFile(String.valueOf(yml.get("version")));
		plugin.dataFolder = new File(System.getProperty("plugins", "plugins"), (String) yml.get("name"));
		Map<String, Map<String, String>> commands = (Map<String, Map<String, String>>) yml.get("commands");
		if (commands != null) {
			commands.forEach((name, keys) -> plugin.commands.put(name, new Command(name, keys == null ? null : keys.get("usage"))));
		}
		server.plugin = plugin;
		plugin.onEnable();
		return server;
	}

	public void line(String line) {
		line = line.trim();
		String[] words = line.split(" +");
		CraftPlayer player = (CraftPlayer) Bukkit.getPlayerExact(words[0]);
		Entity entity = null;
		// A join fires no PlayerJoinEvent here, while the server fires one whenever a player logs
		// in.
		if (words[0].equals("join")) {
			EntityPlayer joined = new EntityPlayer(server, world.getHandle(), new GameProfile(UUID.nameUUIDFromBytes(words[1].getBytes(StandardCharsets.UTF_8)), words[1]), new PlayerInteractManager(world.getHandle()));
			joined.playerConnection = new PlayerConnection(server, new NetworkManager(EnumProtocolDirection.SERVERBOUND), joined);
			((CraftPlayer) joined.getBukkitEntity()).op = line.endsWith(" op");
			entity = joined;
		} else if (words[0].equals("spawn")) {
			entity = new Entity(world.getHandle(), EntityType.valueOf(words[1].toUpperCase()));
		} else if (words[0].equals("tick")) {
			// Time moves only with tick lines here; the server ticks on its own, about twenty
			// times a second.
			for (int i = Integer.parseInt(words[1]); i > 0; i--) {
				ticks++;
				for (BukkitRunnable task : new ArrayList<>(tasks)) {
					if (task.ranOut(ticks)) {
						tasks.remove(task);
					}
				}
			}
		} else if (words[0].equals("quit") && (player = (CraftPlayer) Bukkit.getPlayerExact(words[1])) != null) {
			pluginManager.callEvent(new PlayerQuitEvent(player));
			player.remove();
		} else if (player != null && words[1].equals("tp")) {
			player.getHandle().setLocation(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), Float.parseFloat(words[5]), Float.parseFloat(words[6]));
		} else if (player != null && words[1].equals("attacks")) {
			Entity target = world.getHandle().getEntity(Integer.parseInt(words[2]));
			if (target == null) {
				System.out.println("no entity " + words[2]);
			} else {
				target.damageEntity(new DamageSource(player.getHandle()), 1);
			}
		} else if (player != null && words[1].startsWith("/")) {
			command(player, line.substring(words[0].length()).trim().substring(1));
		} else {
			command(console, line);
		}
		if (entity != null) {
			entity.setLocation(0, 64, words[0].equals("join") ? 0 : 2, 0, 0);
			world.getHandle().addEntity(entity);
			System.out.println(entity.id);
		}
	}

	/** A false from the executor sends the usage, or /label where plugin.yml gives none. */
	private void command(CommandSender sender, String text) {
		String[] words = text.split(" +");
		Command cmd = plugin.getCommand(words[0]);
		if (cmd == null) {
			sender.sendMessage("Unknown command " + words[0]);
		} else if (!cmd.executor.onCommand(sender, cmd, words[0], Arrays.copyOfRange(words, 1, words.length))) {
			// Sent as written; the server swaps <command> in the usage for the label and sends
			// each line on its own.
			sender.sendMessage(cmd.usage != null ? cmd.usage : "/" + words[0]);
		}
	}
}
