import java.util.Vector;

/**
 * The level HellCanvas plays: the map, the player and the neighbour, the carried items, the time
 * left, the score and how the level ends.
 */
public final class Game {

    public MapScene map;
    public PlayerActor player;
    public Neighbour neighbour;
    // Frames of play since the level started
    public int tick;
    public boolean won;
    public boolean lost;
    // The tick at which the level was won or lost
    public int finishTick;
    public int score;
    // The end menu: 0 plays the level again, 1 shows the score
    public boolean menuOpen;
    // The carried items: level rows handed out by the code slots
    public Vector inventory = new Vector();
    public int selectedIndex;
    // The first item shown in the 5-slot toolbar
    public int scrollOffset;
    // Seconds of play left
    public int timeLeft;
    private long clock;
    private boolean ended;
    private int fired;

    public Game() {
        map = new MapScene(this);
        player = new PlayerActor(this);
        neighbour = new Neighbour(this);
    }

    public final void initLevel() {
        tick = 0;
        map.reset();
        player.reset();
        player.finished = false;
        neighbour.reset();
        inventory.removeAllElements();
        selectedIndex = 0;
        scrollOffset = 0;
        score = 0;
        fired = 0;
        // Levels of more than six rows get the longer limit; the limits are in tenths of a second.
        timeLeft = MapScene.limits[MapScene.rowCount > 6 ? 1 : 0] / 10;
        clock = System.currentTimeMillis();
        won = false;
        lost = false;
        menuOpen = false;
        ended = false;
        // Cleared here so that a help-2 purchase left over from the last level cannot add its two
        // minutes at the start of this one.
        HellCanvas.cutsceneDone = false;
        Config.eventActive = false;
        GameFlags.watchNeighbour = false;
    }

    private boolean isTutorial() {
        return MapScene.stage == 6 && HellCanvas.levelActive;
    }

    public final void update() {
        tick++;
        if (HellCanvas.cutsceneDone) {
            // Help 2 was bought: two more minutes
            HellCanvas.cutsceneDone = false;
            timeLeft += 120;
        }
        player.update();
        player.checkHazards();
        // While a tutorial card is shown the neighbour waits.
        if (!HellCanvas.tutorialCardShown) {
            neighbour.update();
        }
        if (GameFlags.watchNeighbour) {
            map.setCamera(neighbour.posX, neighbour.posY);
        } else {
            map.setCamera(player.posX, player.posY);
        }
        // Rows at status 3 have fired. The score grows by 100 for each row that fired since the
        // last frame, so two rows firing at once give 200.
        int done = 0;
        for (int k = 0; k < map.levelRows.length; k++) {
            if (map.levelRows[k][4] == 3) {
                done++;
            }
        }
        if (done > fired) {
            score += 100 * (done - fired);
        }
        // Set even when done falls, so each firing scores once.
        fired = done;
        if (!won && !lost) {
            // A win is checked before a catch, so the last row firing wins even in the frame he
            // meets the player. A level with no rows is won on its first update.
            if (done == map.levelRows.length) {
                won = true;
            } else if (neighbour.catches(player)) {
                lost = true;
                player.setState((byte) 5);
            } else if (timeLeft <= 0) {
                lost = true;
            }
        }
        // ended makes this block run once per level, so finishTick and the saved records are set
        // only once.
        if ((won || lost) && !ended) {
            ended = true;
            finishTick = tick;
            player.finished = true;
            if (won && !isTutorial()) {
                // A won level opens the level after it for the cursor; that one stays locked. The
                // last level, 6, has none after it, so the cursor stops there.
                byte level = (byte) Math.min(MapScene.stage + 1, 5);
                if (level > HellCanvas.maxUnlocked) {
                    HellCanvas.maxUnlocked = level;
                }
                // Only wins outside the tutorial are saved.
                HellCanvas.saveRecords();
            }
        }
        // Thirty frames after the end, about 2.4 s at 80 ms a frame. A loss opens the menu with
        // entry 0 lit; a won tutorial does neither.
        if (ended && tick - finishTick == 30) {
            if (lost) {
                menuOpen = true;
                HellCanvas.frame = 0;
            } else if (!isTutorial()) {
                HellCanvas.setState((byte) 12);
            }
        }
    }

    // Counts the time down by the clock, at most one second a call, so a pause costs none.
    public final void updateTimer() {
        long now = System.currentTimeMillis();
        if (now - clock >= 1000) {
            // The clock restarts at now, so a call 1500 ms later costs one second and the extra
            // 500 ms are not counted.
            clock = now;
            if (timeLeft > 0 && !won && !lost) {
                timeLeft--;
            }
        }
    }

    public final void draw() {
        map.render();
        player.render();
        neighbour.render();
        // The HUD is queued in screen places: the queue is drawn shifted by the camera.
        int cx = MapScene.cameraX;
        int cy = MapScene.cameraY;
        if (HellCanvas.tutorialCardShown) {
            // The card's x stays at least 200 pixels short of the screen's right edge.
            HellCanvas.drawTutorialCard(Math.min(player.posX, cx + HellCanvas.screenWidth - 200), player.posY - GameLayoutData.cellHeight);
        }
        // Five 22-pixel slots show items scrollOffset to scrollOffset + 4. Slots past the end of
        // the inventory are drawn as empty frames. The selected slot is red and the others white.
        for (int i = 0; i < 5; i++) {
            int item = scrollOffset + i;
            int color = item == selectedIndex ? 16711680 : 16777215;
            RenderQueue.addShape((byte) 1, cx + 59 + 22 * i, cy + 294, 22, 22, false, 20, color, 200);
            if (item < inventory.size()) {
                byte[] row = (byte[]) inventory.elementAt(item);
                RenderQueue.addText((byte) 4, MapScene.itemNames[row[0]].substring(0, 1), cx + 70 + 22 * i, cy + 296, 17, color, 200);
            }
        }
        if (selectedIndex < inventory.size()) {
            byte[] row = (byte[]) inventory.elementAt(selectedIndex);
            // Anchor 33 is HCENTER | BOTTOM. Elsewhere 17 is HCENTER | TOP, 20 is LEFT | TOP and
            // 24 is RIGHT | TOP.
            RenderQueue.addText((byte) 4, MapScene.itemNames[row[0]], cx + HellCanvas.screenWidth / 2, cy + 292, 33, 16776960, 200);
        }
        // For example, 125 seconds shows as "2:05".
        int seconds = timeLeft % 60;
        RenderQueue.addText((byte) 4, timeLeft / 60 + (seconds < 10 ? ":0" : ":") + seconds, cx + 5, cy + 5, 20, 16776960, 200);
        RenderQueue.addText((byte) 4, String.valueOf(score), cx + HellCanvas.screenWidth - 5, cy + 5, 24, 16776960, 200);
        if (won || lost) {
            RenderQueue.addText((byte) 4, won ? "Thắng rồi !" : "Thua rồi !", cx + HellCanvas.screenWidth / 2, cy + 60, 17, 16711680, 200);
        }
        if (menuOpen) {
            String[] entries = {"Chơi lại", "Xem điểm"};
            for (int i = 0; i < entries.length; i++) {
                RenderQueue.addText((byte) 4, entries[i], cx + HellCanvas.screenWidth / 2, cy + 120 + 24 * i, 17, i == HellCanvas.frame ? 16711680 : 16777215, 200);
            }
        }
    }

    /**
     * Once the level is won or lost, key presses and releases no longer reach the player.
     */
    public final void handleKeyPress(int key) {
        if (!won && !lost) {
            player.handleKeyPress(key);
        }
    }

    public final void handleKeyRelease(int key) {
        if (!won && !lost) {
            player.handleKeyRelease(key);
        }
    }

    // A row handed out by a code slot becomes a carried item.
    public final void applyRow(byte[] row) {
        inventory.addElement(row);
    }
}
