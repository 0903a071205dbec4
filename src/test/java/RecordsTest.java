import static org.junit.Assert.*;

import javax.microedition.rms.RecordStore;

import org.junit.*;

public class RecordsTest extends GameTestBase {

    /**
     * unlocked replaces the game's array itself.
     */
    static void save(int max, boolean... unlocked) {
        HellCanvas.maxUnlocked = (byte) max;
        HellCanvas.unlocked = unlocked;
        HellCanvas.saveRecords();
    }

    // As the next start: fresh statics, then loadRecords
    static void restart() {
        // Values no load would keep, so a load that skips them shows.
        HellCanvas.maxUnlocked = 9;
        MapScene.stage = 9;
        HellCanvas.unlocked = new boolean[7];
        HellCanvas.loadRecords();
    }

    @Test
    public void savedProgressIsLoadedAtTheNextStartAndShown() throws Exception {
        save(3, false, true, false, true, false, false, true);
        // Byte 0 is maxUnlocked, then one byte per unlocked flag.
        assertArrayEquals(new byte[] {3, 0, 1, 0, 1, 0, 0, 1}, record());
        restart();
        assertEquals(3, HellCanvas.maxUnlocked);
        // Loading sets the stage to maxUnlocked.
        assertEquals(3, MapScene.stage);
        assertArrayEquals(new boolean[] {false, true, false, true, false, false, true}, HellCanvas.unlocked);
        menu();
        key(-5);
        // The level select opens with its cursor at 4, one past maxUnlocked 3.
        assertEquals(4, HellCanvas.frame);
    }

    // No store yet: all at 0. A new store gets record 1, later saves replace it. A short record
    // keeps what was read before it ends.
    @Test
    public void recordRules() throws Exception {
        RecordStore.deleteRecordStore(HellCanvas.saveName);
        restart();
        assertEquals(0, HellCanvas.maxUnlocked);
        assertEquals(0, MapScene.stage);
        save(1, true, false, false, false, false, false, false);
        // The second save replaces record 1 rather than adding one.
        save(2, false, true, true, false, false, false, false);
        assertArrayEquals(new byte[] {2, 0, 1, 1, 0, 0, 0, 0}, record());
        RecordStore store = RecordStore.openRecordStore(HellCanvas.saveName, false);
        // Two bytes: maxUnlocked 5 and unlocked[0]; the other flags keep restart's false.
        store.setRecord(1, new byte[] {5, 1}, 0, 2);
        store.closeRecordStore();
        restart();
        assertEquals(5, HellCanvas.maxUnlocked);
        assertArrayEquals(new boolean[] {true, false, false, false, false, false, false}, HellCanvas.unlocked);
    }
}
