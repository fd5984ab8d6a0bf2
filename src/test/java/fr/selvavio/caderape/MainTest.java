/*
 * Runs the plugin in target/classes end to end through the stub server. Each test feeds scripted
 * lines to Server.main on standard input and captures standard output. The lines are join, sign,
 * give, ender, click, cmd and show. The tests then check the printed messages and the YAML files
 * written under plugins. The @Before hook deletes that folder, so no config or player data carries
 * over between tests.
 */
package fr.selvavio.caderape;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

public class MainTest {

	/**
	 * Ann holds admin, save and load permissions, which she needs to create signs.
	 */
	static final String ANN = "join Ann inventorysign.admin inventorysign.save inventorysign.load";
	/**
	 * Slot 36 is the first armor slot (the helmet), because the stub maps slots 36 and up to
	 * armor[slot - 36].
	 */
	static final String SAVE = ANN + "\nsign Ann s [inventory] [save]\ngive Ann 0 DIAMOND 5\ngive Ann 36 IRON_HELMET 1\nender Ann 3 STONE 64\nclick Ann s";
	/**
	 * The name-based UUID here is the same one the stub Player reports for Ann.
	 */
	static final Path ANN_DATA = Path.of("plugins/InventorySign/UserDataInventory", Bukkit.getOfflinePlayer("Ann").getUniqueId() + ".yml");

	@Before
	public void clean() {
		delete(new File("plugins"));
	}

	/**
	 * Deletes depth-first; listFiles gives null for a file or a missing path, which ends the
	 * recursion.
	 */
	static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}

	/**
	 * Joins the arguments with newlines, so an argument such as SAVE may itself hold several
	 * lines.
	 */
	static String run(String... lines) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
		System.setOut(new PrintStream(printed));
		Server.main(new String[] { "target/classes" });
		System.setOut(out);
		return printed.toString();
	}

	@Test
	public void disableSavesTheConfigThatEnableSets() throws Exception {
		// With empty input the server only enables and then disables the plugin.
		run();
		String config = Files.readString(Path.of("plugins/InventorySign/config.yml"));
		assertTrue(config.matches("(?s).*permissionSave: .*permissionLoad: .*permissionAdmin: .*CreateSignSave: .*CreateSignLoad: .*"));
	}

	@Test
	public void joinCreatesTheDataFile() throws Exception {
		run(ANN);
		assertTrue(Files.exists(ANN_DATA));
	}

	@Test
	public void adminSignsBecomeSaveAndLoadSignsOthersAreCancelled() throws Exception {
		String out = run(ANN, "join Bob inventorysign.save", "sign Bob b [inventory] [save]", "sign Ann x [inventory] [other]", "sign Ann s [inventory] [save]", "sign Ann l [Inventory] [LOAD]", "click Ann l", "click Ann s");
		// Bob's and x's signs are cancelled; the mixed-case [Inventory] [LOAD] still becomes a
		// load sign; clicking l before any save gives No data found!.
		assertTrue(out.matches("(?s)sign b cancelled\nsign x cancelled\n.*sign created!\nsign s placed.*sign created!\nsign l placed.*No data found!\n[^\n]*Inventory saved !.*"));
	}

	@Test
	public void saveSignStoresAndClearsTheItemsOnce() throws Exception {
		String out = run(SAVE, "show Ann", "click Ann s");
		String file = Files.readString(ANN_DATA);
		assertTrue(file.contains("DIAMOND") && file.contains("IRON_HELMET") && file.contains("STONE"));
		assertTrue(out.contains("Inventory saved !") && out.contains("You already have an inventory saved"));
		// show runs after the first save, so no ItemStack in the output means the save emptied
		// every slot.
		assertFalse(out.contains("ItemStack"));
	}

	@Test
	public void loadSignGivesTheItemsBackAfterARestart() throws Exception {
		run(SAVE);
		// A second run is a restart, so Ann starts empty and only the load can give her items
		// back.
		String out = run(ANN, "sign Ann l [inventory] [load]", "click Ann l", "show Ann");
		assertTrue(out.contains("Inventory loaded !") && out.contains(" [ItemStack[type=DIAMOND, amount=5], null"));
		assertTrue(out.contains("armor [ItemStack[type=IRON_HELMET") && out.contains("[null, null, null, ItemStack[type=STONE, amount=64]"));
		// After loading, the file no longer holds an inventory key.
		assertFalse(Files.readString(ANN_DATA).contains("inventory"));
	}

	@Test
	public void clicksWithoutPermissionAreRefused() throws Exception {
		String out = run(ANN, "join Bob", "sign Ann s [inventory] [save]", "sign Ann l [inventory] [load]", "click Bob s", "click Bob l");
		assertTrue(out.contains("permission to save") && out.contains("permission to load"));
	}

	@Test
	public void commandGivesASeenPlayersIdOnlyToAdmins() throws Exception {
		String out = run(ANN, "join Bob", "cmd Ann inventorysign Bob", "cmd Ann inventorysign Zed", "cmd Ann inventorysign", "cmd Bob inventorysign Ann");
		// Zed never joined; a bare command gets the usage text; Bob, who is not an admin, gets no
		// reply at all.
		assertTrue(out.contains("[Ann] " + Bukkit.getOfflinePlayer("Bob").getUniqueId()));
		assertTrue(out.contains("[Ann] Couldn't find the player Zed") && out.contains("[Ann] /get <playerName>"));
		assertFalse(out.contains("[Bob]"));
	}
}
