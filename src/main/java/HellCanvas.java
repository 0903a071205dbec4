/*
 * Runs the game as a full-screen MIDP canvas driven by a byte-coded state machine held in static
 * fields. setState records the previous state, resets the shared frame counter and does per-state
 * setup. paint then draws the current state, mostly by queuing items in RenderQueue and then
 * sorting and flushing them by depth in renderSprites. handleKey, pointerPressed and
 * pointerReleased either change state or forward input to Game, and several confirm actions start
 * a NetworkTask on a new thread and wait in state 19 until it reports sent or failed. Level
 * progress (maxUnlocked and the unlocked flags) is written to and read from a record store named
 * by saveName.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Nearly all game-wide values are static, so setState, drawPagedText, checkObjective and the
 * record helpers can be called without a canvas reference. Per-canvas fields hold colours, the
 * running worker, the pending action and the menu row table.
 */
public final class HellCanvas extends Canvas {

    // Static game state
    public static int screenWidth;
    public static int screenHeight;

    /**
     * Assigned once in the static block and used as currentFont, so okWidth and fontHeight are
     * measured with it.
     */
    public static final Font mediumFont;

    /**
     * Observed codes: -3 to 0 splash chain, 2 main menu, 3 in-game menu, 4 sound, 5 credits, 6
     * thanks, 7 play, 9 pause, 10 level select, 11 start sequence, 12 jump to score, 13 quit
     * prompt, 14 dialog, 15 and 17 help prompts, 16 score, 18 authors, 19 waiting on worker, 20
     * failure prompt, 21 continue prompt, 22 locked-level prompt, 23 back-to-menu prompt.
     */
    public static byte state;
    /**
     * Only one step of history is kept. setState(previousState) makes the state being left the new
     * previous state, so two "back" actions in a row toggle between two states.
     */
    public static byte previousState;
    /**
     * Its meaning depends on state: paint count in splash and start sequence, cursor in menus, 0
     * or 1 in the sound menu, page index in paged text and cards, and a seed value set by setState
     * for states 4 and 10.
     */
    public static int frame = 0;

    public static Game game;
    /**
     * Filled only on entering state 14. paint and handleKey use it only while the state is 14.
     */
    public static GameScreen dialog;
    /**
     * Not assigned in this class; setState hands it to GameScreen.getInstance when entering state
     * 14.
     */
    public static GameMIDlet midlet;
    /**
     * Width of "OK" in currentFont. drawSoundMenu uses it to place the selection marker three
     * OK-widths left of the centre.
     */
    public static int okWidth;
    /**
     * Used for the sound-menu marker offset and, plus one, as the line spacing of the centred text
     * screens.
     */
    public static int fontHeight;
    public static Font currentFont;
    public static Font fontDefault;
    public static int dialogStyle;

    /**
     * Passed both to dialog.configure and as the first argument of every worker message.
     */
    public static String gameCode = "33000015";
    public static String sponsorTag = "{LVM} ";
    /**
     * Index 0 is used for the help and locked-level requests, and index 1 for the score request.
     */
    private static final String[] channelCodes = {"YXBY15", "YXSC15"};
    /**
     * Record store name used by both saveRecords and loadRecords, so a change here orphans earlier
     * saves.
     */
    public static String saveName = "gameHell30";

    /**
     * Total passed to drawBar as the start-sequence length. paint also moves state 11 to play once
     * frame passes it.
     */
    public byte maxFrames;
    public int bgColor;
    public int fgColor;
    /**
     * Counts paints in state 19 only after the worker has finished. The follow-up fires when it
     * reads 30 before the increment, which is the 31st such paint. Every completion path sets it
     * back to 0, so the next wait starts counting fresh.
     */
    public int tickCounter;

    /**
     * One flag per level index 0 to 6 (selectedLevel), saved after maxUnlocked. drawLevelIcon does
     * not read it; state 10 and state 22 decide from it whether a level opens directly.
     */
    public static boolean[] unlocked;

    /**
     * Tells the failure prompt (state 20) where to return: 3 goes to level select, 2 to play, 1 to
     * the start sequence. Confirm actions set it just before they can lead to state 19.
     */
    private byte buyStage;
    /**
     * Written by every drawPagedText call, so it always reflects the text drawn most recently. The
     * page-forward handlers clamp frame against it.
     */
    public static int pageCount;
    /**
     * The level cursor may move up to maxUnlocked + 1, and drawLevelIcon greys levels above that.
     * loadRecords also copies it into MapScene.stage.
     */
    public static byte maxUnlocked;
    /**
     * keyPressed and both pointer handlers store converted key codes here instead of acting on
     * them. The constructor starts it at -300.
     */
    public int lastKey;
    public byte splashImageId;

    /**
     * In state 10, false shows the map of level icons with a cursor, and true shows the intro text
     * of selectedLevel.
     */
    public static boolean inSubmenu;
    /**
     * Level index 0 to 6. Level 0 plays MapScene.stage 6, and level n plays stage n - 1, via
     * (frame + 7 - 1) % 7.
     */
    public byte selectedLevel;

    /**
     * While true in stage 6, play input goes only to handleCardKey and checkObjective is not run.
     */
    public static boolean tutorialCardShown;
    /**
     * Index of the current stage-6 objective and of its card text in drawTutorialCard.
     * handleCardKey advances it.
     */
    public static byte tutorialStep;
    public static boolean levelActive;

    /**
     * Index into buttonRects of the last touch-released button.
     */
    public static int pressedButton;

    public NetworkTask worker;
    /**
     * Chooses what state 19 does once the worker has sent: 1 resumes play with cutsceneDone set, 2
     * unlocks and saves selectedLevel, 3 shows the continue prompt, 4 wins the level and unlocks
     * the next one.
     */
    public byte pendingAction;
    /**
     * Maps the menu cursor to a row of the label strip in image 40. drawMenu refills it on each
     * paint of states 2 and 3.
     */
    public byte[] menuRows;
    /**
     * Captured after the camera translate in play, so the fixed overlay boxes can subtract it and
     * stay put on screen.
     */
    public static int translateX;
    public static int translateY;

    static {
        // Only the medium font is kept; the small and large requests have no stored result.
        Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        mediumFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
        Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE);
        // Static initialisers run in textual order, so buttonRects and cutsceneDone, declared at
        // the end of the class, get their initial values after this block runs.
        cutsceneDone = false;
        translateX = 0;
        translateY = 0;
    }

    /**
     * Sets the fixed 240x320 layout, measures the medium font, creates Game and MusicPlayer, and
     * enters splash state -1. From there the chain reaches the main menu through state 0.
     */
    public HellCanvas() {
        tickCounter = 0;
        maxFrames = 30;
        bgColor = 3285538;
        fgColor = 16309256;
        splashImageId = 0;
        pendingAction = 0;
        menuRows = new byte[7];
        // Starting value, before any key or touch has been seen.
        lastKey = -300;
        pauseOnResume = false;
        setFullScreenMode(true);
        screenWidth = 240;
        screenHeight = 320;
        dialogStyle = 0;
        fontDefault = Font.getDefaultFont();
        currentFont = mediumFont;
        okWidth = currentFont.stringWidth("OK");
        fontHeight = currentFont.getHeight();
        game = new Game();
        new MusicPlayer();
        // Going through setState resets frame to 0, so the first updateSplash call loads splash
        // image 12.
        setState((byte) -1);
        setFullScreenMode(true);
    }

    /**
     * frame is cleared first, so any cursor a caller wants must be set after this call returns.
     * Entering pause from hideNotify, and leaving it from showNotify, bypass this method and keep
     * frame as it is.
     */
    public static final void setState(byte newState) {
        frame = 0;
        previousState = state;
        state = newState;
        switch (newState) {
            case 2:
                RenderQueue.clearImages();
                MusicPlayer.stopMusic();
                break;
            case 3:
                MusicPlayer.stopMusic();
                break;
            case 4:
                // Starts the sound-menu cursor on the current setting: 0 selects the first row, 1
                // the second.
                frame = MusicPlayer.musicDisabled;
                break;
            case 7:
                // Stage 6 uses track 0; stages 0 to 5 map to tracks 0, 0, 1, 1, 2, 2 by integer
                // halving.
                MusicPlayer.playMusic(MapScene.stage == 6 ? 0 : MapScene.stage / 2);
                break;
            case 10:
                MusicPlayer.stopMusic();
                RenderQueue.clearImages();
                tutorialCardShown = false;
                levelActive = false;
                inSubmenu = false;
                tutorialStep = 0;
                // Puts the cursor back on the level just played. For example stage 2 gives 3, and
                // stage 6 gives 0, the tutorial icon.
                frame = (MapScene.stage + 1) % 7;
                break;
            case 11:
                RenderQueue.clearImages();
                break;
            case 14:
                // A fresh configure and style call on every entry, so the dialog always uses the
                // current screen size and codes.
                dialog = GameScreen.getInstance(midlet);
                dialog.configure(screenWidth, screenHeight, GameMIDlet.smsChannel, GameMIDlet.smsGameId, gameCode, sponsorTag, dialogStyle);
                dialog.setStyle(fontDefault, 16777215, 4, true);
                break;
        }

    }

    /**
     * The fill is queued, not drawn, so it is painted in renderSprites together with everything
     * else queued this paint.
     */
    public final void fillScreen(int bg) {
        RenderQueue.addShape((byte) 1, 0, 0, screenWidth, screenHeight, true, 20, bg, 0);
    }

    /**
     * Each call draws one splash frame. At frame 16 it moves one step along the chain -3, -2, -1,
     * 0, main menu. The step resets frame to 0, so the next call loads the next image.
     */
    public final void updateSplash() {
        if (frame == 0) {
            splashImageId = loadSplashImage(state);
        }

        // Frames 0 to 15 are drawn, so a splash lasts 16 calls, not 16 paints. paint may call this
        // several times per paint.
        if (frame >= 16) {
            switch (state) {
                case -3:
                    setState((byte) -2);
                    return;
                case -2:
                    setState((byte) -1);
                    return;
                case -1:
                    setState((byte) 0);
                    return;
                case 0:
                    setState((byte) 2);
                    return;
                default:
                    return;
            }
        } else {
            ++frame;
            fillScreen(16777215);
            RenderQueue.addImage(splashImageId, screenWidth / 2, screenHeight / 2, 3, (byte) 0, 100);
        }
    }

    /**
     * State -1 loads image 12. State 0 releases 12 and loads 28, which drawMenu also uses as its
     * background. Any other state returns id 0 without loading.
     */
    public final byte loadSplashImage(int splashState) {
        byte imageId = 0;
        switch (splashState) {
            case -1:
                imageId = 12;
                RenderQueue.getImage(12);
                break;
            case 0:
                imageId = 28;
                RenderQueue.releaseImage(12);
                RenderQueue.getImage(28);
        }

        return imageId;
    }

    /**
     * The queue is emptied after drawing, so every paint must queue all of its items again.
     */
    public final void renderSprites(Graphics graphics) {
        sortSprites();

        for (int i = 0; i < RenderQueue.drawCount; ++i) {
            RenderQueue.drawItem(graphics, RenderQueue.drawOrder[i]);
        }

        RenderQueue.drawCount = 0;
    }

    // Insertion sort of the draw order by depth
    private void sortSprites() {
        // The comparison is strict, so items of equal depth keep their queue order. For example,
        // depths 100, 1, 100 draw as the second item, then the first, then the third.
        for (int i = 1; i < RenderQueue.drawCount; ++i) {
            if (RenderQueue.depths[RenderQueue.drawOrder[i]] < RenderQueue.depths[RenderQueue.drawOrder[i - 1]]) {
                int item = RenderQueue.drawOrder[i];
                int pos = i - 1;

                do {
                    RenderQueue.drawOrder[pos + 1] = RenderQueue.drawOrder[pos];
                } while (--pos >= 0 && RenderQueue.depths[item] < RenderQueue.depths[RenderQueue.drawOrder[pos]]);

                RenderQueue.drawOrder[pos + 1] = item;
            }
        }

    }

    /**
     * Each icon is drawn only when its label, after trimming, matches the exact text tested, so
     * other labels draw nothing. Both are regions of image 11 at depth 1000, above the usual 100.
     */
    public static final void drawSoftKeys(String backLabel, String okLabel) {
        if (okLabel.trim().equals("Đồng ý")) {
            RenderQueue.addImageRegion(11, 30, 5, 0, 17, 32, 16, 24, (byte) 0, 1000);
        }

        if (backLabel.trim().equals("Trở ra")) {
            RenderQueue.addImageRegion(11, screenWidth - 30, 5, 0, 0, 32, 16, 20, (byte) 0, 1000);
        }

    }

    public final void paint(Graphics graphics) {
        if (state == 7) {
            // The timer is advanced before the state switch, so it also ticks on the paint where
            // play changes state.
            game.updateTimer();
        } else if (state == 11 && frame >= maxFrames + 1) {
            setState((byte) 7);
        }

        // States -3 to 0 fall through on purpose, so an earlier splash state runs updateSplash more
        // times per paint (state -3 runs it four times, state 0 once). If one call changes state,
        // the calls after it act on the new state, so the chain moves forward faster than one step
        // per paint.
        switch (state) {
            case -3:
                updateSplash();
            case -2:
                updateSplash();
            case -1:
                updateSplash();
            case 0:
                updateSplash();
                break;
            case 2:
            case 3:
                fillScreen(0);
                drawMenu();
                break;
            case 4:
                fillScreen(bgColor);
                drawSoundMenu();
                drawSoftKeys("Trở ra", "Đồng ý");
                break;
            case 5:
                fillScreen(bgColor);
                drawCredits();
                drawSoftKeys("Trở ra", "Đồng ý");
                break;
            case 6:
                fillScreen(bgColor);
                drawThanks();
                drawSoftKeys("Trở ra", "Đồng ý");
                break;
            case 7:
                fillScreen(0);
                game.update();
                game.draw();
                // Objectives are checked only in stage 6, after the start sequence sets
                // levelActive, and only while no card is waiting.
                if (MapScene.stage == 6 && levelActive && !tutorialCardShown) {
                    checkObjective();
                }

                // Applied before renderSprites, so the queued play items are drawn shifted by the
                // camera.
                graphics.translate(-MapScene.cameraX, -MapScene.cameraY);
                if (pauseOnResume) {
                    // Set directly rather than through setState, so frame and previousState
                    // survive the return into pause.
                    state = 9;
                }
                break;
            case 9:
                RenderQueue.addText((byte) 4, "Tạm dừng", screenWidth / 2, screenHeight / 2, 33, 16711680, 100);
                // Clearing the flag here lets the next return to play, from a key, stay in play.
                pauseOnResume = false;
                break;
            case 10:
                drawLevelSelect();
                drawSoftKeys("Trở ra", "Đồng ý");
                break;
            case 11:
                fillScreen(0);
                drawStartSequence();
                break;
            case 12:
                setState((byte) 16);
                break;
            case 13:
                fillScreen(bgColor);
                drawExitConfirm();
                drawSoftKeys("Trở ra", "Đồng ý");
                break;
            case 14:
                // The dialog is still painted on the paint it finishes, and the main menu appears
                // on the next paint.
                if (!dialog.update()) {
                    setState((byte) 2);
                }
                dialog.paint(graphics);
                break;
            case 15:
                drawHelpOne(graphics);
                drawSoftKeys("Trở ra", "Đồng ý");
                break;
            case 16:
                drawScoreScreen(graphics);
                drawSoftKeys("Trở ra", "Đồng ý");
                break;
            case 17:
                drawHelpTwo(graphics);
                drawSoftKeys("Trở ra", "Đồng ý");
                break;
            case 18:
                drawAuthors(graphics);
                drawSoftKeys("Trở ra", "Đồng ý");
                break;
            case 19:
                drawLoading(graphics);
                // The worker's result is polled once per paint. Nothing happens until it is either
                // sent or failed, and then 30 further paints pass before the follow-up.
                if (NetworkTask.isSent()) {
                    if (tickCounter++ != 30) {
                        break;
                    }

                    if (pendingAction == 1) {
                        cutsceneDone = true;
                        setState((byte) 7);
                        tickCounter = 0;
                        break;
                    }

                    if (pendingAction == 2) {
                        tickCounter = 0;
                        setState((byte) 10);
                        inSubmenu = true;
                        // This is the only place in this class that calls saveRecords.
                        unlocked[selectedLevel] = true;
                        saveRecords();
                        break;
                    }

                    if (pendingAction == 3) {
                        setState((byte) 21);
                        tickCounter = 0;
                        break;
                    }

                    if (pendingAction == 4) {
                        tickCounter = 0;
                        game.won = true;
                        // Level 6 is the last index, so no flag past it is set.
                        if (selectedLevel != 6) {
                            unlocked[selectedLevel + 1] = true;
                        }

                        setState((byte) 7);
                    }
                } else if (NetworkTask.isFailed() && tickCounter++ == 30) {
                    setState((byte) 20);
                    tickCounter = 0;
                }
                break;
            case 20:
                drawExitPrompt(graphics);
                drawSoftKeys("Trở ra", "Đồng ý");
                break;
            case 21:
                drawContinuePrompt(graphics);
                drawSoftKeys("Trở ra", "Đồng ý");
                break;
            case 22:
                drawDevCredits(graphics);
                drawSoftKeys("Trở ra", "Đồng ý");
                break;
            case 23:
                drawBackPrompt(graphics);
                drawSoftKeys("Trở ra", "Đồng ý");
        }

        renderSprites(graphics);
        // The overlay is drawn straight onto graphics after the queue, in screen space, by
        // subtracting the camera translate. Its boxes at x 173 to 237 and y 222 to 266 match the
        // touch areas in pointerPressed that open help one and help two.
        if (7 == state) {
            translateX = graphics.getTranslateX();
            translateY = graphics.getTranslateY();
            graphics.setColor(0xffffff);
            graphics.drawRect(173 - translateX, 222 - translateY, 64, 22);
            graphics.drawString("1. LVM", 173 - translateX, 222 - translateY, Graphics.LEFT | Graphics.TOP);
            graphics.drawRect(173 - translateX, 244 - translateY, 64, 22);
            graphics.drawString("2. PTH", 173 - translateX, 244 - translateY, Graphics.LEFT | Graphics.TOP);
        }

    }

    /**
     * Labels sit 10 px apart around the centre: "Mở" bottom-anchored 5 px above it, "Tắt"
     * top-anchored 5 px below it.
     */
    public final void drawSoundMenu() {
        RenderQueue.addText((byte) 4, "Âm Thanh", screenWidth >>> 1, screenHeight / 8, 17, fgColor, 1);
        RenderQueue.addText((byte) 4, "Mở", screenWidth / 2, (screenHeight >>> 1) - 5, 33, fgColor, 2);
        RenderQueue.addText((byte) 4, "Tắt", screenWidth / 2, (screenHeight >>> 1) + 5, 17, fgColor, 3);
        byte startAngle = 0;
        // The marker is centred on the label rows. With screen height 320 and font height h, it
        // sits at y 150 - h/2 for frame 0 and 160 + h/2 for frame 1.
        int markerY = (screenHeight >>> 1) - 5 - fontHeight / 2 - 5;
        if (frame == 1) {
            markerY = (screenHeight >>> 1) + 5 + fontHeight / 2 - 5;
        }

        RenderQueue.addRoundShape((byte) 2, screenWidth / 2 - okWidth * 3 - 5, markerY, 10, 10, startAngle, 360, true, 20, fgColor, 4);
    }

    /**
     * Loading is spread over paints, one step at frame 5, 10, 15 and 25, so the progress bar
     * redraws between the heavier loads. Frame advances once per paint.
     */
    public final void drawStartSequence() {
        game.player.drawBar(frame, maxFrames, screenWidth >>> 1, screenHeight >>> 1);
        ++frame;
        switch (frame) {
            case 5:
                tutorialCardShown = false;
                levelActive = true;
                tutorialStep = 0;
                // Level state is reset here, before the images and map for it are loaded.
                game.initLevel();
                break;
            case 10:
                RenderQueue.getImage(45);
                RenderQueue.getImage(44);
                RenderQueue.getImage(65);
                break;
            case 15:
                game.map.loadMap("mapLayer_0");
                RenderQueue.loadImageGroup(game.map.labels, 1);
                break;
            case 25:
                // Every object image, in column 2 of objectPlacements, is loaded before play
                // begins.
                for (int i = 0; i < GameLayoutData.objectPlacements.length; ++i) {
                    RenderQueue.getImage(GameLayoutData.objectPlacements[i][2]);
                }

                // Play begins from the authors screen; any confirm key or either top-corner touch
                // there enters state 7.
                setState((byte) 18);
        }

    }

    public final void drawExitConfirm() {
        RenderQueue.addText((byte) 4, "Bạn muốn thoát ?", screenWidth >>> 1, screenHeight >>> 1, 33, fgColor, 100);
    }

    /**
     * Paged 10 lines at a time with frame as the page index. Its 28 lines give (28 - 1) / 10 + 1 =
     * 3 pages.
     */
    public final void drawCredits() {
        String[] lines = new String[]{"Neighbours From Hell", "(Gã Láng Giềng Nghịch Ngợm)", "- Lập Trình -", "Lê Văn Minh", "- Đồ Họa -", "Lê Văn Minh", "- Âm Nhạc -", "Phạm Thu Hà", "Lê Văn Minh", "Alex Roe", "(^-^)Hướng Dẫn(^-^)", "(- Điều Khiển -)", "- Phím 2,4,6,8 -", "Di chuyển", "- Phím 1,3 -", "Chọn công cụ", "- Phím 7 -", "Đi chậm/nhanh", "- Phím 9 -", "Camera theo dõi", "- Phím 5 -", "Thực hiện", "- Phím mềm trái -", "Tạm dừng", "- Phím mềm phải -", "Về mênu chính", "... (^-^) ...", "11/08"};
        int color = 16776960;
        int arrowY = screenHeight - 5;

        pageCount = drawPagedText(lines, lines.length, 20, screenWidth >>> 1, 20, (byte) 10, color, arrowY, 100, frame);
    }

    /**
     * pageCount = (count - 1) / perPage + 1, so count 0 still yields one empty page, and 11 lines
     * at 10 per page yield 2. The result is also stored in the static pageCount.
     */
    public static final int drawPagedText(String[] lines, int count, int lineHeight, int x, int y, byte perPage, int color, int arrowY, int depth, int page) {
        pageCount = (count - 1) / perPage + 1;
        if (page >= pageCount || page < 0) {
            // Wraps a page that is one lap out of range. For example, with 3 pages, page -1
            // becomes 2 and page 3 becomes 0.
            page = (page + pageCount) % pageCount;
        }

        int first = page * perPage;

        for (int i = 0; i < perPage && first + i < count; ++i) {
            RenderQueue.addText((byte) 4, lines[first + i].trim(), x, y + i * lineHeight, 17, color, depth);
        }

        // ">>" appears on every page but the last, and "<<" on every page but the first, both on
        // arrowY just either side of x.
        if (page != pageCount - 1) {
            RenderQueue.addText((byte) 4, ">>", x + 1, arrowY, 36, color, depth);
        }

        if (page != 0) {
            RenderQueue.addText((byte) 4, "<<", x - 1, arrowY, 40, color, depth);
        }

        return pageCount;
    }

    public final void drawThanks() {
        String[] lines = new String[]{"(Alex Roe)", "- Cấu Hình -", "Mobile S40 - S60", "(240x320)", "- Thank You -", "LVM & PTH"};
        int lineHeight = fontHeight + 1;
        // Centres the title plus all lines as one block. With 6 lines, 7 rows of fontHeight + 1
        // are centred, and the title takes the first row.
        int top = (screenHeight - (lines.length + 1) * lineHeight) / 2 + 3;
        RenderQueue.addText((byte) 4, "Neighbours From Hell", screenWidth >>> 1, top, 17, fgColor, 1);

        for (int i = 0; i < lines.length; ++i) {
            RenderQueue.addText((byte) 4, lines[i], screenWidth >>> 1, top + (i + 1) * lineHeight, 17, fgColor, 100);
        }

    }

    /**
     * The two menus share drawing code and differ only in which label rows they show. State 2 has
     * 7 entries and state 3 has 5, and handleKey wraps the cursor with menuRows.length.
     */
    public final void drawMenu() {
        if (state == 2) {
            menuRows = new byte[]{0, 2, 3, 4, 5, 6, 7};
        } else if (state == 3) {
            menuRows = new byte[]{1, 2, 3, 5, 7};
        }

        RenderQueue.addImage(28, screenWidth / 2, screenHeight / 2, 3, (byte) 0, 100);
        int x = screenWidth / 2 + 30;
        int y = screenHeight - 25;
        RenderQueue.addImage(39, x, y, 3, (byte) 0, 100);
        // Each menu label is a 22 px high row, so menuRows value v draws the strip from y = 22 *
        // v.
        RenderQueue.addImageRegion(40, x, y, 0, 22 * menuRows[frame], 86, 22, 3, (byte) 0, 100);
    }

    /**
     * positions holds seven x, y pairs, one per level icon, and every y is shifted down 56 px. The
     * cursor image 61 goes on the pair at index frame.
     */
    public final void drawLevelSelect() {
        short[] positions = new short[]{66, 31, 115, 56, 45, 79, 66, 125, 134, 102, 115, 150, 45, 173};
        RenderQueue.addImage(60, screenWidth / 2, screenHeight / 2, 3, (byte) 0, 100);
        if (!inSubmenu) {
            for (int i = 0; i < positions.length / 2; ++i) {
                drawLevelIcon(positions[i * 2 + 0], 56 + positions[i * 2 + 1], i, frame);
            }

            RenderQueue.addImage(61, positions[frame * 2 + 0], 56 + positions[frame * 2 + 1], 3, (byte) 0, 100);
        } else {
            drawStageIntro();
        }

    }

    /**
     * texts holds three entries per level: two title lines and a start label. Level 0's entries
     * are empty strings. In layout, index 0 and 1 place the icon, 2 to 5 place the two title
     * lines, and 6 is the y of the start label.
     */
    public final void drawStageIntro() {
        String[] texts = new String[]{"", "", "", "Màn 1:", "(Nhìn Trộm)", " Bắt  Đầu", "Màn 2:", "(Buổi Party)", " Bắt  Đầu", "Màn 3:", "(Sinh Nhật)", " Bắt  Đầu", "Màn 4:", "(Nấu Ăn)", " Bắt  Đầu", "Màn 5:", "(Học Đàn)", " Bắt  Đầu", "Màn 6:", "(Hẹn Gặp Lại)", " Bắt  Đầu"};
        byte[] layout = new byte[]{34, 40, 112, 32, 108, 55, 70};
        // Passing -1 as the selection means no level matches it, so the badge is always drawn
        // here.
        drawLevelIcon(layout[0], 56 + layout[1], selectedLevel, -1);

        for (int i = 0; i < 2; ++i) {
            RenderQueue.addText((byte) 4, texts[selectedLevel * 3 + i], layout[2 * (i + 1) + 0], 56 + layout[2 * (i + 1) + 1], 33, fgColor, 100);
        }

        // Split the start label into pieces of five characters
        String[] lines = new String[30];
        int lineCount = 0;
        int end;
        // The do-while always adds at least one piece, so an empty label gives a single empty
        // line. A 9-character label gives pieces [0,5) and [5,9).
        do {
            int start = lineCount * 5;
            end = Math.min((lineCount + 1) * 5, texts[selectedLevel * 3 + 2].length());
            lines[lineCount] = texts[selectedLevel * 3 + 2].substring(start, end);
            ++lineCount;
        } while (end < texts[selectedLevel * 3 + 2].length());

        int color = 16776960;
        int arrowY = screenHeight - 12 - 56;
        pageCount = drawPagedText(lines, lineCount, 20, (screenWidth >>> 1) - 10, 56 + layout[6], (byte) 5, color, arrowY, 100, frame);
    }

    /**
     * Each level has a 34 px column in sheet 64. Row 0 is the normal icon and row 34 the locked
     * look, used when the level is above maxUnlocked + 1; level 0 is never locked. With
     * maxUnlocked 2, levels 4 to 6 use row 34.
     */
    private void drawLevelIcon(int x, int y, int level, int selected) {
        RenderQueue.addImage(62, x, y, 3, (byte) 0, 100);
        RenderQueue.addImageRegion(64, x, y, level * 34, level != 0 && level > maxUnlocked + 1 ? 34 : 0, 34, 34, 3, (byte) 0, 100);
        // The 14 px badge from image 63 is skipped only for the level under the cursor.
        if (selected != level) {
            RenderQueue.addImageRegion(63, x - 4, y - 8, level * 14, 0, 14, 14, 40, (byte) 0, 100);
        }

    }

    public final void keyPressed(int keyCode) {
        // Only records the converted key; this method does not call handleKey.
        this.lastKey = GameMIDlet.minisoyoKeyConvert(keyCode);
    }

    /**
     * Positive codes 48 to 57 are the keypad digits '0' to '9', and 42 is '*'. In most states, -7,
     * -5 and '5' confirm and -6 goes back, as the cases below show.
     */
    public final void handleKey(int key) {
        switch (state) {
            case 2:
            case 3:
                switch (key) {
                    case -7:
                    case -5:
                    case 53:
                        if (state == 2) {
                            // frame + 1 follows the state 2 menuRows order.
                            switch (frame + 1) {
                                case 1:
                                    setState((byte) 10);
                                    return;
                                case 2:
                                    setState((byte) 4);
                                    return;
                                case 3:
                                    setState((byte) 5);
                                    return;
                                case 4:
                                    setState((byte) 6);
                                    return;
                                case 5:
                                    try {
                                        GameMIDlet.instance.platformRequest("http://contact@studio.example");
                                        return;
                                    } catch (Exception e) {
                                        return;
                                    }
                                case 6:
                                    setState((byte) 14);
                                    return;
                                case 7:
                                    setState((byte) 13);
                                default:
                                    return;
                            }
                        }

                        if (state == 3) {
                            // frame + 1 follows the state 3 menuRows order, which has no quit and
                            // thanks entries.
                            switch (frame + 1) {
                                case 1:
                                    // The menu images are released before returning to play, since
                                    // play does not draw them.
                                    RenderQueue.releaseImage(28);
                                    RenderQueue.releaseImage(39);
                                    RenderQueue.releaseImage(40);
                                    setState((byte) 7);
                                    return;
                                case 2:
                                    setState((byte) 4);
                                    return;
                                case 3:
                                    setState((byte) 5);
                                    return;
                                case 4:
                                    try {
                                        GameMIDlet.instance.platformRequest("http://contact@studio.example");
                                        return;
                                    } catch (Exception e) {
                                        return;
                                    }
                                case 5:
                                    setState((byte) 23);
                                    return;
                                default:
                                    return;
                            }
                        }
                        return;
                    case -4:
                    case 54:
                        // The cursor wraps within menuRows, so it must be indexed against the
                        // array for the current state. Changing the number of menu entries means
                        // changing both the array and the cases.
                        ++frame;
                        if (frame == menuRows.length) {
                            frame = 0;
                        }
                        break;
                    case -3:
                    case 52:
                        --frame;
                        if (frame == -1) {
                            frame = menuRows.length - 1;
                        }
                }
                break;
            case 4:
                switch (key) {
                    case -7:
                    case -5:
                    case 53:
                        // Cursor 0 turns music on. Cursor 1 stops any playing music and then marks
                        // it disabled.
                        if (frame == 0) {
                            MusicPlayer.musicDisabled = 0;
                        } else {
                            if (MusicPlayer.musicDisabled == 0) {
                                MusicPlayer.stopMusic();
                            }

                            MusicPlayer.musicDisabled = 1;
                        }

                        // previousState is the menu that opened this screen, 2 or 3, because
                        // setState(4) recorded it.
                        setState(previousState);
                        break;
                    case -6:
                        setState(previousState);
                        return;
                    case -2:
                    case 56:
                        ++frame;
                        // Two options, so moving down from the second row wraps to the first.
                        if (frame == 2) {
                            frame = 0;
                            return;
                        }
                        break;
                    case -1:
                    case 50:
                        --frame;
                        if (frame == -1) {
                            frame = 1;
                        }
                }
                break;
            case 5:
                switch (key) {
                    case -7:
                    case -6:
                        setState(previousState);
                        break;
                    case -4:
                    case 54:
                        ++frame;
                        // Page index stays within 0 and pageCount - 1 and does not wrap, unlike
                        // drawPagedText's own wrapping.
                        if (frame >= pageCount) {
                            frame = pageCount - 1;
                        }
                        break;
                    case -3:
                    case 52:
                        --frame;
                        if (frame <= 0) {
                            frame = 0;
                        }
                }
                break;
            case 6:
                switch (key) {
                    case -11:
                    case -7:
                    case -6:
                    case -5:
                        setState(previousState);
                }
                break;
            case 7:
                // While stage 6 is waiting on a card (tutorialCardShown), keys go only to paging and
                // advancing the card.
                if (MapScene.stage == 6 && levelActive && tutorialCardShown) {
                    handleCardKey(key);
                } else if (game.menuOpen) {
                    switch (key) {
                        case -6:
                        case -5:
                        case 53:
                            if (frame == 0) {
                                setState((byte) 11);
                            } else if (frame == 1) {
                                setState((byte) 16);
                            }
                            break;
                        case -2:
                        case 56:
                            frame = 1;
                            break;
                        case -1:
                        case 50:
                            frame = 0;
                    }
                } else {
                    game.handleKeyPress(key);
                }

                // This runs after the key was already given to a card, the game menu or the game.
                // Pause and the in-game menu stay available only while the level is undecided and
                // the player state is not 2.
                if (!game.lost && !game.won && game.player.state != 2) {
                    switch (key) {
                        case -7:
                            setState((byte) 9);
                            break;
                        case -6:
                            setState((byte) 3);
                            return;
                        case -5:
                        default:
                            break;
                        case -4:
                            return;
                        case -3:
                            return;
                    }
                }
                break;
            case 9:
                switch (key) {
                    case -7:
                        setState((byte) 7);
                        return;
                    default:
                        return;
                }
            case 10:
                switch (key) {
                    case -7:
                    case -5:
                    case 53:
                        // In the intro view, confirm starts the level; buyStage is still set to 3
                        // before returning.
                        if (inSubmenu) {
                            setState((byte) 11);
                        }

                        buyStage = 3;
                        if (inSubmenu) {
                            return;
                        }

                        // Icon 0 is the tutorial: it plays stage 6 at once and never needs an
                        // unlock.
                        if (frame == 0) {
                            levelActive = true;
                            MapScene.stage = 6;
                            setState((byte) 11);
                            return;
                        }

                        selectedLevel = (byte) frame;
                        // Maps the cursor to a map stage. Cursor 3 gives (3 + 6) % 7 = 2, and
                        // cursor 1 gives stage 0.
                        MapScene.stage = (byte) ((frame + 7 - 1) % 7);
                        frame = 0;
                        if (unlocked[selectedLevel]) {
                            inSubmenu = true;
                            return;
                        }

                        // A locked level goes to the prompt. Control then falls into the page
                        // case, which does nothing because inSubmenu is false.
                        setState((byte) 22);
                    case -4:
                    case 54:
                        if (inSubmenu) {
                            ++frame;
                            if (frame >= pageCount) {
                                frame = pageCount - 1;
                                return;
                            }
                        }
                    default:
                        break;
                    case -3:
                    case 52:
                        if (inSubmenu && frame > 0) {
                            --frame;
                            return;
                        }
                        break;
                    case -2:
                    case 56:
                        // The cursor can reach one level past the highest unlocked one, so the
                        // next locked level can be chosen and offered.
                        if (!inSubmenu && frame < maxUnlocked + 1) {
                            ++frame;
                            return;
                        }
                        break;
                    case -1:
                    case 50:
                        if (!inSubmenu && frame > 0) {
                            --frame;
                            return;
                        }
                        break;
                    case -6:
                        if (inSubmenu) {
                            inSubmenu = false;
                            // Leaving the intro puts the cursor back on the icon of the level just
                            // viewed.
                            frame = (MapScene.stage + 1) % 7;
                            return;
                        }

                        setState((byte) 2);
                        return;
                }
                break;
            case 13:
                switch (key) {
                    case -7:
                        GameMIDlet.quit();
                        break;
                    case -6:
                        setState(previousState);
                }
                break;
            case 14:
                dialog.handleKey(key);
                return;
            case 15:
                switch (key) {
                    case -7:
                        worker = NetworkTask.getInstance();
                        // Starts the worker with channel code 0 and waits in state 19.
                        // pendingAction is set after setState, which leaves it alone, so a
                        // completed send wins the level.
                        worker.setMessage(gameCode, channelCodes[0] + " " + GameMIDlet.smsChannel + GameMIDlet.smsGameId + " IF12");
                        Thread thread;
                        (thread = new Thread(worker)).start();
                        game.updateTimer();
                        setState((byte) 19);
                        pendingAction = 4;
                        return;
                    case -6:
                        setState((byte) 7);
                }
                break;
            case 16:
                switch (key) {
                    case -7:
                        worker = NetworkTask.getInstance();
                        // Uses channel code 1 with the current score. buyStage 3 makes a failure
                        // return to level select.
                        worker.setMessage(gameCode, channelCodes[1] + " " + GameMIDlet.smsChannel + GameMIDlet.smsGameId + " " + game.score);
                        Thread thread;
                        (thread = new Thread(worker)).start();
                        setState((byte) 19);
                        pendingAction = 3;
                        buyStage = 3;
                        return;
                    case -6:
                        setState((byte) 10);
                        buyStage = 1;
                }
                break;
            case 17:
                switch (key) {
                    case -7:
                        worker = NetworkTask.getInstance();
                        worker.setMessage(gameCode, channelCodes[0] + " " + GameMIDlet.smsChannel + GameMIDlet.smsGameId + " IF12");
                        Thread thread;
                        (thread = new Thread(worker)).start();
                        // The event flag is cleared whether the player confirms or backs out.
                        Config.eventActive = false;
                        pendingAction = 1;
                        setState((byte) 19);
                        tickCounter = 0;
                        return;
                    case -6:
                        Config.eventActive = false;
                        setState((byte) 7);
                }
                break;
            case 18:
                switch (key) {
                    case -7:
                    case -6:
                    case -5:
                    case 53:
                        // Falls through into case 19, which does nothing more.
                        setState((byte) 7);
                    default:
                        break;
                }
            case 19:
                break;
            case 20:
                switch (key) {
                    case -7:
                    case -6:
                    case -5:
                    case 53:
                        // Where a failure leads depends on which screen started the request, as
                        // recorded in buyStage.
                        if (buyStage == 3) {
                            setState((byte) 10);
                            return;
                        }

                        if (buyStage == 2) {
                            setState((byte) 7);
                            return;
                        }

                        if (buyStage == 1) {
                            setState((byte) 11);
                        }
                }
                break;
            case 21:
                switch (key) {
                    case -7:
                    case -6:
                    case -5:
                    case 53:
                        setState((byte) 10);
                    default:
                        break;
                }
                break;
            case 22:
                switch (key) {
                    case -7:
                        // A locked level starts the worker; when it completes, pendingAction 2
                        // unlocks and saves that level.
                        if (!unlocked[selectedLevel]) {
                            worker = NetworkTask.getInstance();
                            worker.setMessage(gameCode, channelCodes[0] + " " + GameMIDlet.smsChannel + GameMIDlet.smsGameId + " IF12");
                            Thread thread;
                            (thread = new Thread(worker)).start();
                            pendingAction = 2;
                            setState((byte) 19);
                            return;
                        }

                        selectedLevel = (byte) frame;
                        MapScene.stage = (byte) ((frame + 7 - 1) % 7);
                        frame = 0;
                        inSubmenu = true;
                        return;
                    case -6:
                        setState((byte) 10);
                }
                break;
            case 23:
                switch (key) {
                    case -7:
                        setState((byte) 2);
                        break;
                    case -6:
                        setState(previousState);
                }
        }

    }

    /**
     * Key releases matter only in play; every other state ignores them.
     */
    public final void keyReleased(int keyCode) {
        int key = GameMIDlet.minisoyoKeyConvert(keyCode);
        switch (state) {
            case 7:
                game.handleKeyRelease(key);
            default:
        }
    }

    /**
     * Record layout: one byte for maxUnlocked, then one boolean per entry of unlocked. Record 1 is
     * overwritten once any record exists; otherwise a first record is added. Errors are printed
     * and not passed on.
     */
    public static final void saveRecords() {
        try {
            ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
            DataOutputStream dataStream = new DataOutputStream(byteStream);
            dataStream.writeByte(maxUnlocked);

            for (int i = 0; i < unlocked.length; i++)
                dataStream.writeBoolean(unlocked[i]);

            byte[] data = byteStream.toByteArray();
            byteStream.close();
            dataStream.close();
            RecordStore store = RecordStore.openRecordStore(saveName, true);
            if (store.getNumRecords() > 0) {
                store.setRecord(1, data, 0, data.length);
            } else {
                store.addRecord(data, 0, data.length);
            }

            store.closeRecordStore();
        } catch (RecordStoreException e) {
            e.printStackTrace();
            System.out.println("record store write error ");
        } catch (IOException e) {
            e.printStackTrace();
            System.out.println("io error");
        }

    }

    /**
     * Reads the same layout as saveRecords. A store with no records resets maxUnlocked and
     * MapScene.stage to 0 and leaves the unlocked flags as they are.
     */
    public static final void loadRecords() {
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore(saveName, true);
            if (store.getNumRecords() > 0) {
                ByteArrayInputStream byteStream = new ByteArrayInputStream(store.getRecord(1));
                DataInputStream dataStream = new DataInputStream(byteStream);
                maxUnlocked = dataStream.readByte();
                // The map stage resumes at the highest unlocked level.
                MapScene.stage = maxUnlocked;

                for (int i = 0; i < unlocked.length; i++)
                    unlocked[i] = dataStream.readBoolean();

                byteStream.close();
                dataStream.close();
            } else {
                MapScene.stage = 0;
                maxUnlocked = 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
            System.out.println("io read error ");
        } catch (RecordStoreException e) {
            e.printStackTrace();
            System.out.println("record store read error ");
        } finally {
            // Runs on every path, so the store is closed even after a read error.
            try {
                if (store != null)
                    store.closeRecordStore();
            } catch (RecordStoreException e) {
            }
        }

    }

    /**
     * This undoes hideNotify only while still paused, restoring both history slots. Returning into
     * play sets pauseOnResume, and the next paint of state 7 uses that flag to drop straight back
     * into pause.
     */
    public final void showNotify() {
        if (state == 9) {
            state = previousState;
            previousState = savedState;
            if (state == 7) {
                pauseOnResume = true;
            }

            // A repaint is requested only when leaving pause here, so the restored screen is drawn
            // at once.
            repaint();
        }

    }

    /**
     * Shifts the history one step: savedState takes previousState, previousState takes the current
     * state, and state becomes pause, all without setState. For example, play with previous 10
     * gives saved 10, previous 7, state 9, and showNotify restores 7 and 10.
     */
    public final void hideNotify() {
        MusicPlayer.stopMusic();
        savedState = previousState;
        previousState = state;
        state = 9;
    }

    /**
     * The extra history slot that lets hideNotify and showNotify keep both the current and the
     * previous state.
     */
    public byte savedState;

    /**
     * Set by showNotify when it restores play. paint then drops back into pause, and pause clears
     * it.
     */
    public boolean pauseOnResume = false;

    /**
     * Draws a black box of 145x51 just above y, starting 52 px right of x. Inside it goes the text
     * for tutorialStep, split into six-character pieces shown one per page, with frame as the
     * page.
     */
    public static final void drawTutorialCard(int x, int y) {
        String[] texts = new String[]{"11/08", "ACTION", "..GO..", "He He", "Nó kêu", "Trời !", "Ha Ha"};
        byte[][] boxes = new byte[][]{{52, 15, 120, 20}};
        RenderQueue.addShape((byte) 1, x + boxes[0][0], y - 51 - 3, 145, 51, true, 20, 0, 100);
        // Text is centred at x + 52 + 120 / 2 + 5 = x + 117.
        int textX = x + boxes[0][0] + boxes[0][2] / 2 + 5;
        int textY = y - 50;
        // Split the current text into pieces of six characters
        String[] lines = new String[20];
        int lineCount = 0;
        int end;
        do {
            int start = lineCount * 6;
            end = Math.min((lineCount + 1) * 6, texts[tutorialStep].length());
            lines[lineCount] = texts[tutorialStep].substring(start, end);
            ++lineCount;
        } while (end < texts[tutorialStep].length());

        // perPage is 1, so pageCount equals the number of pieces; a six-character text gives one
        // page and no arrows.
        pageCount = drawPagedText(lines, lineCount, 20, textX, textY, (byte) 1, 16776960, y - 5, 100, frame);
    }

    /**
     * Each step of stage 6 waits for its own condition. When the condition is met, it sets
     * tutorialCardShown, which freezes input to card paging and shows the card for that step. Step 5
     * does not change the player's state.
     */
    public static final void checkObjective() {
        switch (tutorialStep) {
            case 0:
                // Step 0 fires on the first game tick, so the first card appears as soon as the
                // level starts.
                if (game.tick == 1) {
                    tutorialCardShown = true;
                    frame = 0;
                    // Every step except 5 also puts the player into state 10 with frame 14 while
                    // the card is up.
                    game.player.frameId = 14;
                    game.player.setState((byte) 10);
                    return;
                }
                break;
            case 1:
                if (GameLayoutData.findHitRegion(game.player.posX, game.player.posY) == 3 && game.player.zone == 7) {
                    tutorialCardShown = true;
                    frame = 0;
                    game.player.frameId = 14;
                    game.player.setState((byte) 10);
                    game.player.seeking = false;
                    return;
                }
                break;
            case 2:
                // Needs floor 1 and an x strictly inside 25 px left to 5 px right of panel 6. For
                // example, panel 400 accepts x from 376 to 404.
                if (GameLayoutData.floorAt(game.player.posY) == 1 && game.player.posX > game.map.panelPositions[6] - 25 && game.player.posX < game.map.panelPositions[6] + 5) {
                    tutorialCardShown = true;
                    frame = 0;
                    game.player.frameId = 14;
                    game.player.setState((byte) 10);
                    game.player.seeking = false;
                    return;
                }
                break;
            case 3:
                // Needs region 1, player state 2, and an x strictly between panel 2 + 70 and +
                // 100.
                if (GameLayoutData.findHitRegion(game.player.posX, game.player.posY) == 1 && game.player.state == 2 && game.player.posX > game.map.panelPositions[2] + 70 && game.player.posX < game.map.panelPositions[2] + 100) {
                    tutorialCardShown = true;
                    frame = 0;
                    game.player.frameId = 14;
                    game.player.setState((byte) 10);
                    return;
                }
                break;
            case 4:
                // Same region as step 3, but on the far side of panel 2: strictly between 100 and
                // 65 px left of it.
                if (GameLayoutData.findHitRegion(game.player.posX, game.player.posY) == 1 && game.player.posX > game.map.panelPositions[2] - 100 && game.player.posX < game.map.panelPositions[2] - 65) {
                    tutorialCardShown = true;
                    frame = 0;
                    game.player.frameId = 14;
                    game.player.setState((byte) 10);
                    return;
                }
                break;
            case 5:
                if (Config.eventActive && game.neighbour.state == 5) {
                    tutorialCardShown = true;
                    frame = 0;
                    return;
                }
                break;
            case 6:
                // Waits more than 10 ticks after the finish before the last card.
                if (game.won && game.tick - game.finishTick > 10) {
                    tutorialCardShown = true;
                    frame = 0;
                    game.player.frameId = 14;
                    game.player.setState((byte) 10);
                }
        }

    }

    /**
     * Confirming the card goes to the next step. After the last card (tutorialStep 7) in a won
     * level, the game returns to level select at stage 0.
     */
    public final void handleCardKey(int key) {
        switch (key) {
            case -5:
            case 53:
                tutorialCardShown = false;
                ++tutorialStep;
                // Records the tick at which the card closed, in the player's idleStartTick.
                game.player.idleStartTick = (short) game.tick;
                if (game.won && tutorialStep == 7) {
                    MapScene.stage = 0;
                    setState((byte) 10);
                    return;
                }
                break;
            case -4:
            case 54:
                ++frame;
                // Paging clamps against the pageCount of the most recently drawn paged text,
                // normally the card.
                if (frame >= pageCount) {
                    frame = pageCount - 1;
                    return;
                }
                break;
            case -3:
            case 52:
                --frame;
                if (frame <= 0) {
                    frame = 0;
                    return;
                }
        }

    }

    public final void pointerReleased(int x, int y) {
        // The recommend dialog reads its touches on press; its OK corner lies on the '7' button.
        if (state == 14) {
            return;
        }
        // keys[i] is the code reported for buttonRects[i]: '1', '3', '*' and '7'.
        byte[] keys = new byte[]{49, 51, 42, 55};

        for (int i = 0; i < buttonRects.length; ++i) {
            // Bounds are inclusive, and later rectangles win if several match. A touch at (55,
            // 300) lies in rectangle 0 (x 50 to 60, y 290 to 316) and reports '1'.
            if (x >= buttonRects[i][0] && x <= buttonRects[i][0] + buttonRects[i][2] && y >= buttonRects[i][1] && y <= buttonRects[i][1] + buttonRects[i][3]) {
                lastKey = keys[i];
                pressedButton = i;
            }
        }

    }

    public final void pointerPressed(int x, int y) {
        if (state == 14) {
            // The dialog keypad is a grid of 15 px columns from x 75 and 22 px rows from y 250.
            // The top row gives '0' to '5', and the bottom row gives '6' to '9' and '*' over a
            // double-width cell. Edges are exclusive, so a touch exactly at x 90 hits no key.
            if (x > 75 && x < 90 && y > 250 && y < 272) {
                lastKey = 48;
            }

            if (x > 90 && x < 105 && y > 250 && y < 272) {
                lastKey = 49;
            }

            if (x > 105 && x < 120 && y > 250 && y < 272) {
                lastKey = 50;
            }

            if (x > 120 && x < 135 && y > 250 && y < 272) {
                lastKey = 51;
            }

            if (x > 135 && x < 150 && y > 250 && y < 272) {
                lastKey = 52;
            }

            if (x > 150 && x < 165 && y > 250 && y < 272) {
                lastKey = 53;
            }

            if (x > 75 && x < 90 && y > 272 && y < 294) {
                lastKey = 54;
            }

            if (x > 90 && x < 105 && y > 272 && y < 294) {
                lastKey = 55;
            }

            if (x > 105 && x < 120 && y > 272 && y < 294) {
                lastKey = 56;
            }

            if (x > 120 && x < 135 && y > 272 && y < 294) {
                lastKey = 57;
            }

            if (x > 135 && x < 165 && y > 272 && y < 294) {
                lastKey = 42;
            }

            // The bottom-left and bottom-right 30x20 corners act as -6 and -7.
            if (x > 0 && x < 30 && y < 320 && y > 300) {
                lastKey = -6;
            }

            if (x < 240 && x > 210 && y < 320 && y > 300) {
                lastKey = -7;
                return;
            }
        } else if (state == 7) {
            if (game.player.state != 6) {
                // Toolbar slots are 22 px wide from x 59. For example, x 110 is between 103 and
                // 125 and selects slot 2. Touches are ignored while the player state is 6.
                if (x < 81 && x > 59 && y < 316 && y > 294) {
                    game.selectedIndex = 0;
                }

                if (x > 81 && x < 103 && y < 316 && y > 294) {
                    game.selectedIndex = 1;
                }

                if (x > 103 && x < 125 && y < 316 && y > 294) {
                    game.selectedIndex = 2;
                }

                if (x > 125 && x < 147 && y < 316 && y > 294) {
                    game.selectedIndex = 3;
                }

                if (x > 147 && x < 169 && y < 316 && y > 294) {
                    game.selectedIndex = 4;
                }

                // These two areas are the overlay boxes drawn in paint. They open help one or help
                // two, with buyStage 2 so a failure returns to play.
                if (x > 177 && x < 240 && y < 244 && y > 222) {
                    setState((byte) 15);
                    buyStage = 2;
                }

                if (x > 177 && x < 240 && y < 266 && y > 244) {
                    setState((byte) 17);
                    buyStage = 2;
                }

                // Checked after every touch in play, so a slot past the inventory size falls back
                // to slot 0 with the scroll reset.
                if (game.selectedIndex >= game.inventory.size()) {
                    game.selectedIndex = 0;
                    game.scrollOffset = 0;
                }
            }
        } else if (state == 17) {
            // In the prompt states below, the top-left 50x40 corner acts like the back key and the
            // top-right corner like confirm, matching each state's key handling.
            if (x > 0 && x < 50 && y < 40 && y > 0) {
                Config.eventActive = false;
                setState(previousState);
            }

            if (x > 190 && x < 240 && y < 40 && y > 0) {
                worker = NetworkTask.getInstance();
                worker.setMessage(gameCode, channelCodes[0] + " " + GameMIDlet.smsChannel + GameMIDlet.smsGameId + " IF12");
                Thread thread;
                (thread = new Thread(worker)).start();
                Config.eventActive = false;
                pendingAction = 1;
                setState((byte) 19);
                tickCounter = 0;
                return;
            }
        } else if (state == 15) {
            if (x > 0 && x < 50 && y < 40 && y > 0) {
                setState(previousState);
            }

            if (x > 190 && x < 240 && y < 40 && y > 0) {
                worker = NetworkTask.getInstance();
                worker.setMessage(gameCode, channelCodes[0] + " " + GameMIDlet.smsChannel + GameMIDlet.smsGameId + " IF12");
                Thread thread;
                (thread = new Thread(worker)).start();
                game.updateTimer();
                setState((byte) 19);
                pendingAction = 4;
                return;
            }
        } else if (state == 21) {
            if (x > 0 && x < 50 && y < 40 && y > 0) {
                setState((byte) 10);
            }

            if (x > 190 && x < 240 && y < 40 && y > 0) {
                setState((byte) 10);
                return;
            }
        } else if (state == 20) {
            if (x > 0 && x < 50 && y < 40 && y > 0) {
                // Both corners route by buyStage here, just like the confirm keys of state 20.
                if (buyStage == 3) {
                    setState((byte) 10);
                } else if (buyStage == 2) {
                    setState((byte) 7);
                } else if (buyStage == 1) {
                    setState((byte) 11);
                }
            }

            if (x > 190 && x < 240 && y < 40 && y > 0) {
                if (buyStage == 3) {
                    setState((byte) 10);
                    return;
                }

                if (buyStage == 2) {
                    setState((byte) 7);
                    return;
                }

                if (buyStage == 1) {
                    setState((byte) 11);
                    return;
                }
            }
        } else if (state == 16) {
            if (x > 0 && x < 50 && y < 40 && y > 0) {
                setState((byte) 10);
                buyStage = 1;
            }

            if (x > 190 && x < 240 && y < 40 && y > 0) {
                worker = NetworkTask.getInstance();
                worker.setMessage(gameCode, channelCodes[1] + " " + GameMIDlet.smsChannel + GameMIDlet.smsGameId + " " + game.score);
                Thread thread;
                (thread = new Thread(worker)).start();
                setState((byte) 19);
                pendingAction = 3;
                buyStage = 3;
                return;
            }
        } else if (state == 18) {
            if (x > 0 && x < 50 && y < 40 && y > 0) {
                setState((byte) 7);
            }

            if (x > 190 && x < 240 && y < 40 && y > 0) {
                setState((byte) 7);
                return;
            }
        } else if (state == 22) {
            if (x > 0 && x < 50 && y < 40 && y > 0) {
                setState((byte) 10);
            }

            if (x > 190 && x < 240 && y < 40 && y > 0) {
                // If the level is already unlocked, it opens the intro for the level at index
                // frame instead of sending a request.
                if (unlocked[selectedLevel]) {
                    selectedLevel = (byte) frame;
                    MapScene.stage = (byte) ((frame + 7 - 1) % 7);
                    frame = 0;
                    inSubmenu = true;
                    return;
                }

                worker = NetworkTask.getInstance();
                worker.setMessage(gameCode, channelCodes[0] + " " + GameMIDlet.smsChannel + GameMIDlet.smsGameId + " IF12");
                Thread thread;
                (thread = new Thread(worker)).start();
                pendingAction = 2;
                setState((byte) 19);
                return;
            }
        } else if (state == 23) {
            if (x > 0 && x < 50 && y < 40 && y > 0) {
                setState(previousState);
            }

            if (x > 190 && x < 240 && y < 40 && y > 0) {
                setState((byte) 2);
                return;
            }
        } else if (state == 4) {
            if (x > 0 && x < 50 && y < 40 && y > 0) {
                setState(previousState);
            }

            if (x > 190 && x < 240 && y < 40 && y > 0) {
                if (frame == 0) {
                    MusicPlayer.musicDisabled = 0;
                } else {
                    if (MusicPlayer.musicDisabled == 0) {
                        MusicPlayer.stopMusic();
                    }

                    MusicPlayer.musicDisabled = 1;
                }

                setState(previousState);
                return;
            }
        } else if (state == 5) {
            if (x > 0 && x < 50 && y < 40 && y > 0) {
                setState(previousState);
            }

            if (x > 190 && x < 240 && y < 40 && y > 0) {
                setState(previousState);
                return;
            }
        } else if (state == 6) {
            if (x > 0 && x < 50 && y < 40 && y > 0) {
                setState(previousState);
            }

            if (x > 190 && x < 240 && y < 40 && y > 0) {
                setState(previousState);
                return;
            }
        } else if (state == 13) {
            if (x > 0 && x < 50 && y < 40 && y > 0) {
                setState(previousState);
            }

            if (x > 190 && x < 240 && y < 40 && y > 0) {
                GameMIDlet.quit();
                return;
            }
        } else if (state == 10) {
            if (x > 0 && x < 50 && y < 40 && y > 0) {
                // Back leaves the intro view first, and from the map it goes to the main menu.
                if (inSubmenu) {
                    inSubmenu = false;
                    frame = (MapScene.stage + 1) % 7;
                } else {
                    setState((byte) 2);
                }
            }

            // Repeats the state 10 confirm-key logic, so changes to level selection must be made
            // in both places.
            if (x > 190 && x < 240 && y < 40 && y > 0) {
                if (inSubmenu) {
                    setState((byte) 11);
                }

                buyStage = 3;
                if (!inSubmenu) {
                    if (frame == 0) {
                        levelActive = true;
                        MapScene.stage = 6;
                        setState((byte) 11);
                        return;
                    }

                    selectedLevel = (byte) frame;
                    MapScene.stage = (byte) ((frame + 7 - 1) % 7);
                    frame = 0;
                    if (unlocked[selectedLevel]) {
                        inSubmenu = true;
                        return;
                    }

                    setState((byte) 22);
                }
            }
        }

    }

    /**
     * The background and score are drawn straight to graphics. The credit lines are queued and
     * drawn later in renderSprites, on top.
     */
    private void drawScoreScreen(Graphics graphics) {
        graphics.setColor(0);
        graphics.fillRect(0, 0, screenWidth, screenHeight);
        graphics.setColor(fgColor);
        graphics.drawString("Neighbours From Hell", screenWidth >>> 1, (screenHeight >>> 1) - 90, Graphics.HCENTER | Graphics.BASELINE);
        graphics.drawString("" + game.score, screenWidth >>> 1, (screenHeight >>> 1) - 70, Graphics.HCENTER | Graphics.BASELINE);
        graphics.drawString(" ", screenWidth >>> 1, (screenHeight >>> 1) - 50, Graphics.HCENTER | Graphics.BASELINE);
        String[] lines = new String[]{"- Lập Trình -", "Lê Văn Minh", "- Đồ Họa -", "Lê Văn Minh", "- Âm Thanh -", "Phạm Thu Hà", "Lê Văn Minh"};
        int lineHeight = fontHeight + 1;

        for (int i = 0; i < lines.length; ++i) {
            // Same centring as drawThanks, moved a further 10 px down to clear the score line.
            RenderQueue.addText((byte) 4, lines[i], screenWidth >>> 1, (screenHeight - (lines.length + 1) * lineHeight) / 2 + 3 + (i + 1) * lineHeight + 10, 17, fgColor, 100);
        }

    }

    public final void drawBackPrompt(Graphics graphics) {
        graphics.setColor(bgColor);
        graphics.fillRect(0, 0, screenWidth, screenHeight);
        graphics.setColor(fgColor);
        graphics.drawString("Thoát về mênu ?", screenWidth >>> 1, screenHeight >>> 1, Graphics.HCENTER | Graphics.BASELINE);
    }

    private void drawDevCredits(Graphics graphics) {
        graphics.setColor(0);
        graphics.fillRect(0, 0, screenWidth, screenHeight);
        String[] lines = new String[]{"Neighbours From Hell", "- Lập Trình -", "Lê Văn Minh", "Phạm Thu Hà"};
        int lineHeight = fontHeight + 1;

        for (int i = 0; i < lines.length; ++i) {
            RenderQueue.addText((byte) 4, lines[i], screenWidth >>> 1, (screenHeight - (lines.length + 1) * lineHeight) / 2 + 3 + (i + 1) * lineHeight, 17, fgColor, 100);
        }

    }

    private void drawHelpOne(Graphics graphics) {
        graphics.setColor(0);
        graphics.fillRect(0, 0, screenWidth, screenHeight);
        String[] lines = new String[]{"Neighbours From Hell", "- Trợ Giúp 1 -", "Bạn sẽ chiến thắng !", "Nếu sử dụng trợ giúp 1", "Đồng ý chứ ?"};
        int lineHeight = fontHeight + 1;

        for (int i = 0; i < lines.length; ++i) {
            RenderQueue.addText((byte) 4, lines[i], screenWidth >>> 1, (screenHeight - (lines.length + 1) * lineHeight) / 2 + 3 + (i + 1) * lineHeight, 17, fgColor, 100);
        }

    }

    private void drawHelpTwo(Graphics graphics) {
        graphics.setColor(0);
        graphics.fillRect(0, 0, screenWidth, screenHeight);
        String[] lines = new String[]{"Neighbours From Hell", "- Trợ Giúp 2 - ", "Bạn sẽ có thêm 2phút ", "Nếu bạn sử dụng trợ giúp 2", "Bạn đồng ý chứ ?", "Chúc bạn thành công !"};
        int lineHeight = fontHeight + 1;

        for (int i = 0; i < lines.length; ++i) {
            RenderQueue.addText((byte) 4, lines[i], screenWidth >>> 1, (screenHeight - (lines.length + 1) * lineHeight) / 2 + 3 + (i + 1) * lineHeight, 17, fgColor, 100);
        }

    }

    private void drawAuthors(Graphics graphics) {
        graphics.setColor(0);
        graphics.fillRect(0, 0, screenWidth, screenHeight);
        String[] lines = new String[]{"Lê Văn Minh", "Entertainment"};
        int lineHeight = fontHeight + 1;

        for (int i = 0; i < lines.length; ++i) {
            RenderQueue.addText((byte) 4, lines[i], screenWidth >>> 1, (screenHeight - (lines.length + 1) * lineHeight) / 2 + 3 + (i + 1) * lineHeight, 17, fgColor, 100);
        }

    }

    /**
     * Shown while state 19 waits on the worker; drawn directly, not queued.
     */
    private void drawLoading(Graphics graphics) {
        graphics.setColor(0);
        graphics.fillRect(0, 0, screenWidth, screenHeight);
        graphics.setColor(fgColor);
        graphics.drawString("Đang tải...", screenWidth >> 1, screenHeight >> 1, Graphics.HCENTER | Graphics.TOP);
    }

    private void drawExitPrompt(Graphics graphics) {
        graphics.setColor(0);
        graphics.fillRect(0, 0, screenWidth, screenHeight);
        graphics.setColor(fgColor);
        graphics.drawString("Thoát ?", screenWidth >> 1, screenHeight >> 1, Graphics.HCENTER | Graphics.TOP);
    }

    private void drawContinuePrompt(Graphics graphics) {
        graphics.setColor(0);
        graphics.fillRect(0, 0, screenWidth, screenHeight);
        graphics.setColor(fgColor);
        graphics.drawString("Tiếp tục nhé !", screenWidth >> 1, screenHeight >> 1, Graphics.HCENTER | Graphics.TOP);
    }

    /**
     * Each entry is {x, y, width, height} in screen pixels, in the same order as the key table in
     * pointerReleased.
     */
    public static int[][] buttonRects = new int[][]{{50, 290, 10, 26}, {184, 290, 10, 26}, {200, 268, 36, 19}, {200, 294, 36, 19}};
    /**
     * Set when a pending action 1 completes, just before play resumes.
     */
    public static boolean cutsceneDone = false;
}
