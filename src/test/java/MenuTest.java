import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.*;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.ui.Message;

/**
 * Name order makes z_, which quits the MIDlet, run last.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuTest extends GameTestBase {

    static void open(int entry) {
        menu();
        while (HellCanvas.frame != entry) {
            key(-4);
        }
        key(-5);
    }

    @Test
    public void a_cursorWrapsAndEachEntryOpensItsScreen() {
        Vector<String> asked = new Vector<>();
        Message.addListener((level, title, text, e) -> asked.add(text));
        menu();
        // Left from entry 0 wraps to 6, and right from 6 wraps back to 0.
        key(-3);
        assertEquals(6, HellCanvas.frame);
        key(-4);
        assertEquals(0, HellCanvas.frame);
        // State opened by each of the seven main menu entries, in order.
        int[] opens = {10, 4, 5, 6, 2, 14, 13};
        for (int i = 0; i < 7; i++) {
            open(i);
            assertEquals(opens[i], HellCanvas.state);
            // Entry 5 closes with the left soft key; the others close with a tap at the top left.
            if (i == 5) {
                key(-6);
            } else {
                canvas.pointerPressed(10, 10);
            }
            assertTrue(waitFor(() -> HellCanvas.state == 2, 10));
        }
        // The contact message may come some frames later, so it is polled.
        assertTrue(waitFor(() -> asked.toString().contains("http://contact@studio.example"), 20));
    }

    @Test
    public void b_guidePagesClampAtBothEnds() {
        open(2);
        key(-3);
        assertEquals(0, HellCanvas.frame);
        for (int i = 0; i < 4; i++) {
            key(-4);
        }
        assertEquals(2, HellCanvas.frame);
        key(-7);
        assertEquals(2, HellCanvas.state);
        open(3);
        key(-5);
        assertEquals(2, HellCanvas.state);
    }

    // pageCount = (count - 1) / perPage + 1; one page out wraps; arrows only toward a page
    @Test
    public void c_pagedTextCountsAndWrapsPages() {
        String[] lines = new String[28];
        java.util.Arrays.fill(lines, "x");
        // {count, page, pages, items queued: lines and arrows}
        int[][] cases = {{28, -1, 3, 9}, {28, 0, 3, 11}, {28, 1, 3, 12}, {28, 3, 3, 11}, {20, 1, 2, 11}, {0, 0, 1, 0}};
        for (int[] c : cases) {
            RenderQueue.drawCount = 0;
            assertEquals(c[2], HellCanvas.drawPagedText(lines, c[0], 20, 120, 20, (byte) 10, 0, 300, 100, c[1]));
            assertEquals(c[3], RenderQueue.drawCount);
        }
    }

    // Last: headless MicroEmulator shows its launcher once the MIDlet quits. No frame is stepped
    // after it: serviceRepaints would wait for the canvas, which is no longer shown.
    @Test
    public void z_exitConfirmQuitsTheMIDlet() {
        open(6);
        // This tap confirms the exit, and the MIDlet quits at once.
        canvas.pointerPressed(220, 10);
        assertTrue(MIDletBridge.getCurrentMIDlet() instanceof org.microemu.app.launcher.Launcher);
    }
}
