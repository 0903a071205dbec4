import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class LevelUnlockTest extends SmsTestBase {

    @Test
    public void lockedLevelEndsUnpaidAtLevelSelect() throws Exception {
        // Select opens the level select, down moves to level 1, select picks it; level 1 is
        // locked.
        keys(-5, -2, -5);
        assertEquals(22, HellCanvas.state);
        key(-7);
        settle();
        assertEquals(20, HellCanvas.state);
        key(-5);
        assertEquals(10, HellCanvas.state);
        assertFalse(HellCanvas.unlocked[1]);
    }

    @Test
    public void paidUnlockIsSaved() throws Exception {
        // Kept so the finally block can put the store back as it was.
        byte[] saved = record();
        paid();
        keys(-5, -2, -5, -7);
        settle();
        try {
            assertEquals(Arrays.asList(sms("YXBY15", "IF12")), sent);
            assertTrue(HellCanvas.state == 10 && HellCanvas.inSubmenu && HellCanvas.unlocked[1]);
            // Byte 2 is level 1's unlocked flag, after byte 0 for maxUnlocked.
            assertEquals(1, record()[2]);
        } finally {
            HellCanvas.unlocked[1] = false;
            // With no record before the test, the whole store is deleted.
            if (saved == null) {
                RecordStore.deleteRecordStore(HellCanvas.saveName);
            } else {
                RecordStore store = RecordStore.openRecordStore(HellCanvas.saveName, true);
                store.setRecord(1, saved, 0, saved.length);
                store.closeRecordStore();
            }
        }
    }
}
