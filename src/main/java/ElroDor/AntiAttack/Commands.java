/*
 * Handles the antiattack command for senders with the antiattack.* permission. With no arguments
 * it prints a help listing and the plugin version. With the single argument reload it rereads
 * config.yml and copies its MobDetection flag into DamageManager.Mobs. A different command name, a
 * sender without that permission, or any other arguments falls through to false.
 */
package ElroDor.AntiAttack;

import ElroDor.Hacks.DamageManager;

import java.io.File;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Commands implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("antiattack") && sender.hasPermission("antiattack.*")) {
			if (args.length == 0) {
				sender.sendMessage("§7Available Commands:");
				sender.sendMessage(" ");
				sender.sendMessage("§a> §7/§3antiattack reload §e| §cReload the config.yml");
				sender.sendMessage(" ");
				sender.sendMessage("§7Version-Build§e:§a "+Main.getInstance().getDescription().getVersion()+"§c by Jon Sample");
				return true;
			}
			if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {
				// The file is read fresh from the data folder rather than through the plugin's
				// cached config. Only the Mobs flag changes here; ConfigurationLoader.getMessage
				// still reads the cached config, so an edited kick message is not picked up by
				// this reload.
				File file = new File(Main.getInstance().getDataFolder(), "config.yml");
		        FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
				// The freshly loaded file carries no defaults, so a missing MobDetection key reads
				// as false, which switches detection to player-on-player hits.
				DamageManager.Mobs = cfg.getBoolean("MobDetection");
				sender.sendMessage(Main.pr+"§aConfig.yml has been reloaded successfully!");
				return true;
			}
		}
		// Any other input returns false, so Bukkit prints the command's usage text.
		return false;
	}
	
}
