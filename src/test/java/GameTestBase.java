import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;

/**
 * Starts the real GameMIDlet once per test JVM inside MicroEmulator without a window, as its
 * Headless main does. The tests then stop the game's loop and step its frames themselves.
 */
public abstract class GameTestBase {

    /**
     * Static, so every test class in the JVM shares one running game.
     */
    protected static HellCanvas canvas;

    @BeforeClass
    public static void startGame() throws Exception {
        // Only the first class run starts the emulator; later classes reuse its canvas.
        if (canvas == null) {
            // The system class loader loads the MIDlet, so the game statics the tests read are the
            // ones it runs on.
            Thread host = new Thread(() -> org.microemu.app.Headless.main(new String[] {"--usesystemclassloader", "GameMIDlet"}));
            // A daemon thread does not keep the JVM alive once the tests end.
            host.setDaemon(true);
            host.start();
            // Polls for up to 20 seconds until the MIDlet shows its canvas.
            long end = System.currentTimeMillis() + 20000;
            while (canvas == null && System.currentTimeMillis() < end) {
                Thread.sleep(20);
                if (GameMIDlet.instance != null) {
                    canvas = (HellCanvas) Display.getDisplay(GameMIDlet.instance).getCurrent();
                }
            }
        }
        // Pausing stops the game's own loop, so from here only frames() advances it.
        GameMIDlet.instance.pauseApp();
        // Lets the loop finish its last frame
        Thread.sleep(3 * GameMIDlet.FRAME_MILLIS);
    }

    protected static Game game() {
        return HellCanvas.game;
    }

    protected static void frames(int n) {
        for (int i = 0; i < n; i++) {
            GameMIDlet.instance.frame();
        }
    }

    // A key press acted on in the next frame
    protected static void key(int code) {
        canvas.keyPressed(code);
        frames(1);
    }

    /**
     * Checks before each frame, so a condition already true steps none; after maxFrames frames the
     * last check decides.
     */
    protected static boolean waitFor(BooleanSupplier condition, int maxFrames) {
        for (int i = 0; i < maxFrames; i++) {
            if (condition.getAsBoolean()) {
                return true;
            }
            frames(1);
        }
        return condition.getAsBoolean();
    }

    // The main menu, once the splash screens are over
    protected static void menu() {
        // Forces state 2 even if the wait ran out.
        waitFor(() -> HellCanvas.state >= 2, 100);
        HellCanvas.setState((byte) 2);
        frames(1);
    }

    // Starts the level of a stage through the start sequence and its ready screen.
    protected static void play(int stage) {
        waitFor(() -> HellCanvas.state == 2, 100);
        MapScene.stage = (byte) stage;
        HellCanvas.setState((byte) 11);
        waitFor(() -> HellCanvas.state == 18, 100);
        key(-5);
    }

    // Holds the direction key until the player stands at x, pressing it again after each door.
    protected static void walkTo(int x) {
        PlayerActor player = HellCanvas.game.player;
        // Stops within 6 pixels of x, after 300 frames, or once a tutorial card shows.
        for (int i = 0; i < 300 && Math.abs(player.posX - x) >= 6 && !HellCanvas.tutorialCardShown; i++) {
            // Presses only in state 10, so a door that changes the state ends the press until it
            // is back.
            if (player.state == 10) {
                canvas.keyPressed(player.posX > x ? -3 : -4);
            }
            frames(1);
        }
        // Releases both directions, whichever one was held.
        canvas.keyReleased(-3);
        canvas.keyReleased(-4);
        frames(1);
    }

    // From the main menu into the tutorial's play as a user gets there: level select entry 0, its
    // ready screen, its first card confirmed.
    protected static void tutorial() {
        key(-5);
        // Up until frame 0 puts the cursor on entry 0.
        while (HellCanvas.frame > 0) {
            key(-1);
        }
        key(-5);
        waitFor(() -> HellCanvas.state == 18, 100);
        key(-5);
        waitFor(() -> HellCanvas.tutorialCardShown, 100);
        key(-5);
    }

    // The saved record of the game's store, or null while there is none
    protected static byte[] record() throws Exception {
        RecordStore store = RecordStore.openRecordStore(HellCanvas.saveName, true);
        // Record 1 is the id a new store gives its first record.
        byte[] data = store.getNumRecords() > 0 ? store.getRecord(1) : null;
        store.closeRecordStore();
        return data;
    }
}
