import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PlayTest extends GameTestBase {

    @Test
    public void anItemFromACodeSlotIsSetAndTheNeighbourFiresIt() {
        waitFor(() -> HellCanvas.state == 2, 100);
        // Stage 0 and maxUnlocked 1 with level 2 unlocked, so the level select reaches entry 1,
        // stage 1.
        MapScene.stage = 0;
        HellCanvas.setState((byte) 2);
        HellCanvas.unlocked[2] = true;
        HellCanvas.maxUnlocked = 1;
        key(-5);
        key(-2);
        key(-5);
        key(-5);
        assertTrue(waitFor(() -> HellCanvas.state == 18, 100));
        key(-5);
        assertEquals(7, HellCanvas.state);
        assertEquals(1, MapScene.stage);
        assertEquals(0, MusicPlayer.currentTrack);
        // Behind the neighbour once he is upstairs, to the code slot downstairs on the left
        waitFor(() -> game().neighbour.posY < 140, 400);
        walkTo(95);
        key(-1);
        // Up at the code slot adds a second item, and the player returns to state 10.
        assertTrue(waitFor(() -> game().inventory.size() == 2 && game().player.state == 10, 200));
        // Key 51 is '3'; it selects an item of type 15.
        key(51);
        byte[] item = (byte[]) game().inventory.elementAt(game().selectedIndex);
        assertEquals(15, item[2]);
        walkTo(115);
        key(-1);
        assertTrue(waitFor(() -> game().player.state == 6, 100));
        key(-5);
        assertTrue(waitFor(() -> game().player.state == 10 && game().inventory.size() == 1, 200));
        // item[4] 2: set, not yet fired.
        assertEquals(2, item[4]);
        // Back turned to his way, until he comes round to the zone
        walkTo(60);
        assertTrue(waitFor(() -> item[4] == 3, 2000));
        assertEquals(5, game().neighbour.state);
        // Firing scores 100, and the player was not caught.
        assertEquals(100, game().score);
        assertFalse(game().lost);
    }

    @Test
    public void theTimeCountsBySeconds() throws Exception {
        play(0);
        int start = game().timeLeft;
        // Level one starts with 200 seconds.
        assertEquals(200, start);
        frames(3);
        assertEquals(start, game().timeLeft);
        // The time follows the clock: three frames change nothing, 1.1 seconds take one second
        // off.
        Thread.sleep(1100);
        frames(3);
        assertEquals(start - 1, game().timeLeft);
    }

    @Test
    public void winningSavesTheProgressAndEndsOnTheScoreScreen() {
        // From 0, winning stage 2 must raise maxUnlocked to 3.
        HellCanvas.maxUnlocked = 0;
        play(2);
        for (int k = 0; k < game().map.levelRows.length; k++) {
            // Every row's item fired wins the level.
            game().map.levelRows[k][4] = 3;
        }
        frames(1);
        assertTrue(game().won);
        assertEquals(3, HellCanvas.maxUnlocked);
        // Winning raises maxUnlocked but sets no unlocked flag.
        assertFalse(HellCanvas.unlocked[4]);
        HellCanvas.maxUnlocked = 0;
        // Reloading shows that the win was saved.
        HellCanvas.loadRecords();
        assertEquals(3, HellCanvas.maxUnlocked);
        assertTrue(waitFor(() -> HellCanvas.state == 16, 40));
        // The last level opens no level after it.
        play(5);
        game().won = true;
        frames(1);
        // Winning stage 5 sets maxUnlocked to 5, not 6.
        assertEquals(5, HellCanvas.maxUnlocked);
    }

    @Test
    public void beingCaughtOrOutOfTimeLosesAndOpensTheEndMenu() {
        play(0);
        Neighbour neighbour = game().neighbour;
        neighbour.reset();
        neighbour.ready = true;
        // He walks on floor 250 from 585 toward 630, so the next frame catches the player.
        neighbour.state = 2;
        neighbour.posX = 585;
        neighbour.targetX = 630;
        neighbour.targetY = 250;
        frames(1);
        assertTrue(game().lost);
        assertEquals(5, game().player.state);
        assertTrue(waitFor(() -> game().menuOpen, 40));
        // Down, then select, picks the end menu's second entry, state 16; select alone retries,
        // state 11.
        key(-2);
        key(-5);
        assertEquals(16, HellCanvas.state);

        play(0);
        game().timeLeft = 0;
        frames(1);
        assertTrue(game().lost);
        assertTrue(waitFor(() -> game().menuOpen, 40));
        key(-5);
        assertEquals(11, HellCanvas.state);
    }

    @Test
    public void keySevenMidWalkSwitchesSpeedAndTheWalkGoesOn() {
        play(0);
        PlayerActor player = game().player;
        waitFor(() -> game().neighbour.posY < 140, 400);
        walkTo(450);
        // 55 is '7': pressed once, walked left 7 frames, then pressed again.
        key(55);
        key(-3);
        frames(7);
        key(55);
        int x = player.posX;
        frames(6);
        assertEquals(2, player.state);
        // After the second switch, 6 frames move 30 pixels, 5 a frame.
        assertEquals(x - 30, player.posX);
    }

    @Test
    public void theStageFourPhoneStopsRingingAfter150Frames() {
        play(4);
        byte[] phone = game().map.levelRows[0];
        // Rung once the neighbour has left its zone for his next stop
        assertTrue(waitFor(() -> game().neighbour.carrying, 400));
        // ringTicks at 0 starts the 150-frame count now.
        game().map.ringTicks = 0;
        phone[4] = 2;
        // After 140 frames it still rings, and it stops within 20 more.
        frames(140);
        assertEquals(2, phone[4]);
        assertTrue(waitFor(() -> phone[4] == 0, 20));
    }

    @Test
    public void keyNineWatchesTheNeighbourUntilAnotherKey() {
        play(3);
        key(57);
        // Key 57, '9', puts the camera 78 pixels left of him, held between 0 and 440.
        assertEquals(Math.max(0, Math.min(game().neighbour.posX - 78, 440)), MapScene.cameraX);
        key(-2);
        // Any other key ends the watch; the camera is then at 440.
        assertEquals(440, MapScene.cameraX);
    }
}
