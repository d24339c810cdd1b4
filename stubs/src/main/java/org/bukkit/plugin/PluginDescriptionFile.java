package org.bukkit.plugin;

/** Stand-in for the server: what plugin.yml says of the plugin. */
public class PluginDescriptionFile {
	private final String version;

	public PluginDescriptionFile(String version) {
		this.version = version;
	}

	public String getVersion() {
		return version;
	}
}
