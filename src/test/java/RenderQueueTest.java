import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import org.junit.Test;

public class RenderQueueTest extends GameTestBase {

    // Keeps each region drawn: the image, then source x, y, width, height, transform, x, y.
    static class Recorder extends Graphics {
        final Vector images = new Vector();
        final Vector regions = new Vector();

        public void drawRegion(Image src, int x, int y, int w, int h, int transform, int dx, int dy, int anchor) {
            images.addElement(src);
            regions.addElement(new int[] {x, y, w, h, transform, dx, dy});
        }
    }

    @Test
    public void aQueuedSceneIsDrawnInDepthOrderAndCleared() {
        // A mutable 4 by 4 image, so the drawn colour can be read back.
        Image image = Image.createImage(4, 4);
        // The last argument is depth; 30 is queued first yet drawn last, so its red covers the
        // rest.
        RenderQueue.addShape((byte) 1, 0, 0, 4, 4, true, 20, 0xff0000, 30);
        RenderQueue.addShape((byte) 1, 0, 0, 4, 4, true, 20, 0x00ff00, 10);
        RenderQueue.addShape((byte) 1, 0, 0, 4, 4, true, 20, 0x0000ff, 20);
        canvas.renderSprites(image.getGraphics());
        int[] pixel = new int[1];
        image.getRGB(pixel, 0, 1, 2, 2, 1, 1);
        assertEquals(0xff0000, pixel[0] & 0xffffff);
        // Rendering empties the queue.
        assertEquals(0, RenderQueue.drawCount);
    }

    @Test
    public void theTransformBitsMirrorTheRegionDrawn() {
        Recorder recorder = new Recorder();
        for (byte t = 0; t < 4; t++) {
            // Transform bit 0 mirrors across, bit 1 flips top to bottom, and both together turn it
            // 180 degrees.
            RenderQueue.addImageBytes(16, 5, 6, new byte[] {0, 24, 48, 24}, 20, t, t);
        }
        canvas.renderSprites(recorder);
        assertArrayEquals(new int[] {0, 24, 48, 24, Sprite.TRANS_NONE, 5, 6}, (int[]) recorder.regions.elementAt(0));
        assertEquals(Sprite.TRANS_MIRROR, ((int[]) recorder.regions.elementAt(1))[4]);
        assertEquals(Sprite.TRANS_MIRROR_ROT180, ((int[]) recorder.regions.elementAt(2))[4]);
        assertEquals(Sprite.TRANS_ROT180, ((int[]) recorder.regions.elementAt(3))[4]);
    }

    @Test
    public void aTilesTopBitsTransformItAndItsLowBitsPickItsImage() {
        play(0);
        MapScene map = HellCanvas.game.map;
        // 0xC1: the top bits 11 turn the tile 180 degrees, and the low bits 1 pick image 201.
        map.tiles[0] = (byte) 0xC1;
        MapScene.cameraX = 0;
        MapScene.cameraY = 0;
        RenderQueue.drawCount = 0;
        // With the camera at 0,0, tile 0 is queued first as a 40 by 40 region.
        map.drawTiles();
        Recorder recorder = new Recorder();
        canvas.renderSprites(recorder);
        assertSame(RenderQueue.getImage(201), recorder.images.elementAt(0));
        assertArrayEquals(new int[] {0, 0, 40, 40, Sprite.TRANS_ROT180, 0, 0}, (int[]) recorder.regions.elementAt(0));
        assertSame(RenderQueue.getImage(200 + MapScene.getTileIndex(map.tiles[1])), recorder.images.elementAt(1));
    }

    @Test
    public void rectanglesOverlapOnlyPastTheirEdges() {
        // Overlapping by one pixel, 9 to 10, counts.
        assertTrue(RenderQueue.intersects(0, 0, 10, 10, 9, 9, 10, 10));
        // Touching at x 10 does not.
        assertFalse(RenderQueue.intersects(0, 0, 10, 10, 10, 0, 10, 10));
        assertFalse(RenderQueue.intersects(0, 0, 10, 10, 0, 10, 10, 10));
        // y at the bottom edge: 0-10 against 9-19, then against 10-20
        assertTrue(RenderQueue.intersectsOffset(0, 10, 10, 10, 0, 19, 10, 10));
        assertFalse(RenderQueue.intersectsOffset(0, 10, 10, 10, 0, 20, 10, 10));
    }
}
