/*
 * Drives the plug-in end to end through the host console. Each test starts a fresh console over a
 * temporary plugins folder, with an optional config.yml, and replays console lines such as join,
 * tp, cmd, give and tick. It then checks the saved config, the messages players got, their
 * velocities and their inventories. start must run before run, p or said, because it sets the
 * console and config path they read. Main's static collections are cleared first because they
 * outlive any one console.
 */
package melmetec.YouTube;

import static org.junit.Assert.*;

import java.nio.file.*;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

import host.Console;

public class MainTest {
	
	Console c;
	Path config;
	
	/**
	 * A non-null yml is written as config.yml before the console enables the plug-in, so the
	 * plug-in reads it on enable; null leaves no file. Returns the config file's text once the
	 * lines have run.
	 */
	String start(String yml, String... lines) throws Exception{
		Main.schild.clear();
		Main.sec.clear();
		Path folder = Files.createTempDirectory("plugins");
		config = Files.createDirectories(folder.resolve("Schild")).resolve("config.yml");
		if(yml != null){
			Files.write(config, yml.getBytes());
		}
		c = new Console(folder.toFile());
		return run(lines);
	}
	
	String run(String... lines) throws Exception{
		for(String l : lines){
			c.run(l);
		}
		// The file is read after the lines, so the result shows whatever the plug-in last saved.
		return new String(Files.readAllBytes(config), "UTF-8");
	}
	
	Player p(String name){
		return c.server.players.get(name);
	}
	
	/**
	 * The stub player has already stripped colour codes, so messages compare as plain text.
	 */
	String said(String name){
		return String.join("|", p(name).messages);
	}
	
	@Test
	public void startWritesMissingDefaults() throws Exception{
		// Only cooldown is given. It keeps its value 7 and stays first, and each other key follows
		// with the value the plug-in writes as its default.
		assertEquals("cooldown: 7\nmultiply: 2\nhigh: 1.0\nmessage: Du darfst dich diesem Spieler nicht nähern!\nenable_message: false\nnear_radius: 5\nenable_join_item: true\nprefix: Schild\n", start("cooldown: 7"));
	}
	
	@Test
	public void schildSwitchesAfterCooldownWithPermission() throws Exception{
		// Alice switches on, then tries again at once and again after 99 ticks; both tries get the
		// 5-second wait. After one more tick, 100 in all, she switches off. Bob lacks schild.use,
		// so he only gets the rights message.
		start(null, "join Alice schild.use", "join Bob", "cmd Alice schild", "cmd Alice schild", "tick 99", "cmd Alice schild", "tick 1", "cmd Alice schild", "cmd Bob schild");
		assertTrue(said("Alice").matches(".*an!(\\|.*Warte 5 Sekunden.*){2}\\|.*aus!"));
		assertEquals("[Schild] Keine Rechte!", said("Bob"));
	}
	
	@Test
	public void shieldPushesOnlyOthersNearby() throws Exception{
		// Alice and Frank switch shields on. Bob is 3 away from them in the same world, Carol 6
		// away, Dave in another world, and Eve holds schild.ignore.
		start("enable_message: true", "join Alice schild.use", "join Frank schild.use", "join Eve schild.ignore", "join Bob", "tp Bob world 0 64 3 0 0", "join Carol",
				"tp Carol world 0 64 6 0 0", "join Dave", "tp Dave nether 0 64 0 0 0", "cmd Frank schild", "cmd Alice schild", "tick 1");
		// For yaw 0 and pitch 0, Bob's stub direction is (0, 0, 1). The expected vector is that
		// times -2, with y replaced by 1.0.
		assertEquals("0.00 1.00 -2.00", p("Bob").velocity.toString());
		assertTrue(said("Bob").startsWith("[Schild] Du darfst dich diesem Spieler nicht nähern!"));
		// Clearing the velocity lets the next check see only pushes made after this point. None
		// come in the following four ticks.
		p("Bob").velocity = null;
		run("tick 4");
		for(String n : new String[] {"Bob", "Carol", "Dave", "Eve", "Frank"}){
			assertNull(n, p(n).velocity);
		}
		// After 100 more ticks Frank's cooldown has passed, so he can switch off. Alice's shield
		// alone must then push Bob again within five ticks.
		run("tick 100", "cmd Frank schild");
		p("Bob").velocity = null;
		run("tick 5");
		assertNotNull(p("Bob").velocity);
	}
	
	@Test
	public void infoAndHilfeNeedAdminOtherArgumentsShowUsage() throws Exception{
		// Bob's "schild a b" gets the plug-in's own usage reply. His "schild a" makes onCommand
		// return false, so the stub server sends the plugin.yml usage line instead.
		start(null, "join Alice schild.admin", "join Bob", "cmd Alice schild info", "cmd Alice schild hilfe", "cmd Bob schild info", "cmd Bob schild hilfe", "cmd Bob schild a b", "cmd Bob schild a");
		// Alice, who holds schild.admin, gets ten messages for info and hilfe together.
		assertEquals(10, p("Alice").messages.size());
		assertEquals("[Schild] Keine Rechte!|[Schild] Keine Rechte!|[Schild] Nutze: /schild, /schild info, /schild hilfe, /schild reload !|/schild [info|hilfe|reload]", said("Bob"));
	}
	
	@Test
	public void consoleReloadReadsEditedConfigAndRestartsTasks() throws Exception{
		// Alice's shield is on before the config is overwritten by hand. Bob stands where she
		// does.
		start(null, "join Alice schild.use", "join Bob", "cmd Alice schild");
		Files.write(config, "prefix: Wall\ncooldown: 2\n".getBytes());
		// After the reload the edited keys stay first and the missing defaults follow them.
		assertTrue(run("console schild reload", "console schild", "tick 40", "cmd Alice schild", "cmd Alice schild").startsWith("prefix: Wall\ncooldown: 2\nmultiply: 2\n"));
		// The new prefix and 2-second cooldown take effect at once. After 40 ticks Alice can
		// switch off, and her immediate retry is told to wait 2 seconds.
		assertEquals("[Schild] Dein Schild ist nun an!|[Wall] Reload Complete!|[Wall] Dein Schild ist nun aus!|[Wall] Warte 2 Sekunden, bis du dein Schild wieder nutzt!", said("Alice"));
		// Bob is pushed after the reload, so the repeating shield work runs again.
		assertNotNull(p("Bob").velocity);
	}
	
	@Test
	public void joinReplacesEnderEyesWithOneSchild() throws Exception{
		// The console keeps each name's inventory across quit and join, so the join handler sees
		// the eye given earlier. Alice, with schild.use, ends holding exactly one item, the named
		// Schild. Bob, without it, ends with none.
		start(null, "join Alice schild.use", "give Alice EYE_OF_ENDER", "quit Alice", "join Alice schild.use", "join Bob", "give Bob EYE_OF_ENDER", "quit Bob", "join Bob");
		assertEquals(1, p("Alice").getInventory().items.size());
		assertEquals(ChatColor.LIGHT_PURPLE + "Schild", p("Alice").getInventory().items.get(0).getItemMeta().getDisplayName());
		assertTrue(p("Bob").getInventory().items.isEmpty());
	}
	
	@Test
	public void quitAndKickSwitchShieldOff() throws Exception{
		start(null, "join Alice schild.use", "join Bob schild.use", "cmd Alice schild", "cmd Bob schild", "quit Alice");
		// The kick event is called directly because the console's kick line falls through to quit.
		// That would fire a quit event too, and kick would not be tested alone.
		c.server.call(new PlayerKickEvent(p("Bob")));
		// Both shields were on, so an empty Main.schild shows that quit and kick each switched
		// theirs off.
		assertTrue(Main.schild.isEmpty());
	}
	
	@Test
	public void onlyTheSchildItemSwitchesShield() throws Exception{
		// With enable_join_item false, the given plain eye is Alice's only item, at index 0.
		start("enable_join_item: false", "join Alice schild.use", "give Alice EYE_OF_ENDER");
		ItemStack eye = p("Alice").getInventory().items.get(0);
		PlayerInteractEvent click = new PlayerInteractEvent(p("Alice"), Action.RIGHT_CLICK_AIR, eye);
		c.server.call(click);
		assertFalse(click.cancelled);
		// The stub ItemStack returns its stored meta, so renaming here changes the item the same
		// event object carries.
		eye.getItemMeta().setDisplayName(ChatColor.LIGHT_PURPLE + "Schild");
		c.server.call(click);
		assertTrue(click.cancelled);
		// Only the second click, with the named item, switched the shield on.
		assertEquals("[Schild] Dein Schild ist nun an!", said("Alice"));
	}
	
}
