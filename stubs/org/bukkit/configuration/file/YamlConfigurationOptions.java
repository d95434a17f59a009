// Stand-in for Bukkit 1.8's org.bukkit.configuration.file.YamlConfigurationOptions.
package org.bukkit.configuration.file;

public class YamlConfigurationOptions extends FileConfigurationOptions {
	protected YamlConfigurationOptions() {
	}
}
