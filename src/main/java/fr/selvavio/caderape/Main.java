/*
 * Lets players store and restore their inventory, armor and ender chest through specially
 * formatted signs, keeping one YAML file per player UUID. LoadUserData points the shared userdataf
 * and userdata fields at one player's file, and SaveInventory, LoadInventory and SaveUserData then
 * work on whatever file was loaded last, so each of them must run after LoadUserData for the same
 * player. Admins create the signs, which onSign rewrites into the bold INVENTORY text that
 * onInteract later matches to pick save or load. A saved set can be loaded once, because loading
 * deletes its sections.
 */
package fr.selvavio.caderape;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	
	public Main plugin;
	
	/**
	 * Reassigned on every LoadUserData call, so it always refers to the most recently loaded
	 * player's file.
	 */
	public File userdataf;
	public FileConfiguration userdata;
	
	public void onEnable() {
		getServer().getPluginManager().registerEvents(this, this);
		// The following set calls run on every enable and overwrite any edited values, which
		// onDisable then writes back out with saveConfig.
		getConfig().options().copyDefaults(true);
		getConfig().set("permissionSave", "inventorysign.save");
		getConfig().set("permissionLoad", "inventorysign.load");
		getConfig().set("permissionAdmin", "inventorysign.admin");
		getConfig().set("CreateSignSave", "First Line : [inventory], Second Line : [save]");
		getConfig().set("CreateSignLoad", "First Line : [inventory], Second Line : [load]");
		this.getCommand("inventorysign").setExecutor(this);
	}
	
	public void onDisable() {
		saveConfig();
	}
	
    public void LoadUserData(Player player){
        UUID uuid = player.getUniqueId();
        // The path is the data folder, then UserDataInventory, then the UUID plus .yml, so each
        // player gets a separate file that stays the same across name changes.
        userdataf = new File(getDataFolder() + File.separator + "UserDataInventory" + File.separator, uuid + ".yml");
        userdata = new YamlConfiguration();
 
        if (!userdataf.exists())
            try {
            	// The parent directories must exist before createNewFile, which would otherwise
            	// throw for a missing UserDataInventory folder.
            	userdataf.getParentFile().mkdirs();
            	userdataf.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        // On a failed load the error is only printed and userdata stays an empty configuration, so
        // later checks see no saved data.
        try {
        	userdata.load(userdataf);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Writes to whichever file LoadUserData last opened; if LoadUserData has never run, both
     * fields are still null.
     */
    public void SaveUserData(){
        try {
        	userdata.save(userdataf);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    public void SaveInventory(final Player player){
        LoadUserData(player);
        // A save goes ahead only when none of the three sections exists, so an earlier unloaded
        // save is never overwritten.
        if (userdata.getString("inventory") == null && userdata.getString("armor") == null && userdata.getString("enderchest") == null){
            ItemStack[] contents = player.getInventory().getContents();
            for (int i = 0; i < contents.length; i++){
                // Only real items are stored; for example, a sword in slot 0 and nothing in slot 1
                // leaves just the key inventory.0, because setting null removes a key.
                if(contents[i] != null && contents[i].getType() != Material.AIR){
                    userdata.set("inventory." + i, contents[i]);
                }else{
                    userdata.set("inventory." + i, null);
                }
            }
            userdata.set("armor.helmet", player.getInventory().getHelmet());
            userdata.set("armor.chestplate", player.getInventory().getChestplate());
            userdata.set("armor.legging", player.getInventory().getLeggings());
            userdata.set("armor.boots", player.getInventory().getBoots());
            
            ItemStack[] content = player.getEnderChest().getContents();
            for (int i = 0; i < content.length; i++){
                if(content[i] != null && content[i].getType() != Material.AIR){
                    userdata.set("enderchest." + i, content[i]);
                }else{
                    userdata.set("enderchest." + i, null);
                }
            }
            // Writing to disk comes before clearing, so the items are in the file before they
            // leave the player.
            SaveUserData();
            
            player.getInventory().clear();
            player.getEnderChest().clear();
            // Passing null to setArmorContents empties all four armor slots, which clear alone
            // does not cover.
            player.getInventory().setArmorContents(null);
            
            player.sendMessage(ChatColor.GREEN + "Inventory saved !");
            player.updateInventory();
            return;
        }
        player.sendMessage(ChatColor.GRAY + "You already have an inventory saved");
    }
 
   public void LoadInventory(final Player player){
        LoadUserData(player);
        // Returns early when all three sections are absent, for example after a previous load has
        // already removed them.
        if(userdata.getString("armor") == null && userdata.getString("inventory") == null && userdata.getString("enderchest") == null) {
            player.sendMessage(ChatColor.GRAY +" No data found!");
            return;
        }
        if(userdata.getString("inventory") != null){
            // Every slot that the save wrote is read back. Indices with no stored entry stay null,
            // which leaves that slot empty.
            ItemStack[] contents = new ItemStack[player.getInventory().getContents().length];
            for (int i = 0; i < contents.length; i++){
                contents[i] = userdata.getItemStack("inventory." + i, contents[i]);
            }
            player.getInventory().setContents(contents);
        }
        if(userdata.getString("armor") != null){
            player.getInventory().setHelmet(userdata.getItemStack("armor.helmet"));
            player.getInventory().setChestplate(userdata.getItemStack("armor.chestplate"));
            player.getInventory().setLeggings(userdata.getItemStack("armor.legging"));
            player.getInventory().setBoots(userdata.getItemStack("armor.boots"));
        }
        if(userdata.getString("enderchest") != null){
            // The length of 27 matches a standard ender chest; indices with no stored key come
            // back null and leave that slot empty.
            ItemStack[] contents = new ItemStack[27];
            for (int i = 0; i < contents.length; i++){
                contents[i] = userdata.getItemStack("enderchest." + i, contents[i]);
            }
            player.getEnderChest().setContents(contents);
        }
        // Removing the sections and then saving means each save can be loaded only once and a new
        // save becomes possible.
        userdata.set("inventory", null);
        userdata.set("armor", null);
        userdata.set("enderchest", null);
        player.sendMessage(ChatColor.GRAY + "Inventory loaded !");
        SaveUserData();
        player.updateInventory();
    }
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		// Creates an empty file for a player who has none yet, so the file exists before any sign
		// is used.
		LoadUserData(e.getPlayer());
	}
	
	@EventHandler
	public void onSign(SignChangeEvent e) {
		// Only admins may turn an [inventory] sign into a working one; for anyone else, or for a
		// second line other than [save] or [load], the change is cancelled.
		if(e.getLine(0).equalsIgnoreCase("[inventory]")) {
			if(e.getPlayer().hasPermission("inventorysign.admin") && e.getLine(1).equalsIgnoreCase("[save]")) {
				// These exact colored lines are what onInteract compares against, so changing them
				// here requires the same change there.
				e.setLine(0, ChatColor.BOLD + "INVENTORY");
				e.setLine(1, " ");
				e.setLine(2, ChatColor.WHITE + "SAVE");
                e.getPlayer().sendMessage(ChatColor.GREEN + "sign created!");
				return;
			}
			if(e.getPlayer().hasPermission("inventorysign.admin") && e.getLine(1).equalsIgnoreCase("[load]")) {
				e.setLine(0, ChatColor.BOLD + "INVENTORY");
				e.setLine(1, " ");
				e.setLine(2, ChatColor.WHITE + "LOAD");
                e.getPlayer().sendMessage(ChatColor.GREEN + "sign created!");
				return;
			}
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		Player player = e.getPlayer();
		// A click can have no block, for example when right-clicking air, so this check comes
		// before getState.
		if(e.getClickedBlock() != null)
	        if(e.getClickedBlock().getState() instanceof Sign) {
	            if (e.getAction().equals(Action.RIGHT_CLICK_BLOCK)){
	                Sign s = (Sign) e.getClickedBlock().getState();
	                if(s.getLine(0).equalsIgnoreCase(ChatColor.BOLD + "INVENTORY") && s.getLine(2).equalsIgnoreCase(ChatColor.WHITE + "SAVE")){
	                    if(!player.hasPermission("inventorysign.save")){
	                        player.sendMessage(ChatColor.GRAY + "You do not have permission to save your inventory.");
	                        return;
	                    }
	                    SaveInventory(player);
	                }
	                
	                if(s.getLine(0).equalsIgnoreCase(ChatColor.BOLD + "INVENTORY") && s.getLine(2).equalsIgnoreCase(ChatColor.WHITE + "LOAD")){
	                    if(!player.hasPermission("inventorysign.load")){
	                        player.sendMessage(ChatColor.GRAY + "You do not have permission to load your inventory.");
	                        return;
	                    }
	                    LoadInventory(player);
	                }
	            }
	        }
	 }
	
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

  	  if(!sender.hasPermission("inventorysign.admin")) {
  		  return true;
  	  }
  	  
  	  // Exactly one argument is accepted; any other count prints a usage hint.
  	  if(args.length !=1) {
  		  sender.sendMessage("/get <playerName>");
  		  return true;
  	  }
  	  if(PlayerExist(args[0]) == null) {
  		  sender.sendMessage("Couldn't find the player " + args[0]);
  		  return true;
  	  }
  	  // Sends the matched UUID; returning false afterwards makes Bukkit also show the command's
  	  // usage text.
  	  sender.sendMessage(PlayerExist(args[0]));     
       
	return false;
    }
    public String PlayerExist(String nom) {
    	// Resolves the name to a UUID and returns it as text only if a player with that UUID
    	// appears among the server's known offline players, otherwise null.
    	for(OfflinePlayer op : Bukkit.getOfflinePlayers()) { 
    		if(op.getUniqueId().equals(Bukkit.getOfflinePlayer(nom).getUniqueId())) {
    			return op.getUniqueId().toString();
    		}
    	}
		return null;
    }
	
}
