/*
 * One MIDlet launch is shared by all tests through the static display and canvas, and the Start
 * Game command run before each test puts the game back on its menu at level 0 with score 0. The
 * helpers read the canvas's private fields and commands by reflection and keep in step with the
 * game by polling. press waits out the event queue and then for keyCode to read 97, and awaitSafe
 * waits for the safe with no delay ticks left. The tests then assert on gameState numbers, the
 * code and the guess rows.
 */
import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Timer;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.launcher.Launcher;

// plays the MIDlet in MicroEmulator's headless host, by keypad and menu
public class MrCrackerTest {
	/**
	 * set by launch, and set again when the exit test relaunches the host, so tests run after it
	 * use the new MIDlet's display
	 */
	static DisplayAccess display;
	static GameCanvas canvas;

	@BeforeClass
	public static void launch() throws Exception {
		// set before the host starts so the AWT code it runs needs no screen
		System.setProperty("java.awt.headless", "true");
		// records are kept in memory, and MrCracker is loaded by the system class loader rather
		// than by the host's own
		Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "MrCracker" });
		display = MIDletBridge.getMIDletAccess().getDisplayAccess();
		// the cast below waits until the canvas is current
		await("the canvas", () -> display.getCurrent() instanceof GameCanvas);
		canvas = (GameCanvas) display.getCurrent();
	}

	// each test starts on the menu at the first level, as Start Game leaves it
	@Before
	public void startGame() throws Exception {
		display.commandAction(command("Start Game", 0), canvas);
	}

	/**
	 * getDeclaredField looks only at the object's own class, so an inherited field throws
	 * NoSuchFieldException
	 */
	static Object field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	/**
	 * getCommands is not public on Displayable, so it is invoked reflectively on the canvas; the
	 * launch test checks the order it gives
	 */
	static Vector<?> commands() throws Exception {
		Method method = Displayable.class.getDeclaredMethod("getCommands");
		method.setAccessible(true);
		return (Vector<?>) method.invoke(canvas);
	}

	// the n-th command of the canvas with that label
	static Command command(String label, int n) throws Exception {
		for (Object command : commands()) {
			// n counts down only on matching labels, so command("Exit", 1) skips the first Exit
			// and returns the second
			if (((Command) command).getLabel().equals(label) && n-- == 0) {
				return (Command) command;
			}
		}
		// with no n-th match the test fails with the label as its message
		throw new AssertionError(label);
	}

	static void await(String what, BooleanSupplier condition) throws Exception {
		// polls every 5 ms for up to 20 s; the condition is checked before the deadline, so one
		// that turns true on the last poll still passes
		for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean(); Thread.sleep(5)) {
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
		}
	}

	static void awaitState(int state) throws Exception {
		await("state " + state, () -> canvas.gameState == state);
	}

	// a key press and release, then the ticks that take it in
	static void press(int key) throws Exception {
		display.keyPressed(key);
		display.keyReleased(key);
		handleEvents();
		// the release alone does not show a tick ran, so this also waits for keyCode to read 97
		await("key " + key, () -> canvas.keyCode == 97);
	}

	// waits until the display has handled the events sent so far
	static void handleEvents() throws Exception {
		CountDownLatch handled = new CountDownLatch(1);
		// callSerially runs the runnable after the events already queued, so the count-down marks
		// them handled; after 5 s the test fails
		display.getDisplay().callSerially(handled::countDown);
		assertTrue(handled.await(5, TimeUnit.SECONDS));
	}

	static int[] code() throws Exception {
		// only the first codeLength entries of targetCode are taken, and the copy keeps tests from
		// writing into the canvas's array
		return Arrays.copyOf((int[]) field(canvas, "targetCode"), (Integer) field(canvas, "codeLength"));
	}

	static int attemptsLeft() throws Exception {
		return (Integer) field(canvas, "attemptsLeft");
	}

	// waits for the safe of a level, past the ticks that hold it
	static void awaitSafe(int level) throws Exception {
		// gameState 4 at the right level is not enough; the static GameTimer.delayTicks must also
		// have run down to 0
		await("safe of level " + level, () -> canvas.gameState == 4 && canvas.level == level
				&& GameTimer.delayTicks == 0);
	}

	static void enter(int... digits) throws Exception {
		for (int i = 0; i < digits.length; i++) {
			// MIDP digit key codes follow KEY_NUM0 in order, so digit 5 presses KEY_NUM5
			press(Canvas.KEY_NUM0 + digits[i]);
		}
	}

	// four distinct digits, none of them in the code
	static int[] wrongRow() throws Exception {
		int[] row = new int[4];
		int[] code = code();
		// digits run from 1 upward, skipping the four in the code; e.g. code {2,5,7,9} gives
		// {1,3,4,6}, and with four distinct code digits the search ends by 8
		for (int digit = 1, i = 0; i < 4; digit++) {
			if (digit != code[0] && digit != code[1] && digit != code[2] && digit != code[3]) {
				row[i++] = digit;
			}
		}
		return row;
	}

	static void startAtSafe() throws Exception {
		// from the menu, key 5 starts the game
		press(Canvas.KEY_NUM5);
		awaitSafe(0);
	}

	@Test
	public void launchOpensTheMenuWithItsCommands() throws Exception {
		assertSame(canvas, display.getCurrent());
		assertEquals(0, canvas.gameState);
		String labels = "";
		for (Object command : commands()) {
			labels += ((Command) command).getLabel() + ";";
		}
		assertEquals("Help;Start Game;Exit;Exit;", labels);
	}

	@Test
	public void menuScrollsWithinItsBounds() throws Exception {
		// e.g. a canvas 200 high gives (260 - 200) / 5 = 12
		int maxScroll = (260 - canvas.getHeight()) / 5;
		// at the top, key 2 must leave the offset at 0
		press(Canvas.KEY_NUM2);
		assertEquals(0, field(canvas, "scrollOffset"));
		press(Canvas.KEY_NUM8);
		assertEquals(1, field(canvas, "scrollOffset"));
		press(Canvas.KEY_NUM2);
		assertEquals(0, field(canvas, "scrollOffset"));
		// maxScroll + 1 presses, one more than needed, check that key 8 stops at the bound
		for (int i = 0; i <= maxScroll; i++) {
			press(Canvas.KEY_NUM8);
		}
		assertEquals(maxScroll, field(canvas, "scrollOffset"));
	}

	@Test
	public void newGameReachesTheSafeOfTheFirstLevel() throws Exception {
		startAtSafe();
		int[] code = code();
		assertEquals(4, code.length);
		for (int i = 0; i < 4; i++) {
			assertTrue(code[i] >= 1 && code[i] <= 9);
			for (int j = 0; j < i; j++) {
				assertNotEquals(code[i], code[j]);
			}
		}
		assertEquals(7, attemptsLeft());
	}

	@Test
	public void guessFillsTheRowAndIsScored() throws Exception {
		startAtSafe();
		int[] code = code();
		int[] wrong = wrongRow();
		int[][] guesses = (int[][]) field(canvas, "guesses");
		// the repeated digit and the 0 are not added, so the row holds only code[0]
		enter(code[0], code[0], 0);
		assertArrayEquals(new int[] { code[0], 0, 0, 0, 0, 0 }, guesses[0]);
		enter(code[2], wrong[0], wrong[1]);
		assertArrayEquals(new int[] { code[0], code[2], wrong[0], wrong[1], 0, 0 }, guesses[0]);
		// code[0] in its place shows as itself, code[2] out of place as -2, and each absent digit
		// as -1
		assertArrayEquals(new int[] { code[0], -2, -1, -1, 0, 0 }, ((int[][]) field(canvas, "feedback"))[0]);
		// only the digit guessed in its place is revealed
		assertArrayEquals(new int[] { code[0], 0, 0, 0, 0, 0 }, (int[]) field(canvas, "revealedCode"));
		assertEquals(6, attemptsLeft());
		assertEquals(4, canvas.gameState);
	}

	@Test
	public void crackedCodeAddsTheScoreAndStartsTheSecondLevel() throws Exception {
		// read after the reset, so the baseline is the score of a fresh game
		int score = (Integer) field(canvas, "score");
		startAtSafe();
		enter(code());
		awaitState(6);
		assertTrue((Integer) field(canvas, "score") > score);
		awaitSafe(1);
		assertEquals(6, attemptsLeft());
	}

	@Test
	public void codeCrackedOnTheLastTryWinsTheRound() throws Exception {
		startAtSafe();
		// six wrong rows out of seven attempts leave exactly one
		for (int i = 0; i < 6; i++) {
			enter(wrongRow());
		}
		assertEquals(1, attemptsLeft());
		enter(code());
		awaitState(6);
		awaitSafe(1);
	}

	@Test
	public void crackingTheSecondLevelShowsTheDemoEnding() throws Exception {
		startAtSafe();
		enter(code());
		awaitSafe(1);
		enter(code());
		awaitState(10);
		awaitState(0);
	}

	@Test
	public void outOfTriesEndsTheGame() throws Exception {
		startAtSafe();
		for (int i = 0; i < 7; i++) {
			enter(wrongRow());
		}
		awaitState(8);
		awaitState(0);
	}

	@Test
	public void heldKeyActsOnTheMenuOnly() throws Exception {
		// on the menu a repeat event scrolls like a press
		display.keyRepeated(Canvas.KEY_NUM8);
		handleEvents();
		assertEquals(1, field(canvas, "scrollOffset"));
		startAtSafe();
		int[] code = code();
		press(Canvas.KEY_NUM5);
		// each repeat waits for the tick, so a repeat that added a digit would show up in the row
		for (int i = 0; i < 10; i++) {
			display.keyRepeated(Canvas.KEY_NUM5);
			handleEvents();
			await("the repeat", () -> canvas.keyCode == 97);
		}
		display.keyReleased(Canvas.KEY_NUM5);
		assertEquals(4, canvas.gameState);
		assertEquals(0, canvas.level);
		assertArrayEquals(code, code());
		// only the one press put a 5 in the row; the ten repeats added nothing
		assertArrayEquals(new int[] { 5, 0, 0, 0, 0, 0 }, ((int[][]) field(canvas, "guesses"))[0]);
	}

	@Test
	public void helpShowsAnAlertUntilDismissed() throws Exception {
		display.commandAction(command("Help", 0), canvas);
		await("the alert", () -> display.getCurrent() instanceof Alert);
		Alert alert = (Alert) display.getCurrent();
		assertTrue(alert.getString().contains("from '1' to '9'"));
		assertNotNull(alert.getImage());
		// after 3 s the alert is still current, so only the dismiss command closes it
		Thread.sleep(3000);
		assertSame(alert, display.getCurrent());
		display.commandAction(Alert.DISMISS_COMMAND, alert);
		await("the canvas", () -> display.getCurrent() == canvas);
	}

	@Test
	public void startGameCommandReturnsToTheMenu() throws Exception {
		startAtSafe();
		enter(code());
		awaitSafe(1);
		// Start Game in the middle of a level resets state, level and score with no wait
		display.commandAction(command("Start Game", 0), canvas);
		assertEquals(0, canvas.gameState);
		assertEquals(0, canvas.level);
		assertEquals(0, field(canvas, "score"));
	}

	@Test
	public void bothExitCommandsGoBackToTheLauncher() throws Exception {
		for (int n = 0; n < 2; n++) {
			MIDlet midlet = MIDletBridge.getCurrentMIDlet();
			display.commandAction(command("Exit", n), canvas);
			// each Exit ends the MIDlet and hands the host back to its launcher, and the MIDlet's
			// context is dropped
			assertTrue(MIDletBridge.getCurrentMIDlet() instanceof Launcher);
			assertNull(MIDletBridge.getMIDletContext(midlet));
			// the host's class loader stops a destroyed MIDlet's timers; the system one does not
			((Timer) field(canvas, "timer")).cancel();
			// relaunches so that the next Exit, and later tests, have a running MIDlet and a new
			// canvas
			launch();
		}
	}
}
