/* Stand-in for the server: what plugin.yml says of the plugin. */
package org.bukkit.plugin;

public class PluginDescriptionFile {
	private final String version;

	public PluginDescriptionFile(String version) {
		this.version = version;
	}

	public String getVersion() {
		return version;
	}
}
