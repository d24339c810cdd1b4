/*
 * Plugin entry point that keeps itself in a static field for the other classes, then loads the
 * config, registers the damage listener and binds the antiattack command.
 */
package ElroDor.AntiAttack;

import ElroDor.Hacks.DamageManager;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	private static Main m;
	public static String pr = "§7[§cAntiAttack§7] ";
	
	@Override
	public void onEnable() {
		// Must come first, since ConfigurationLoader.start and the listener reach the plugin
		// through getInstance.
		m = this;
		ConfigurationLoader.start();
		Bukkit.getPluginManager().registerEvents(new DamageManager(), this);
		getCommand("antiattack").setExecutor(new Commands());
	}
	
	@Override
	public void onDisable() {
		
	}
	
	public static Main getInstance() {
		return m;
	}
	
}
