// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final File file;
	private final Map<String, Object> values = new LinkedHashMap<>();

	public FileConfiguration(File file) {
		this.file = file;
		try (InputStream in = new FileInputStream(file)) {
			values.putAll(new Yaml().<Map<String, Object>>load(in));
		} catch (IOException e) {
			// no file yet: no keys
		}
	}

	public void save() {
		file.getParentFile().mkdirs();
		try {
			Files.write(file.toPath(), new Yaml().dumpAsMap(values).getBytes("UTF-8"));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public Object get(String key) {
		return values.get(key);
	}

	public void set(String key, Object value) {
		values.put(key, value);
	}

	public String getString(String key) {
		return Objects.toString(get(key), null);
	}

	public int getInt(String key) {
		return (int) getDouble(key);
	}

	public double getDouble(String key) {
		return get(key) instanceof Number ? ((Number) get(key)).doubleValue() : 0;
	}

	public boolean getBoolean(String key) {
		return Boolean.TRUE.equals(get(key));
	}

	public FileConfiguration options() {
		return this;
	}

	/**
	 * Bukkit's copyDefaults(true) makes default values get saved; here there are no defaults and
	 * nothing happens.
	 */
	public void copyDefaults(boolean copy) {
		// no defaults to copy
	}
}
