import static org.junit.Assert.*;

import org.junit.*;

public class SoundTest extends GameTestBase {

    @Before
    public void soundOn() {
        MusicPlayer.musicDisabled = 0;
        menu();
    }

    // Up/down wrap over on/off; confirm (key, top-right) sets it, cancel (key, top-left) keeps
    // it; the cursor opens on the current setting.
    @Test
    public void soundMenuFromTheMainMenu() {
        // Each row: direction key; close by -5 (0), -6 (2), touching top-right (1) or top-left
        // (3); expected musicDisabled. Either direction flips the setting.
        int[][] steps = {{-2, 0, 1}, {-1, 1, 0}, {-1, 1, 1}, {-2, 0, 0}, {-2, 2, 0}, {-2, 3, 0}};
        for (int[] s : steps) {
            key(-4);
            key(-5);
            assertEquals(4, HellCanvas.state);
            assertEquals(MusicPlayer.musicDisabled, HellCanvas.frame);
            key(s[0]);
            if (s[1] % 2 == 0) {
                key(s[1] == 0 ? -5 : -6);
            } else {
                canvas.pointerPressed(s[1] == 1 ? 220 : 10, 10);
            }
            assertEquals(2, HellCanvas.state);
            assertEquals(s[2], MusicPlayer.musicDisabled);
        }
    }

    // Turning music off in play (in-game menu, sound) stops the track and keeps later ones off.
    @Test
    public void soundOffFromTheInGameMenu() {
        tutorial();
        assertEquals(0, MusicPlayer.currentTrack);
        key(-6);
        assertEquals(3, HellCanvas.state);
        key(-4);
        key(-5);
        assertEquals(4, HellCanvas.state);
        // Down from on, then confirm, sets musicDisabled to 1.
        key(-2);
        key(-5);
        assertEquals(3, HellCanvas.state);
        key(-5);
        assertEquals(7, HellCanvas.state);
        assertEquals(-1, MusicPlayer.currentTrack);
    }

    @Test
    public void aStagePlaysTrackStageHalvedAndStageSixTrackZero() {
        play(3);
        // Stage 3 plays track 3 / 2 = 1 in integer division.
        assertEquals(1, MusicPlayer.currentTrack);
        HellCanvas.setState((byte) 2);
        tutorial();
        assertEquals(0, MusicPlayer.currentTrack);
    }
}
