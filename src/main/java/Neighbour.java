/**
 * The neighbour: after a short wait he goes round the zones of the level's rows, walking the two
 * floors, stepping through the stop points and climbing the panels between the floors. A row the
 * player has set (status 2) fires when he is at its zone: he reacts, and Game scores it. Walking,
 * he catches the player when the two meet on one floor facing each other.
 */
public final class Neighbour extends BaseSprite {

    /**
     * Static: the last Neighbour built sets the game that every method here uses.
     */
    public static Game game;

    // States: 0 waits to start, 1 busy at a zone, 2 walks, 4 climbs a panel, 5 reacts to a fired row
    public static final int WAIT_TICKS = 40;
    public static final int BUSY_TICKS = 40;
    public static final int REACT_TICKS = 30;
    public static final int CLIMB_TICKS = 12;
    public static final int SPEED = 3;

    // Up and about: his round has begun.
    public boolean ready;
    // Carries what he used at his last zone, on the way to the next one.
    public boolean carrying;
    // The zone he stands at, -1 on the way.
    public int atZone;
    // Taking steps: walking from zone to zone.
    public boolean walking;

    // Next stop of the round: a row index, or the row count for his spawn point
    private int stop;
    private int targetZone;
    private int timer;

    public Neighbour(Game game) {
        Neighbour.game = game;
    }

    public final void reset() {
        posX = game.map.spawnX;
        // He starts on the lower floor's walking line, which is walkBounds[2 + 1].
        posY = GameLayoutData.walkBounds[3];
        movingLeft = true;
        ready = false;
        carrying = false;
        walking = false;
        finished = false;
        jumping = false;
        atZone = -1;
        // -1, so the first nextStop goes to row 0.
        stop = -1;
        setState((byte) 0, WAIT_TICKS);
    }

    private void setState(byte newState, int ticks) {
        previousState = state;
        state = newState;
        frameIndex = 0;
        timer = ticks;
    }

    // At zone z when the feet stand under it: 0 the upper floor, 1 the lower floor.
    private static int floorOf(int z) {
        short[] rect = game.map.zoneRects[z];
        return GameLayoutData.floorAt(rect[1] + rect[3]);
    }

    public final void update() {
        if (game.won || game.lost) {
            finished = true;
            walking = false;
            return;
        }
        frameIndex++;
        // Inside a climb panel (zone 3 or more) the jump lasts until climb ends it.
        if (jumping && ++jumpTicks >= 3 && zone < 3) {
            jumping = false;
        }
        switch (state) {
            case 0:
                if (--timer <= 0) {
                    ready = true;
                    nextStop();
                }
                break;
            case 1:
                fireRows();
                // fireRows may already have switched him to state 5; then the busy count is not
                // run this tick.
                if (state == 1 && --timer <= 0) {
                    carrying = true;
                    nextStop();
                }
                break;
            case 2:
                walk();
                break;
            case 4:
                climb();
                break;
            case 5:
                if (--timer <= 0) {
                    Config.eventActive = false;
                    nextStop();
                }
                break;
        }
        walking = state == 2;
    }

    // Goes on to the next row's zone; after the last row, back to his spawn point.
    private void nextStop() {
        byte[][] rows = game.map.levelRows;
        // Stops cycle through 0 to rows.length: with 3 rows that is 0, 1, 2, then the spawn point,
        // then 0 again. With no rows he only walks back to his spawn point.
        stop = (stop + 1) % (rows.length + 1);
        targetZone = -1;
        targetX = game.map.spawnX;
        targetY = GameLayoutData.walkBounds[3];
        if (stop < rows.length) {
            targetZone = rows[stop][2];
            // Zone 25 stands for zone 8 upstairs and zone 11 downstairs: he takes his floor's.
            if (targetZone == 25) {
                targetZone = GameLayoutData.floorAt(posY) == 0 ? 8 : 11;
            }
            short[] rect = game.map.zoneRects[targetZone];
            // He aims for the middle of the zone rectangle.
            targetX = rect[0] + rect[2] / 2;
            targetY = GameLayoutData.walkBounds[2 + floorOf(targetZone)];
        }
        atZone = -1;
        setState((byte) 2, 0);
    }

    private void walk() {
        int floor = GameLayoutData.floorAt(posY);
        int goal = targetX;
        int panel = -1;
        if (GameLayoutData.floorAt(targetY) != floor) {
            // Another floor: to the nearer climb panel of this one (0, 1 upstairs; 2, 3 down).
            short[] panels = game.map.panelPositions;
            // panelPositions holds two values per panel, with x first. The nearer of the floor's
            // two panels is chosen; on a tie the lower index is taken.
            panel = floor * 2;
            if (Math.abs(panels[panel * 2 + 2] - posX) < Math.abs(panels[panel * 2] - posX)) {
                panel++;
            }
            // He stands 12 pixels left of the panel's x, both before and after climbing.
            goal = panels[panel * 2] - 12;
        }
        movingLeft = goal < posX;
        int oldX = posX;
        // The step is at most 3 pixels and lands exactly on the goal: 10 pixels away take 3, 3, 3
        // and then 1.
        posX += Math.max(-SPEED, Math.min(SPEED, goal - posX));
        // Passing a stop point of this floor opens it as he steps through.
        int[] stops = game.map.slotPositions;
        for (int i = 0; i < stops.length / 2; i++) {
            int x = stops[i * 2];
            // True when the step crosses x or lands on it. A step that starts on x and moves away
            // does not count.
            if (GameLayoutData.floorAt(stops[i * 2 + 1]) == floor && (oldX < x) != (posX < x)) {
                zone = i;
                jumping = true;
                jumpTicks = 0;
            }
        }
        // He only arrives when he stands exactly on the goal, which the limited step always
        // reaches.
        if (posX != goal) {
            return;
        }
        if (panel >= 0) {
            zone = 3 + panel;
            jumping = true;
            jumpTicks = 0;
            setState((byte) 4, CLIMB_TICKS);
        } else {
            arrive();
        }
    }

    // Half way through the climb he comes out at the panel on the other floor.
    private void climb() {
        if (--timer == CLIMB_TICKS / 2) {
            // Upper panel p pairs with lower panel p + 2, so 0 and 2 swap, as do 1 and 3.
            int panel = (zone - 3 + 2) % 4;
            zone = 3 + panel;
            jumpTicks = 0;
            posX = game.map.panelPositions[panel * 2] - 12;
            // Panels 0 and 1 put him on floor 0, and panels 2 and 3 on floor 1.
            posY = GameLayoutData.walkBounds[2 + panel / 2];
        } else if (timer <= 0) {
            jumping = false;
            setState((byte) 2, 0);
        }
    }

    private void arrive() {
        // A target of -1 is the spawn stop; reaching it starts the next round at once.
        if (targetZone < 0) {
            nextStop();
            return;
        }
        atZone = targetZone;
        carrying = false;
        setState((byte) 1, BUSY_TICKS);
        // In the kitchen stage his cooking at zone 7 starts the countdown there.
        if (MapScene.stage == 4 && targetZone == 7) {
            MapScene.countdownActive = true;
            MapScene.reverse = false;
            MapScene.frameIndex = 0;
        }
        // Rows set before he arrives fire at once; the check in state 1 catches rows set while he
        // is busy.
        fireRows();
    }

    // Every row the player has set at the zone he is at fires.
    private void fireRows() {
        byte[][] rows = game.map.levelRows;
        boolean fired = false;
        for (int k = 0; k < rows.length; k++) {
            // Status 2 (set by the player) becomes 3 (fired), which Game counts for the score and
            // the win.
            if (rows[k][4] == 2 && rows[k][2] == atZone) {
                rows[k][4] = 3;
                fired = true;
            }
        }
        if (fired) {
            Config.eventActive = true;
            setState((byte) 5, REACT_TICKS);
        }
    }

    public final boolean checkState(boolean reacting, byte zoneIndex) {
        return atZone == zoneIndex && (state == 5) == reacting;
    }

    // Walking into the player on his floor, the two facing each other.
    public final boolean catches(PlayerActor player) {
        // Only while walking. He must face the player, and the player must face the other way.
        // Both boxes are measured up from the feet: the player's a cell and his a part.
        return state == 2 && movingLeft == (player.posX < posX) && player.movingLeft != movingLeft
                && RenderQueue.intersectsOffset(player.posX, player.posY, GameLayoutData.cellWidth, GameLayoutData.cellHeight,
                        posX, posY, GameLayoutData.partWidth, GameLayoutData.partHeight);
    }

    public final void render() {
        int type;
        switch (state) {
            case 1:
                // Busy: the piece figures 8-13
                type = 8 + frameIndex / 2 % 6;
                GameLayoutData.setPieceSize(type);
                GameLayoutData.drawPieceFigure(posX, posY, type, movingLeft);
                break;
            case 2:
                // Walking: the shape figures 3-8
                type = 3 + frameIndex % 6;
                GameLayoutData.setShapeSize(type);
                GameLayoutData.drawShapeFigure(posX, posY, type, movingLeft, 40);
                break;
            case 4:
                // Inside the panel while he climbs
                break;
            case 5:
                // Fallen for the item: the piece figures 29-30
                type = 29 + frameIndex / 4 % 2;
                GameLayoutData.setPieceSize(type);
                GameLayoutData.drawPieceFigure(posX, posY, type, movingLeft);
                break;
            default:
                GameLayoutData.setShapeSize(0);
                GameLayoutData.drawShapeFigure(posX, posY, 0, movingLeft, 40);
                break;
        }
    }
}
