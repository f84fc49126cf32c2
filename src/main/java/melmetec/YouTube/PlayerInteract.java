/*
 * Makes a right click, in the air or on a block, with an eye of ender whose display name is
 * light-purple "Schild" run the schild command for the player. The event is cancelled so the
 * item's own use does not happen.
 */
package melmetec.YouTube;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class PlayerInteract implements Listener {
	
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e){
		if(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK){
			// An empty hand gives a null item, so that is checked first. Calling equals on the
			// expected name means an item with no display name simply fails the test.
			if(e.getItem() != null && e.getItem().getType() == Material.EYE_OF_ENDER && (ChatColor.LIGHT_PURPLE + "Schild").equals(e.getItem().getItemMeta().getDisplayName())){
				e.setCancelled(true);
				e.getPlayer().performCommand("schild");
			}
		}
	}

}
