import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The start: the class the host runs. It makes the canvas, loads the saved progress and runs the
 * loop that acts on the last key and repaints, one frame at a time.
 */
public final class GameMIDlet extends MIDlet implements Runnable {

    public static GameMIDlet instance;
    // Put into the SMS texts after the channel code, and handed to the recommend dialog.
    public static String smsChannel = "LVM";
    public static String smsGameId = "30";

    public static final int FRAME_MILLIS = 80;

    private HellCanvas canvas;
    /**
     * volatile because pauseApp and destroyApp clear it from another thread, and run must see that
     * to stop.
     */
    private volatile Thread loop;

    protected void startApp() {
        // Only the first start builds the canvas and loads the records; a resume after a pause
        // keeps them and only starts a new loop.
        if (canvas == null) {
            instance = this;
            canvas = new HellCanvas();
            HellCanvas.midlet = this;
            // One entry per level-select entry; the last level is 6.
            HellCanvas.unlocked = new boolean[7];
            HellCanvas.loadRecords();
        }
        Display.getDisplay(this).setCurrent(canvas);
        // Any older loop thread ends at its next check, because loop no longer points to it.
        loop = new Thread(this);
        loop.start();
    }

    protected void pauseApp() {
        loop = null;
    }

    protected void destroyApp(boolean unconditional) {
        loop = null;
        MusicPlayer.stopMusic();
    }

    public static final void quit() {
        instance.destroyApp(true);
        instance.notifyDestroyed();
    }

    // Some handsets send other codes for the soft keys: Motorola -21/-22, LG -202/-203.
    public static final int minisoyoKeyConvert(int keyCode) {
        switch (keyCode) {
            case -21:
            case -202:
                return -6;
            case -22:
            case -203:
                return -7;
            default:
                return keyCode;
        }
    }

    public void run() {
        Thread self = Thread.currentThread();
        while (loop == self) {
            long start = System.currentTimeMillis();
            frame();
            long rest = FRAME_MILLIS - (System.currentTimeMillis() - start);
            try {
                // The sleep is at least 1 ms even when a frame takes longer than 80 ms, so the
                // loop always gives way.
                Thread.sleep(rest > 1 ? rest : 1);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    // One frame: the last key is acted on, then the canvas is painted.
    final void frame() {
        int key = canvas.lastKey;
        // -300 means no key is waiting. It is reset before handling, so each key is acted on once.
        if (key != -300) {
            canvas.lastKey = -300;
            canvas.handleKey(key);
        }
        // After quitting the canvas is gone: there is nothing left to paint.
        if (canvas.isShown()) {
            canvas.repaint();
            // Waits for the paint to finish, so the frame's time includes drawing.
            canvas.serviceRepaints();
        }
    }
}
