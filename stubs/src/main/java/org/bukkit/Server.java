// Stand-in of the game server: loads the plugin, then plays the actions read from standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Unlike Bukkit's Server, which is an interface, this class has a main. It loads the plugin named
 * in plugin.yml from the folder in args[0] and enables it. It then replays each input line as a
 * game action and finally disables the plugin.
 */
public class Server {

	static final Map<String, Player> players = new LinkedHashMap<>();
	private final PluginManager pluginManager = new PluginManager();

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public static void main(String[] args) throws Exception {
		players.clear();
		ClassLoader loader = new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, Server.class.getClassLoader());
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		Map<String, PluginCommand> commands = new HashMap<>();
		((Map<String, Map<String, String>>) description.get("commands")).forEach((name, command) -> commands.put(name, new PluginCommand(command.get("usage"))));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		Server server = new Server();
		plugin.init(server, new File("plugins", (String) description.get("name")), commands);
		plugin.onEnable();
		Map<String, Block> signs = new HashMap<>();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			String[] w = line.trim().split(" +");
			Player player = players.get(w[w.length > 1 ? 1 : 0]);
			switch (w[0]) {
			case "join" -> {
				player = new Player(w[1], Set.of(Arrays.copyOfRange(w, 2, w.length)));
				players.put(w[1], player);
				server.pluginManager.callEvent(new PlayerJoinEvent(player));
			}
			case "give", "ender" -> {
				int slot = Integer.parseInt(w[2]);
				ItemStack item = new ItemStack(Material.valueOf(w[3]), Integer.parseInt(w[4]));
				if (w[0].equals("ender")) {
					player.getEnderChest().getContents()[slot] = item;
				} else if (slot < 36) {
					player.getInventory().getContents()[slot] = item;
				} else {
					player.getInventory().armor[slot - 36] = item;
				}
			}
			case "sign" -> {
				SignChangeEvent event = new SignChangeEvent(player, new String[] { w[3], w[4], "", "" });
				server.pluginManager.callEvent(event);
				if (!event.cancelled) {
					signs.put(w[2], new Block(new Sign(event.lines)));
				}
				System.out.println("sign " + w[2] + (event.cancelled ? " cancelled" : " placed"));
			}
			case "click" -> server.pluginManager.callEvent(new PlayerInteractEvent(player, signs.get(w[2]), Action.RIGHT_CLICK_BLOCK));
			case "cmd" -> {
				PluginCommand command = commands.get(w[2]);
				if (!command.executor.onCommand(player, command, w[2], Arrays.copyOfRange(w, 3, w.length))) {
					player.sendMessage(command.usage.replace("<command>", w[2]));
				}
			}
			case "show" -> System.out.println(w[1] + " " + Arrays.toString(player.getInventory().getContents()) + " armor "
					+ Arrays.toString(player.getInventory().armor) + " ender chest " + Arrays.toString(player.getEnderChest().getContents()));
			}
		}
		plugin.onDisable();
	}
}
