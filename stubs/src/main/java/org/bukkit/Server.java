// Stand-in for a Bukkit server with one plug-in.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	public final Map<String, Player> players = new LinkedHashMap<>();
	public Map<String, Map<String, String>> commands;
	public JavaPlugin plugin;
	private final List<Listener> listeners = new ArrayList<>();
	private final Map<Integer, Task> tasks = new HashMap<>();
	private long now;
	private int lastId;

	private static class Task {
		Runnable run;
		long next, period;
	}

	public Server getPluginManager() {
		return this;
	}

	public Server getScheduler() {
		return this;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	public void enablePlugin(JavaPlugin plugin) {
		plugin.onEnable();
	}

	/**
	 * Bukkit would also call the plug-in's onDisable; this stub only drops listeners and tasks.
	 */
	public void disablePlugin(JavaPlugin plugin) {
		listeners.clear();
		tasks.clear();
	}

	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable run, long delay, long period) {
		Task t = new Task();
		t.run = run;
		t.next = now + Math.max(delay, 1);
		t.period = period;
		tasks.put(++lastId, t);
		return lastId;
	}

	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable run, long delay) {
		return scheduleSyncRepeatingTask(plugin, run, delay, 0);
	}

	public void cancelTask(int id) {
		tasks.remove(id);
	}

	public void tick(int n) {
		for (; n > 0; n--) {
			now++;
			for (Task t : tasks.values()) {
				if (t.next == now) {
					t.next += t.period;
					t.run.run();
				}
			}
			tasks.values().removeIf(t -> t.next == now);
		}
	}

	public void broadcastMessage(String message) {
		for (Player p : players.values()) {
			p.sendMessage(message);
		}
	}

	public void call(Object event) {
		for (Listener l : listeners) {
			for (Method m : l.getClass().getMethods()) {
				if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) {
					try {
						m.invoke(l, event);
					} catch (ReflectiveOperationException e) {
						throw new RuntimeException(e);
					}
				}
			}
		}
	}

	/**
	 * Bukkit checks the command's permission and replaces <command> in the usage text; this stub
	 * does neither and silently skips unknown names.
	 */
	public void command(CommandSender p, String line) {
		String[] w = line.split(" ");
		Map<String, String> c = commands.get(w[0]);
		if (c != null && !plugin.onCommand(p, new Command(w[0]), w[0], Arrays.copyOfRange(w, 1, w.length))) {
			p.sendMessage(c.get("usage"));
		}
	}
}
