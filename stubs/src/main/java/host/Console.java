// Stand-in for a Bukkit server's console: loads the plug-in and carries out typed lines.
package host;

import java.io.File;
import java.util.*;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Loads the plug-in named in plugin.yml, installs its server as Bukkit's, then turns each typed
 * line into player changes or events; a joining player is placed in world at 0 64 0 before the
 * join event fires.
 */
public class Console implements CommandSender {
	public final Server server = new Server();
	private final Map<String, PlayerInventory> inventories = new HashMap<>();
	private final Map<String, World> worlds = new HashMap<>();

	public Console(File plugins) throws Exception {
		Map<String, Object> yml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		server.commands = (Map) yml.get("commands");
		server.plugin = (JavaPlugin) Class.forName((String) yml.get("main")).newInstance();
		server.plugin.dataFolder = new File(plugins, (String) yml.get("name"));
		Bukkit.server = server;
		server.enablePlugin(server.plugin);
	}

	public static void main(String[] args) throws Exception {
		Console console = new Console(new File("plugins"));
		Scanner in = new Scanner(System.in, "UTF-8");
		while (in.hasNextLine()) {
			String line = in.nextLine();
			System.out.println("> " + line);
			console.run(line);
		}
	}

	public void run(String line) {
		String[] w = line.split(" ");
		Player p = server.players.get(w.length > 1 ? w[1] : "");
		switch (w[0]) {
		case "join":
			p = new Player(w[1], inventories.computeIfAbsent(w[1], name -> new PlayerInventory()));
			p.permissions.addAll(Arrays.asList(w).subList(2, w.length));
			server.players.put(w[1], p);
			run("tp " + w[1] + " world 0 64 0 0 0");
			server.call(new PlayerJoinEvent(p));
			break;
		case "tp":
			double[] n = Arrays.stream(w, 3, 8).mapToDouble(Double::parseDouble).toArray();
			p.location = new Location(worlds.computeIfAbsent(w[2], name -> new World()), n[0], n[1], n[2], n[3], n[4]);
			break;
		case "cmd":
			p.performCommand(line.split(" ", 3)[2]);
			break;
		case "give":
			p.getInventory().addItem(new ItemStack(Material.valueOf(w[2])));
			break;
		case "use":
			server.call(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, p.getInventory().items.stream().findFirst().orElse(null)));
			break;
		case "console":
			server.command(this, line.substring(8));
			break;
		case "tick":
			server.tick(Integer.parseInt(w[1]));
			break;
		case "kick":
			server.call(new PlayerKickEvent(p));
			// a kicked player then quits
		case "quit":
			server.call(new PlayerQuitEvent(p));
			server.players.remove(w[1]);
		}
	}

	public boolean hasPermission(String permission) {
		return true;
	}

	public void sendMessage(String text) {
		System.out.println(text.replaceAll("\u00a7.", ""));
	}
}
