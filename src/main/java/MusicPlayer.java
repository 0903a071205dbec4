import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Plays one looping track at a time from /music/<track>.mid through the host's MMAPI. A device
 * without sound leaves play silent.
 */
public final class MusicPlayer {
    // 0 while music is on, 1 while it is off.
    public static int musicDisabled = 0;
    public static int currentTrack = -1;
    private static Player player;

    /**
     * synchronized so that a play and a stop from different threads cannot both handle player at
     * once.
     */
    public static final synchronized void playMusic(int track) {
        // The old track is always closed first. With music off, nothing plays and currentTrack
        // stays -1.
        stopMusic();
        if (musicDisabled == 1) {
            return;
        }
        currentTrack = track;
        try {
            InputStream in = MusicPlayer.class.getResourceAsStream("/music/" + track + ".mid");
            player = Manager.createPlayer(in, "audio/midi");
            // -1 loops the track until it is stopped.
            player.setLoopCount(-1);
            player.start();
        } catch (Throwable e) {
            System.out.println("music off: " + e);
        }
    }

    public static final synchronized void stopMusic() {
        currentTrack = -1;
        if (player != null) {
            player.close();
            player = null;
        }
    }
}
