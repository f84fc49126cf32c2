/*
 * Runs a per-player shield that /schild toggles. Switching it on adds the player's name to the
 * static schild list and starts a repeating task, keyed by name in stop, that draws an effect on
 * the player and pushes back nearby players. Each toggle also puts the player in sec, and a
 * delayed task later takes them out, so toggles are blocked until the cooldown ends. checkConfig
 * supplies default config keys, the shield task reads them when it starts, and onEnable caches
 * prefix and cooldown.
 */
package melmetec.YouTube;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class Main extends JavaPlugin implements Listener{
	
	/**
	 * Names of players whose shield is on; the quit and kick listeners also read it.
	 */
	public static ArrayList<String> schild = new ArrayList<String>();
	/**
	 * Players in their toggle cooldown, held as Player objects rather than names.
	 */
	public static ArrayList<Player> sec = new ArrayList<Player>();
	/**
	 * Scheduler task id of each running shield task, by player name; switching off removes the id
	 * and cancels that task.
	 */
	HashMap<String, Integer> stop = new HashMap<String, Integer>();
	ArrayList<Block> blocks = new ArrayList<Block>();
	public static String prefix = null;
	/**
	 * Seconds, cached in onEnable and read again when reload reruns it.
	 */
	public static int cooldown;
	
	
	public void onEnable() {
		System.out.println("[MC-Schutzschilder] Aktiviert");
		System.out.println("[MC-Schutzschilder] Plugin entwickelt von ShieldDev");
		System.out.println("[MC-Schutzschilder] Skype: shielddev");
		System.out.println("[MC-Schutzschilder] Website: www.shieldplugin.example");
		System.out.println("[MC-Schutzschilder] TeamSpeak: shieldplugin.example");
		getServer().getPluginManager().registerEvents(new PlayerLeaveServer(), this);
		getServer().getPluginManager().registerEvents(new JoinEvent(this), this);
		getServer().getPluginManager().registerEvents(new PlayerInteract(), this);
		loadConfig();
		checkConfig();
		prefix = ChatColor.DARK_GRAY + "[" + ChatColor.DARK_PURPLE + getConfig().getString("prefix") + ChatColor.DARK_GRAY + "]" + " ";
		cooldown = getConfig().getInt("cooldown");
	}
	
	/**
	 * Falls through to false for an unmatched case, e.g. /schild foo, or a bare /schild from the
	 * console, where p is null.
	 */
	public boolean onCommand (CommandSender sender, Command cmd, String label, String[] args){
		Player p = sender instanceof Player ? (Player)sender : null;
		if(cmd.getName().equalsIgnoreCase("schild")){
			if(args.length == 0 && p != null){
				if(p.hasPermission("schild.use")){
					if(sec.contains(p)){
						p.sendMessage(prefix + ChatColor.RED + "Warte " + cooldown + " Sekunden, bis du dein Schild wieder nutzt!");
						return true;
					}
					// The cooldown starts before the on/off branch, so switching on and switching
					// off are both throttled.
					StartCooldown(p);
					sec.add(p);
					if(schild.contains(p.getName())){
						schild.remove(p.getName());
						// Emptying schild above already stops the effect and the pushback, and
						// cancelling the stored task ends the repeating run itself.
						getServer().getScheduler().cancelTask(stop.remove(p.getName()));
						p.sendMessage(prefix + ChatColor.GOLD + "Dein Schild ist nun " + ChatColor.DARK_RED + "aus" + ChatColor.GOLD + "!");
						p.getWorld().playSound(p.getLocation(), Sound.CHEST_CLOSE, 1, 1);
					}else{
					schild.add(p.getName());
					p.sendMessage(prefix+ ChatColor.GOLD + "Dein Schild ist nun " + ChatColor.GREEN + "an" + ChatColor.GOLD + "!");
					p.getWorld().playSound(p.getLocation(), Sound.CHEST_OPEN, 1, 1);
					// Starts the repeating task only after the name is in schild, so the task's
					// first run already treats the player as shielded.
					Schild(p);
					}
				}else{
					p.sendMessage(prefix + ChatColor.GOLD + "Keine Rechte!");
				}
				return true;
			}else if(args.length == 1){
				if(args[0].equalsIgnoreCase("info")){
					if(sender.hasPermission("schild.admin")){
						sender.sendMessage(ChatColor.AQUA + "" + ChatColor.BOLD + "--------======[" + ChatColor.GOLD + "" + ChatColor.BOLD + "Schild Info" + ChatColor.AQUA + "" + ChatColor.BOLD + "]" + "======--------");
						sender.sendMessage(ChatColor.DARK_AQUA + "Plugin entwickelt von: " + ChatColor.GREEN + "ShieldDev");
						sender.sendMessage(ChatColor.DARK_AQUA + "Version: " + ChatColor.GREEN + "1.5");
						sender.sendMessage(ChatColor.AQUA + "" + ChatColor.BOLD + "--------======[" + ChatColor.GOLD + "" + ChatColor.BOLD + "Schild Info" + ChatColor.AQUA + "" + ChatColor.BOLD + "]" + "======--------");
					}else{
						sender.sendMessage(prefix + ChatColor.RED + "Keine Rechte!");
					}
					return true;
				}else if(args[0].equalsIgnoreCase("hilfe")){
					if(sender.hasPermission("schild.admin")){
						sender.sendMessage(ChatColor.AQUA + "" + ChatColor.BOLD + "--------======[" + ChatColor.GOLD + "" + ChatColor.BOLD + "Schild Hilfe" + ChatColor.AQUA + "" + ChatColor.BOLD + "]" + "======--------");
						sender.sendMessage(ChatColor.DARK_AQUA + "/schild " + ChatColor.GREEN + "Aktiviert/Deaktiviert das Schild");
						sender.sendMessage(ChatColor.DARK_AQUA + "/schild info " + ChatColor.GREEN + "Zeigt Informationen zum Plugin");
						sender.sendMessage(ChatColor.DARK_AQUA + "/schild hilfe " + ChatColor.GREEN + "Zeigt diese Hilfe-Seite an");
						sender.sendMessage(ChatColor.DARK_AQUA + "/schild reload " + ChatColor.GREEN + "Lädt die Config erneut!");
						sender.sendMessage(ChatColor.AQUA + "" + ChatColor.BOLD + "--------======[" + ChatColor.GOLD + "" + ChatColor.BOLD + "Schild Hilfe" + ChatColor.AQUA + "" + ChatColor.BOLD + "]" + "======--------");
					}else{
						sender.sendMessage(prefix + ChatColor.RED + "Keine Rechte!");
					}
					return true;
				}else if(args[0].equalsIgnoreCase("reload")){
					if(sender.hasPermission("schild.admin")){
						// Disabling and re-enabling reruns onEnable, so listeners are registered
						// again and prefix and cooldown are read again; the static lists keep
						// their contents, whose shields and cooldowns start again below.
						reloadConfig();
						Bukkit.getPluginManager().disablePlugin(this);
						Bukkit.getPluginManager().enablePlugin(this);
						for(Player pp : Bukkit.getOnlinePlayers()){
							if(schild.contains(pp.getName())){
								Schild(pp);
							}
						}
						// Every player still listed in sec gets a full new wait of cooldown
						// seconds.
						for(Player pp : sec){
							StartCooldown(pp);
						}
						getServer().broadcastMessage(prefix + ChatColor.GREEN + "Reload Complete!");
						checkConfig();
					}else{
						sender.sendMessage(prefix + ChatColor.RED + "Keine Rechte!");
					}
					return true;
				}
			}else if(args.length > 1){
				sender.sendMessage(prefix + ChatColor.DARK_AQUA + "Nutze: /schild, /schild info, /schild hilfe, /schild reload !");
				return true;
			}
		}
		return false;
	}
	
	public void Schild(Player p){
		// The config values are read once when the task is built, so an existing shield only picks
		// up a changed value when its task is rebuilt, as the reload branch does.
		int multiply = getConfig().getInt("multiply");
		double high = getConfig().getDouble("high");
		boolean enable = getConfig().getBoolean("enable_message");
		String message = getConfig().getString("message");
		int near = getConfig().getInt("near_radius");
		stop.put(p.getName(), getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
			
			@Override
			public void run() {
				if(schild.contains(p.getName())){
					playCircleEffekt(p.getLocation(), Effect.ENDER_SIGNAL, true);
				}
				for(Player pp: Bukkit.getOnlinePlayers()){
					// The same-world test has to come first, because Location.distance throws for
					// locations in different worlds.
					if(p != pp && p.getWorld() == pp.getWorld()){
					if(p.getLocation().distance(pp.getLocation()) <= near) {
						if(schild.contains(p.getName())){
							if(!pp.hasPermission("schild.ignore")){
								// Two shielded players never push each other.
								if(!schild.contains(pp.getName())){
									for(int i = 0; i < 10; i++){
										pp.getWorld().playEffect(pp.getLocation(), Effect.SMOKE, 4);
									}
									pp.getWorld().playSound(pp.getLocation(), Sound.ENDERDRAGON_WINGS, 1, 1);
									// The push reverses the target's own look direction and scales
									// it. For example, with multiply 2 and a target looking level
									// along +X, the vector becomes (-2, 0, 0), and setY then
									// replaces the vertical part with high, giving (-2, 1.0, 0) by
									// default.
									Vector v = pp.getLocation().getDirection().multiply(-multiply).setY(high);
									pp.setVelocity(v);
									if(enable == true){
										pp.sendMessage(prefix + ChatColor.RED + message);
									}
								}
							}
						}
					}			
				}
				}
			}
		}, 0L, 5L));
	}
	
	/**
	 * Copies the default values into the loaded config and writes the file.
	 */
	private void loadConfig(){
		FileConfiguration cfg = getConfig();
		cfg.options().copyDefaults(true);
		saveConfig();
	}
	
	/**
	 * Each missing key gets a fixed default and the file is saved, so later reads find a value;
	 * keys that already exist are left unchanged.
	 */
	private void checkConfig(){
		if(getConfig().get("multiply") == null){
			getConfig().set("multiply", 2);
			saveConfig();
		}
		if(getConfig().get("high") == null){
			getConfig().set("high", 1.0f);
			saveConfig();
		}
		if(getConfig().get("message") == null){
			getConfig().set("message", "Du darfst dich diesem Spieler nicht nähern!");
			saveConfig();
		}
		if(getConfig().get("enable_message") == null){
			getConfig().set("enable_message", false);
			saveConfig();
		}
		if(getConfig().get("near_radius") == null){
			getConfig().set("near_radius", 5);
			saveConfig();
		}
		if(getConfig().get("enable_join_item") == null){
			getConfig().set("enable_join_item", true);
			saveConfig();
		}
		if(getConfig().get("prefix") == null){
			getConfig().set("prefix", "Schild");
			saveConfig();
		}
		if(getConfig().get("cooldown") == null){
			getConfig().set("cooldown", 5);
			saveConfig();
		}
	}
	
	public void playCircleEffekt(Location l, Effect effect, boolean v){
    	// With v true, the effect plays nine times at one spot with data 0 through 8. With v
    	// false, the step jumps by 2 at i == 3, giving 0, 1, 2, 3, 5, 6, 7, 8, which is eight
    	// calls.
    	for(int i = 0; i <= 8; i=i+(!v && i == 3 ? 2 : 1))
    		l.getWorld().playEffect(l, effect, i);
    }
	
	/**
	 * The delay is 20*cooldown ticks, so a cooldown of 5 gives 100 ticks, about five seconds.
	 */
	public void StartCooldown(final Player p){
		getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
			
			@Override
			public void run() {
				sec.remove(p);
			}
		}, 20*cooldown);
	}

}
