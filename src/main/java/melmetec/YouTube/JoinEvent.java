/*
 * Removes every ender eye from a joining player's inventory, then, if the config flag
 * enable_join_item is true and the player holds schild.use, gives one new ender eye named Schild
 * that carries the shared static lore list.
 */
package melmetec.YouTube;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class JoinEvent implements Listener {
	
	private Main plugin;
	
	public JoinEvent(Main instance){
		
		this.plugin = instance;
	}
	
	/**
	 * Shared static list that is set as the lore of each item handed out at join.
	 */
	public static ArrayList<String> lore = new ArrayList<String>();
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e){
		Player p = e.getPlayer();
		// Removing first means a rejoining player does not end up with a second eye, and remove
		// takes every stack of that material, not only the named item.
		if(p.getInventory().contains(Material.EYE_OF_ENDER)){
			p.getInventory().remove(Material.EYE_OF_ENDER);
		}
		if(plugin.getConfig().getBoolean("enable_join_item") == true){
		if(p.hasPermission("schild.use")){
			ItemStack schild = new ItemStack(Material.EYE_OF_ENDER);
			ItemMeta meta = schild.getItemMeta();
			meta.setDisplayName(ChatColor.LIGHT_PURPLE + "Schild");
			meta.setLore(lore);
			schild.setItemMeta(meta);
			p.getInventory().addItem(schild);
		}
		}
	}
	
}
