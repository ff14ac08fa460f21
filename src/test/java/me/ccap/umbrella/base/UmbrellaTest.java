/*
 * Runs the plug-in end to end by feeding console scripts to a new Server for each run and checking
 * what it printed. run points System.out at a UTF-8 buffer and restores it in finally, so each
 * call sees only its own script's output. That output is player messages as "[name] text" and
 * block reports as "world x y z: TYPE data" plus any contents. BUILT is the shared opening: it
 * joins an op, switches the umbrella on and moves them to 10 64 20, so an umbrella stands before
 * the test's own lines run.
 */
package me.ccap.umbrella.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.junit.Test;

/** Drives the plug-in through the stand-in server's console, loaded from the real plugin.yml. */
public class UmbrellaTest {
	static final String NL = System.lineSeparator();
	static final String ON = ChatColor.AQUA + "You have enabled Umbrella! Your head is covered! :)";
	static final String OFF = ChatColor.RED + "You have disabled Umbrella! Cover your head! :(";
	static final String BUILT = "join alice op\nalice /umbrella\nmove alice 10 64 20\n";

	/** Feeds the lines to a new server and returns what it printed. */
	static String run(String lines) throws Exception {
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			// Returns once a stop line or the end of input is reached, and the end of input also
			// disables the plug-in.
			new Server().run(new BufferedReader(new StringReader(lines)));
		} finally {
			System.setOut(console);
		}
		return out.toString("UTF-8");
	}

	static void assertPrinted(String out, String... lines) {
		for (String line : lines) {
			// Appending NL makes each expected line match only a whole line end, so "WOOL 1" would
			// not match a printed "WOOL 14".
			assertTrue(line + " in:\n" + out, out.contains(line + NL));
		}
	}

	@Test
	public void commandSwitchesOnThenOffForAnOp() throws Exception {
		// Exact equality also proves that nothing else was printed, such as a "cannot do" line.
		assertEquals("[alice] " + ON + NL + "[alice] " + OFF + NL, run("join alice op\nalice /umbrella\nalice /umbrella\n"));
	}

	@Test
	public void vaultDecidesWhenRegisteredElseOnlyOpsPass() throws Exception {
		// With no Vault service, bob, who is not an op, gets no message and no umbrella, so the
		// block above him stays AIR.
		String out = run("join bob\nbob /umbrella\nmove bob 10 64 20\nblock world 9 67 21\n");
		assertEquals("world 9 67 21: AIR 0" + NL, out);
		// The reload re-enables the plug-in after the service is registered; from then on alice,
		// an op without the grant, gets no message while bob does.
		out = run("join alice op\njoin bob\nvault bob umbrella.use\nreload\nalice /umbrella\nbob /umbrella\n");
		assertEquals("[bob] " + ON + NL, out);
	}

	@Test
	public void moveBuildsTheUmbrellaOverThePlayer() throws Exception {
		// For a player at 10 64 20, the pole is at x 9, z 21, y 66 to 67, and the canopy is
		// centred at 9 68 21.
		String out = run(BUILT + "block world 9 67 21\nblock world 9 66 21\nblock world 9 68 21\n"
				+ "block world 10 68 21\nblock world 11 67 21\nblock world 11 67 22\nblock world 8 68 20\n");
		assertPrinted(out, "world 9 67 21: FENCE 0", "world 9 66 21: FENCE 0", "world 9 68 21: WOOL 11",
				"world 10 68 21: WOOL 14", "world 11 67 21: WOOL 14", "world 11 67 22: WOOL 3", "world 8 68 20: WOOL 3");
	}

	@Test
	public void nextMovePutsBackThenBuildsAgain() throws Exception {
		// The chest with contents at 9 68 21 is covered by the first build; moving to 11 64 20
		// shifts the pole to x 10, so 9 68 21 becomes canopy.
		String out = run("join alice op\nalice /umbrella\nblock world 9 68 21 CHEST 5 gold\nmove alice 10 64 20\n"
				+ "move alice 11 64 20\nblock world 9 68 21\nblock world 9 67 21\nblock world 10 68 21\n"
				+ "alice /umbrella\nmove alice 11 64 20\nblock world 9 68 21\nblock world 10 68 21\n");
		assertTrue(out, out.contains("world 9 68 21: WOOL 14" + NL + "world 9 67 21: AIR 0" + NL + "world 10 68 21: WOOL 11"));
		// Once the umbrella is off, the last move only puts blocks back, so the chest returns with
		// its contents and 10 68 21 returns to air.
		assertTrue(out, out.endsWith("world 9 68 21: CHEST 5 gold" + NL + "world 10 68 21: AIR 0" + NL));
	}

	@Test
	public void leavingTeleportWorldChangeAndRespawnPutTheBlocksBack() throws Exception {
		for (String action : new String[] {"quit alice", "kick alice", "teleport alice 50 64 50", "world alice nether",
				"respawn alice"}) {
			assertPrinted(run(BUILT + action + "\nblock world 9 67 21\nblock world 9 68 21\n"),
					"world 9 67 21: AIR 0", "world 9 68 21: AIR 0");
		}
	}

	@Test
	public void disablingPutsBackTheBlocksOfEveryPlayer() throws Exception {
		// Bob at 30 64 20 has his pole at x 29, and the reload must clear both umbrellas.
		String out = run(BUILT + "join bob op\nbob /umbrella\nmove bob 30 64 20\nreload\n"
				+ "block world 9 67 21\nblock world 29 67 21\n");
		assertPrinted(out, "world 9 67 21: AIR 0", "world 29 67 21: AIR 0");
	}
}
