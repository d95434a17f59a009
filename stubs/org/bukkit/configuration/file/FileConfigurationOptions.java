// Stand-in for Bukkit 1.8's org.bukkit.configuration.file.FileConfigurationOptions.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
	private boolean copyDefaults;

	protected FileConfigurationOptions() {
	}

	public boolean copyDefaults() { return copyDefaults; }

	/** When true, save() writes every default whose path holds no value of its own. */
	public FileConfigurationOptions copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}
}
