import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * The draw queue every screen fills on each paint: one slot per item, drawn by HellCanvas in
 * depth order. Also the image cache: image id n is /images/n.png.
 */
public final class RenderQueue {

    /**
     * Past 1024 items in one paint, further items are dropped without notice.
     */
    public static final int MAX_ITEMS = 1024;

    public static int drawCount;
    public static int[] drawOrder = new int[MAX_ITEMS];
    public static int[] depths = new int[MAX_ITEMS];

    // Item kinds: 1 rectangle, 2 arc, 3 image region, 4 text
    private static byte[] kinds = new byte[MAX_ITEMS];
    /**
     * Each slot holds the arguments in the order add got them. Text: x, y, anchor, colour.
     * Rectangle or arc: x, y, width, height, filled, anchor, colour, then an arc's start and
     * sweep. Image: id, x, y, srcX, srcY, width, height, anchor, transform.
     */
    private static int[][] values = new int[MAX_ITEMS][10];
    private static String[] texts = new String[MAX_ITEMS];

    /**
     * Ids run from 0 to 511. Groups start at 200 * group, so group 2 has room for only 112 images.
     */
    private static Image[] images = new Image[512];

    // The transform byte: bit 0 mirrors horizontally, bit 1 vertically.
    private static final int[] TRANSFORMS = {Sprite.TRANS_NONE, Sprite.TRANS_MIRROR, Sprite.TRANS_MIRROR_ROT180, Sprite.TRANS_ROT180};

    private static int add(byte kind, int depth, int a, int b, int c, int d, int e, int f, int g, int h, int i, int j) {
        if (drawCount == MAX_ITEMS) {
            return -1;
        }
        int slot = drawCount++;
        kinds[slot] = kind;
        int[] v = values[slot];
        v[0] = a; v[1] = b; v[2] = c; v[3] = d; v[4] = e;
        v[5] = f; v[6] = g; v[7] = h; v[8] = i; v[9] = j;
        // drawOrder starts in the order the items were added.
        drawOrder[slot] = slot;
        depths[slot] = depth;
        return slot;
    }

    public static final void addImage(int id, int x, int y, int anchor, byte transform, int depth) {
        Image image = getImage(id);
        if (image != null) {
            // The whole image is queued; an image that fails to load queues nothing.
            addImageRegion(id, x, y, 0, 0, image.getWidth(), image.getHeight(), anchor, transform, depth);
        }
    }

    public static final void addImageRegion(int id, int x, int y, int srcX, int srcY, int width, int height, int anchor, byte transform, int depth) {
        add((byte) 3, depth, id, x, y, srcX, srcY, width, height, anchor, transform, 0);
    }

    // frame is {x, y, width, height} of the region in the image
    public static final void addImageBytes(int id, int x, int y, byte[] frame, int anchor, byte transform, int depth) {
        addImageRegion(id, x, y, frame[0], frame[1], frame[2], frame[3], anchor, transform, depth);
    }

    public static final void addImageBytes(int id, int x, int y, short[] frame, int anchor, byte transform, int depth) {
        addImageRegion(id, x, y, frame[0], frame[1], frame[2], frame[3], anchor, transform, depth);
    }

    public static final void addText(byte kind, String text, int x, int y, int anchor, int color, int depth) {
        // The text is kept only when the queue had room for the item.
        int slot = add(kind, depth, x, y, anchor, color, 0, 0, 0, 0, 0, 0);
        if (slot >= 0) {
            texts[slot] = text;
        }
    }

    /**
     * kind picks the shape: 1 draws a rectangle and 2 an arc, whose angles sit in slots 7 and 8.
     */
    public static final void addShape(byte kind, int x, int y, int width, int height, boolean filled, int anchor, int color, int depth) {
        add(kind, depth, x, y, width, height, filled ? 1 : 0, anchor, color, 0, 0, 0);
    }

    public static final void addRoundShape(byte kind, int x, int y, int width, int height, int startAngle, int arcAngle, boolean filled, int anchor, int color, int depth) {
        add(kind, depth, x, y, width, height, filled ? 1 : 0, anchor, color, startAngle, arcAngle, 0);
    }

    public static final void drawItem(Graphics graphics, int index) {
        int[] v = values[index];
        switch (kinds[index]) {
            case 1:
                graphics.setColor(v[6]);
                if (v[4] != 0) {
                    graphics.fillRect(v[0], v[1], v[2], v[3]);
                } else {
                    graphics.drawRect(v[0], v[1], v[2], v[3]);
                }
                break;
            case 2:
                graphics.setColor(v[6]);
                if (v[4] != 0) {
                    graphics.fillArc(v[0], v[1], v[2], v[3], v[7], v[8]);
                } else {
                    graphics.drawArc(v[0], v[1], v[2], v[3], v[7], v[8]);
                }
                break;
            case 3:
                Image image = getImage(v[0]);
                // An empty region (a meter at 0) draws nothing.
                if (image != null && v[5] > 0 && v[6] > 0) {
                    // Region within the image, transform, then the point on screen and the anchor.
                    graphics.drawRegion(image, v[3], v[4], v[5], v[6], TRANSFORMS[v[8] & 3], v[1], v[2], v[7]);
                }
                break;
            case 4:
                // Text uses the font current when the queue is drawn, not when the item was added.
                graphics.setFont(HellCanvas.currentFont);
                graphics.setColor(v[3]);
                graphics.drawString(texts[index], v[0], v[1], v[2]);
                break;
        }
    }

    public static final Image getImage(int id) {
        // Loaded on first use. A failed load stays null and is tried again on the next call.
        if (images[id] == null) {
            images[id] = loadImage(String.valueOf(id));
        }
        return images[id];
    }

    private static Image loadImage(String name) {
        try {
            return Image.createImage("/images/" + name + ".png");
        } catch (IOException e) {
            System.out.println("no image " + name);
            return null;
        }
    }

    /**
     * The next getImage for this id loads the image again.
     */
    public static final void releaseImage(int id) {
        images[id] = null;
    }

    public static final void clearImages() {
        for (int i = 0; i < images.length; i++) {
            images[i] = null;
        }
    }

    // The images of a group take the ids 200 * group + index, e.g. the map's tiles from 200.
    public static final void loadImageGroup(String[] names, int group) {
        for (int i = 0; i < names.length; i++) {
            // Loaded at once, replacing whatever those ids held before.
            images[200 * group + i] = loadImage(names[i]);
        }
    }

    // Rectangles given by their top-left corner and size; touching edges do not overlap.
    public static final boolean intersects(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
        // With x1 = 0 and w1 = 10, a box at x2 = 10 does not overlap, because 10 < 10 is false.
        return x1 < x2 + w2 && x2 < x1 + w1 && y1 < y2 + h2 && y2 < y1 + h1;
    }

    // The same test with y given at each rectangle's bottom edge.
    public static final boolean intersectsOffset(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
        // Each y is moved up by its height to the top edge before testing.
        return intersects(x1, y1 - h1, w1, h1, x2, y2 - h2, w2, h2);
    }
}
