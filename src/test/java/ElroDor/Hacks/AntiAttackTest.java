package ElroDor.Hacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import ElroDor.NPC.NPC;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;

/** Each test feeds the stand-in start lines: Steve is an op, Alex is not, and a zombie stands by; ids are read from what the start prints. */
public class AntiAttackTest {
	/**
	 * Each help line is sent as its own message, so the tests put the receiver's prefix before
	 * every line.
	 */
	private static final String HELP = "§7Available Commands:\n \n§a> §7/§3antiattack reload §e| §cReload the config.yml\n \n§7Version-Build§e:§a 1.0§c by Jon Sample\n";
	/**
	 * Expected kick text: the config's & codes become § and each %#% becomes a new line, going by
	 * the config text checked in configIsWrittenAtStart.
	 */
	private static final String KICK = "§7[§6Network§7]\n\n§4HackDetection found Attack-Hacks\n§3The following line contains a list of attack - hacks that could have been used\n\n§c§nAimBot | ClickAimBot | ForceField";

	/**
	 * A fresh folder per test keeps one test's config.yml from reaching another.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private CraftServer server;
	/**
	 * Entity ids keep counting across tests, so they are read from the start's output and never
	 * written in.
	 */
	private String alex, zombie;

	/** Starts the server; config, when not null, is config.yml before the start. */
	private File start(String config) throws Exception {
		File file = new File(folder.getRoot(), "AntiAttack/config.yml");
		if (config != null) {
			file.getParentFile().mkdirs();
			Files.write(file.toPath(), config.getBytes(StandardCharsets.UTF_8));
		}
		// With the plugins setting pointed at the temporary folder, the plugin's data folder is
		// the AntiAttack folder that file lives in.
		System.setProperty("plugins", folder.getRoot().getPath());
		// The detection entries are static and would otherwise carry over from the previous test's
		// server.
		DamageManager.detections.clear();
		server = CraftServer.start();
		run("join Steve op");
		// trim drops the newline printed after the id.
		alex = run("join Alex").trim();
		zombie = run("spawn zombie").trim();
		return file;
	}

	/** What the start prints for these lines. */
	private String run(String... lines) throws Exception {
		// Swaps System.out so everything the lines print lands in out; finally restores the
		// console even when a line throws.
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// UTF-8 on both ends keeps the § signs intact for the comparisons.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			for (String line : lines) {
				server.line(line);
			}
		} finally {
			System.setOut(console);
		}
		return out.toString("UTF-8");
	}

	/**
	 * Each attack is its own line; an empty result means nothing at all was printed.
	 */
	private String hits(String name, String target, int count) throws Exception {
		String out = "";
		for (int i = 0; i < count; i++) {
			out += run(name + " attacks " + target);
		}
		return out;
	}

	private List<String> spawned(String out) {
		List<String> ids = new ArrayList<>();
		// Only spawn packets sent to Steve count, in printed order; other packets and other
		// receivers are skipped.
		Matcher m = Pattern.compile("Steve <- PacketPlayOutNamedEntitySpawn entity (\\d+)").matcher(out);
		while (m.find()) {
			ids.add(m.group(1));
		}
		return ids;
	}

	@Test
	public void configIsWrittenAtStart() throws Exception {
		String text = new String(Files.readAllBytes(start(null).toPath()), StandardCharsets.UTF_8);
		assertTrue(text.startsWith("# Supports multi lines by useing %#% for a new line\n"));
		Map<String, Object> config = new Yaml().load(text);
		assertEquals(true, config.get("MobDetection"));
		assertTrue(((Map<?, ?>) config.get("KickMessages")).get("AttackTool").toString().startsWith("&7[&6Network&7]%#%"));
	}

	@Test
	public void existingValueStaysAndMobDetectionOffCountsOnlyPlayers() throws Exception {
		File file = start("MobDetection: false\n");
		String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		assertTrue(text.contains("MobDetection: false") && text.contains("AttackTool"));
		// With MobDetection off, four zombie hits show nothing, while four hits on Alex still show
		// six copies.
		assertEquals(0, spawned(hits("Steve", zombie, 4)).size());
		assertEquals(6, spawned(hits("Steve", alex, 4)).size());
	}

	@Test
	public void helpForOpAndConsole() throws Exception {
		start(null);
		// The final newline gets no prefix, so "§7Available Commands:\n \n" becomes "Steve <-
		// §7Available Commands:\nSteve <-  \n".
		assertEquals(HELP.replaceAll("(?m)^", "Steve <- "), run("Steve /antiattack"));
		assertEquals(HELP.replaceAll("(?m)^", "console <- "), run("antiattack"));
	}

	@Test
	public void othersGetOnlyTheUsage() throws Exception {
		start(null);
		// A non-op gets only the usage, with or without reload, and so does the console for an
		// unknown argument.
		assertEquals("Alex <- /antiattack\n", run("Alex /antiattack"));
		assertEquals("Alex <- /antiattack\n", run("Alex /antiattack reload"));
		assertEquals("console <- /antiattack\n", run("antiattack foo"));
	}

	@Test
	public void reloadReadsMobDetectionButNotTheKickText() throws Exception {
		File file = start(null);
		// Overwritten after start, so only the reload can pick up MobDetection false.
		Files.write(file.toPath(), "KickMessages:\n  AttackTool: other\nMobDetection: false\n".getBytes(StandardCharsets.UTF_8));
		assertEquals("Steve <- §7[§cAntiAttack§7] §aConfig.yml has been reloaded successfully!\n", run("Steve /antiattack reload"));
		assertEquals(0, spawned(hits("Steve", zombie, 4)).size());
		List<String> npcs = spawned(hits("Steve", alex, 4));
		hits("Steve", npcs.get(0), 1);
		hits("Steve", npcs.get(1), 1);
		// The kick still uses the text read at start, not "other".
		assertTrue(run("tick 1").contains("Steve kicked: " + KICK + "\n"));
	}

	@Test
	public void fourthHitSpawnsSixNpcsThatFollowAndGo() throws Exception {
		start(null);
		// With the default config, four hits on Alex and three on the zombie print nothing; only
		// the fourth zombie hit shows copies.
		assertEquals("", hits("Steve", alex, 4) + hits("Steve", zombie, 3));
		String out = hits("Steve", zombie, 1);
		List<String> npcs = spawned(out);
		assertEquals(6, npcs.size());
		// Exactly six printed lines, so the fourth hit prints nothing besides the six spawn
		// packets.
		assertEquals(6, out.split("\n").length);
		// Steve stands at 0 64 0 with yaw 0, looking along +Z, so this copy is 0.9 behind him and
		// 0.5 up: 0.0 64.5 -0.9.
		assertTrue(out.contains("entity " + npcs.get(5) + " at 0.0 64.5 -0.9\n"));
		NPC npc = (NPC) server.world.getHandle().getEntity(Integer.parseInt(npcs.get(0)));
		CraftPlayer player = (CraftPlayer) Bukkit.getPlayerExact("Steve");
		// The copy is invisible and shares Steve's profile, yet the world still counts only Steve
		// and Alex as players.
		assertTrue(npc.invisible);
		assertSame(player.getProfile(), npc.getProfile());
		assertEquals(2, server.world.getHandle().players.size());
		// A fifth hit shows six more copies.
		assertEquals(6, spawned(hits("Steve", zombie, 1)).size());
		// With yaw -90 Steve looks along +X, so after one tick the copy follows to 0.9 behind him:
		// x = 10 - 0.9 = 9.1.
		run("Steve tp 10 64 0 -90 0", "tick 1");
		assertEquals(9.1, npc.locX, 1e-9);
		assertEquals(64.5, npc.locY, 1e-9);
		// Still present after 29 ticks in all; the next tick removes it, so attacking it prints no
		// entity.
		run("tick 28");
		assertSame(npc, server.world.getHandle().getEntity(npc.id));
		assertEquals("no entity " + npc.id + "\n", run("tick 1", "Steve attacks " + npc.id));
	}

	@Test
	public void windowClosingResetsBothCounters() throws Exception {
		start(null);
		List<String> npcs = spawned(hits("Steve", zombie, 4));
		hits("Steve", npcs.get(0), 1);
		// After 26 ticks the window has closed: one zombie hit shows nothing, and one more copy
		// hit is no longer the second, so the next tick kicks no one.
		assertEquals("", run("tick 26"));
		assertEquals("", hits("Steve", zombie, 1) + hits("Steve", npcs.get(1), 1) + run("tick 1"));
	}

	@Test
	public void twoNpcHitsKickOnTheNextTick() throws Exception {
		start(null);
		List<String> npcs = spawned(hits("Steve", zombie, 4));
		// Alex's hit leaves the copy in place; Steve's first hit removes it, so hitting it again
		// finds no entity.
		assertEquals("", hits("Alex", npcs.get(0), 1) + hits("Steve", npcs.get(0), 1));
		assertEquals("no entity " + npcs.get(0) + "\n", hits("Steve", npcs.get(0), 1));
		assertEquals("", hits("Steve", npcs.get(1), 1));
		// The kick waits for the next tick.
		assertEquals("Steve kicked: " + KICK + "\n", run("tick 1"));
		assertEquals(null, Bukkit.getPlayerExact("Steve"));
		// By the tick after the kick, the remaining copies are gone as well.
		run("tick 1");
		assertEquals("no entity " + npcs.get(2) + "\n", hits("Alex", npcs.get(2), 1));
	}

	@Test
	public void quitDropsTheEntry() throws Exception {
		start(null);
		// Three hits, then a rejoin; the fourth hit shows nothing, so quitting cleared the count.
		hits("Steve", zombie, 3);
		run("quit Steve", "join Steve");
		assertEquals("", hits("Steve", zombie, 1));
	}
}
