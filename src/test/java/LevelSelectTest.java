import static org.junit.Assert.*;

import java.lang.reflect.Field;

import org.junit.*;

public class LevelSelectTest extends GameTestBase {

    // The level select from the main menu, cursor on entry 0, with maxUnlocked 2
    @Before
    public void levelSelect() {
        menu();
        // Set before the level select opens, so its cursor limit uses 2.
        HellCanvas.maxUnlocked = 2;
        key(-5);
        assertEquals(10, HellCanvas.state);
        // Up until the cursor sits on entry 0.
        while (HellCanvas.frame > 0) {
            key(-1);
        }
    }

    // Strip row of a level's icon in the last paint's queue: 0 open, 34 locked
    static int iconRow(int level) throws Exception {
        Field values = RenderQueue.class.getDeclaredField("values");
        values.setAccessible(true);
        for (int[] v : (int[][]) values.get(null)) {
            // A queued item with first value 64, source x level * 34 and height 34 is that level's
            // icon; v[4] is its source y.
            if (v[0] == 64 && v[3] == level * 34 && v[5] == 34) {
                return v[4];
            }
        }
        // -1 when no icon of that level was queued.
        return -1;
    }

    @Test
    public void cursorStopsAtMaxUnlockedPlusOneAndFurtherIconsAreLocked() throws Exception {
        key(-1);
        assertEquals(0, HellCanvas.frame);
        for (int i = 0; i < 5; i++) {
            // Five presses down still stop at 3, which is maxUnlocked plus one.
            key(-2);
        }
        assertEquals(3, HellCanvas.frame);
        assertEquals(0, iconRow(3));
        assertEquals(34, iconRow(4));
    }

    @Test
    public void unlockedLevelOpensItsIntroAndStarts() {
        // With level 2 unlocked, selecting it opens its intro instead of the buy prompt.
        HellCanvas.unlocked[2] = true;
        key(-2);
        key(-2);
        key(-5);
        assertTrue(HellCanvas.inSubmenu);
        // Level select entry 2 sets stage 1.
        assertEquals(1, MapScene.stage);
        key(-4);
        assertEquals(0, HellCanvas.frame);
        assertEquals(1, HellCanvas.pageCount);
        key(-6);
        assertFalse(HellCanvas.inSubmenu);
        assertEquals(2, HellCanvas.frame);
        canvas.pointerPressed(220, 10);
        assertTrue(HellCanvas.inSubmenu);
        canvas.pointerPressed(220, 10);
        assertEquals(11, HellCanvas.state);
        assertTrue(waitFor(() -> HellCanvas.state == 18, 60));
    }

    @Test
    public void lockedLevelOpensTheBuyPromptAndBackReturnsToTheMenu() {
        HellCanvas.unlocked[3] = false;
        for (int i = 0; i < 3; i++) {
            key(-2);
        }
        key(-5);
        assertEquals(22, HellCanvas.state);
        key(-6);
        canvas.pointerPressed(10, 10);
        assertEquals(2, HellCanvas.state);
    }
}
