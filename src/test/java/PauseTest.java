import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.*;
import org.microemu.app.ui.Message;

public class PauseTest extends GameTestBase {

    /**
     * Every test starts in tutorial play, state 7.
     */
    @Before
    public void play() {
        menu();
        tutorial();
        assertEquals(7, HellCanvas.state);
    }

    static void entry(int i) {
        while (HellCanvas.frame != i) {
            key(-4);
        }
        key(-5);
    }

    @Test
    public void rightSoftKeyPausesAndResumes() {
        Game game = HellCanvas.game;
        // Paused while he walks
        assertTrue(waitFor(() -> game.neighbour.state == 2, 400));
        // Right soft key pauses; the select key then must not resume.
        key(-7);
        int tick = game.tick, x = game.neighbour.posX;
        key(-5);
        frames(5);
        assertEquals(9, HellCanvas.state);
        assertEquals(tick, game.tick);
        assertEquals(x, game.neighbour.posX);
        key(-7);
        assertEquals(7, HellCanvas.state);
        // Resuming starts track 0 again; -1 means no track plays.
        assertEquals(0, MusicPlayer.currentTrack);
        frames(5);
        assertTrue(game.tick > tick && game.neighbour.posX != x);
    }

    // Hidden in play: paused, silent, and still paused once shown until the right soft key.
    // Hidden elsewhere (a menu, or already paused): shown again as it was.
    @Test
    public void hostHideAndShowPauseAndResume() {
        canvas.hideNotify();
        assertEquals(9, HellCanvas.state);
        assertEquals(-1, MusicPlayer.currentTrack);
        canvas.showNotify();
        frames(2);
        assertEquals(9, HellCanvas.state);
        canvas.hideNotify();
        canvas.showNotify();
        assertEquals(9, HellCanvas.state);
        key(-7);
        assertEquals(7, HellCanvas.state);
        // Back in the main menu with the cursor on 1, to see that hiding keeps it.
        HellCanvas.setState((byte) 2);
        key(-4);
        canvas.hideNotify();
        frames(2);
        canvas.showNotify();
        frames(1);
        assertEquals(2, HellCanvas.state);
        assertEquals(1, HellCanvas.frame);
    }

    @Test
    public void leftSoftKeyOpensTheInGameMenu() {
        Vector<String> asked = new Vector<>();
        Message.addListener((level, title, text, e) -> asked.add(text));
        key(-6);
        assertEquals(3, HellCanvas.state);
        assertEquals(-1, MusicPlayer.currentTrack);
        // Left from entry 0 wraps to entry 4.
        key(-3);
        assertEquals(4, HellCanvas.frame);
        key(-4);
        // States opened by entries 1 to 4; a tap at the top left brings each back to the in-game
        // menu, state 3.
        int[] opens = {4, 5, 3, 23};
        for (int i = 1; i < 5; i++) {
            entry(i);
            assertEquals(opens[i - 1], HellCanvas.state);
            canvas.pointerPressed(10, 10);
            assertEquals(3, HellCanvas.state);
        }
        // One of those entries shows a message, which may come some frames later.
        assertTrue(waitFor(() -> asked.size() == 1, 20));
        entry(0);
        assertEquals(7, HellCanvas.state);
        assertEquals(0, MusicPlayer.currentTrack);
        key(-6);
        // Entry 4, then the right soft key, leaves for the main menu.
        entry(4);
        key(-7);
        assertEquals(2, HellCanvas.state);
    }
}
