// Stand-in of the server API's configuration file, read and written by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private Map<String, Object> root = new LinkedHashMap<>();

	public FileConfiguration options() {
		return this;
	}

	/**
	 * This stub does nothing here, while Bukkit's copyDefaults(true) makes defaults be written out
	 * on save.
	 */
	public void copyDefaults(boolean copy) {
	}

	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = root;
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(section.get(keys[i]) instanceof Map)) {
				if (value == null) {
					return;
				}
				section.put(keys[i], new LinkedHashMap<String, Object>());
			}
			section = (Map<String, Object>) section.get(keys[i]);
		}
		if (value == null) {
			section.remove(keys[keys.length - 1]);
		} else {
			// Stores an ItemStack as a map of type and amount, not in Bukkit's serialized
			// ItemStack form.
			section.put(keys[keys.length - 1], value instanceof ItemStack item ? Map.of("type", item.type().name(), "amount", item.amount()) : value);
		}
	}

	private Object get(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			value = value instanceof Map<?, ?> section ? section.get(key) : null;
		}
		return value;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public ItemStack getItemStack(String path) {
		return getItemStack(path, null);
	}

	public ItemStack getItemStack(String path, ItemStack def) {
		if (!(get(path) instanceof Map<?, ?> item)) {
			return def;
		}
		return new ItemStack(Material.valueOf((String) item.get("type")), (Integer) item.get("amount"));
	}

	public void load(File file) throws IOException {
		try (Reader reader = new FileReader(file)) {
			Map<String, Object> data = new Yaml().load(reader);
			root = data == null ? new LinkedHashMap<>() : data;
		}
	}

	public void save(File file) throws IOException {
		try (Writer writer = new FileWriter(file)) {
			new Yaml().dump(root, writer);
		}
	}
}
