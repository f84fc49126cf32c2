/*
 * When a shielded player quits or is kicked, the handler drops them from the cooldown list and
 * runs /schild as them, so the command's toggle switches the shield off and cancels its task.
 */
package melmetec.YouTube;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerLeaveServer implements Listener {
	
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent e){
		if(Main.schild.contains(e.getPlayer().getName())){
			// Clearing sec first keeps the cooldown check from rejecting the command.
			Main.sec.remove(e.getPlayer());
			e.getPlayer().performCommand("schild");
		}
	}
	
	@EventHandler
	public void onPlayerKick(PlayerKickEvent e){
		if(Main.schild.contains(e.getPlayer().getName())){
			Main.sec.remove(e.getPlayer());
			e.getPlayer().performCommand("schild");
		}
	}

}
