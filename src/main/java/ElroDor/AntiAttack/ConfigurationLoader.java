/*
 * Seeds the plugin config with default values, writes it to disk and reloads it, then copies the
 * MobDetection flag into DamageManager; getMessage turns a stored message into chat text. Every
 * call goes through Main.getInstance(), so start must run after Main has stored its instance.
 */
package ElroDor.AntiAttack;

import ElroDor.Hacks.DamageManager;

import org.bukkit.ChatColor;

public class ConfigurationLoader {

	public static void start() {
		// With copyDefaults on, saveConfig writes the added defaults into config.yml, filling in
		// missing keys while leaving values a user already set.
		Main.getInstance().getConfig().options().copyDefaults(true);
		Main.getInstance().getConfig().options().header("Supports multi lines by useing %#% for a new line");
		Main.getInstance().getConfig().addDefault("KickMessages.AttackTool", 
				"&7[&6Network&7]%#%%#%&4HackDetection found Attack-Hacks%#%&3The following line contains a list of attack - hacks that could have been used%#%%#%&c&nAimBot | ClickAimBot | ForceField");
		Main.getInstance().getConfig().addDefault("MobDetection", true);
		
		Main.getInstance().saveConfig();
		Main.getInstance().reloadConfig();
		
		DamageManager.Mobs = Main.getInstance().getConfig().getBoolean("MobDetection");
	}
	
	public static String getMessage(String path) {
		// Each %#% becomes a newline and each & code becomes a color code; a path with no value
		// makes getString return null and this line throw.
		return ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString(path).replace("%#%", "\n"));
	}
	
}
