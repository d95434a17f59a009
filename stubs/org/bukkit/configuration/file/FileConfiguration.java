// Stand-in for Bukkit 1.8's org.bukkit.configuration.file.FileConfiguration (with MemorySection's
// getters): values and defaults in nested sections, addressed by dotted paths.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class FileConfiguration {
	protected Map<String, Object> values = new LinkedHashMap<String, Object>();
	private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();

	public abstract FileConfigurationOptions options();

	public abstract void save(File file) throws IOException;

	/**
	 * A path naming a section gives a Map here, where Bukkit gives a ConfigurationSection.
	 */
	public Object get(String path) {
		Object value = find(values, path);
		return value != null ? value : find(defaults, path);
	}

	/** Any value's text, or null when the path holds none. */
	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	/**
	 * A value that is not a number gives 0 here and in getDouble, where Bukkit falls back to the
	 * default's number.
	 */
	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public void set(String path, Object value) {
		put(values, path, value);
	}

	public void addDefault(String path, Object value) {
		put(defaults, path, value);
	}

	/** The values to save: with copyDefaults, the defaults under them. */
	protected Map<String, Object> toSave() {
		if (!options().copyDefaults()) {
			return values;
		}
		Map<String, Object> merged = new LinkedHashMap<String, Object>();
		merge(merged, defaults);
		merge(merged, values);
		return merged;
	}

	@SuppressWarnings("unchecked")
	private static void merge(Map<String, Object> into, Map<String, Object> from) {
		for (Map.Entry<String, Object> e : from.entrySet()) {
			Object old = into.get(e.getKey());
			if (e.getValue() instanceof Map && old instanceof Map) {
				merge((Map<String, Object>) old, (Map<String, Object>) e.getValue());
			} else if (e.getValue() instanceof Map) {
				Map<String, Object> copy = new LinkedHashMap<String, Object>();
				merge(copy, (Map<String, Object>) e.getValue());
				into.put(e.getKey(), copy);
			} else {
				into.put(e.getKey(), e.getValue());
			}
		}
	}

	@SuppressWarnings("unchecked")
	private static Object find(Map<String, Object> section, String path) {
		// Always splits paths on dots, where Bukkit's separator can be changed in the options.
		String[] keys = path.split("\\.");
		Object current = section;
		for (String key : keys) {
			if (!(current instanceof Map)) {
				return null;
			}
			current = ((Map<String, Object>) current).get(key);
		}
		return current;
	}

	@SuppressWarnings("unchecked")
	private static void put(Map<String, Object> section, String path, Object value) {
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			Object next = section.get(keys[i]);
			if (!(next instanceof Map)) {
				if (value == null) {
					return;
				}
				next = new LinkedHashMap<String, Object>();
				section.put(keys[i], next);
			}
			section = (Map<String, Object>) next;
		}
		if (value == null) {
			section.remove(keys[keys.length - 1]);
		} else {
			section.put(keys[keys.length - 1], value);
		}
	}
}
