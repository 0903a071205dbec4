package com.nokia.mid.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import javax.imageio.ImageIO;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class DirectGraphicsTest {
    /**
     * Opaque ARGB: white, black, red and blue.
     */
    private static final int W = 0xFFFFFFFF, K = 0xFF000000, RED = 0xFFFF0000, BLUE = 0xFF0000FF;

    @BeforeClass
    public static void emulator() throws Exception {
        // Image and Graphics need a MicroEmulator device; init builds it once per JVM.
        Emulator.init();
    }

    /** Keeps the ARGB that drawRGB gets: MicroEmulator's image drawRGB stores no alpha. */
    private static final class Recorder extends Graphics {
        int[] argb;

        public void drawRGB(int[] rgb, int offset, int scan, int x, int y, int width, int height, boolean alpha) {
            // Copies width * height entries from offset and ignores scan, so it holds only when
            // the pixels arrive packed.
            argb = Arrays.copyOfRange(rgb, offset, offset + width * height);
        }
    }

    /** A PNG of one row of ARGB pixels, decoded by DirectUtils so getPixels reads it. */
    private static DirectGraphics decode(int... argb) throws Exception {
        // TYPE_INT_ARGB keeps alpha through the PNG, so translucent pixels read back unchanged.
        BufferedImage bi = new BufferedImage(argb.length, 1, BufferedImage.TYPE_INT_ARGB);
        bi.setRGB(0, 0, argb.length, 1, argb, 0, argb.length);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(bi, "png", png);
        Image copy = DirectUtils.createImage(png.toByteArray(), 0, png.size());
        return DirectUtils.getDirectGraphics(copy.getGraphics());
    }

    private static int[] rgb(Image img) {
        int[] p = new int[img.getWidth() * img.getHeight()];
        img.getRGB(p, 0, img.getWidth(), 0, 0, img.getWidth(), img.getHeight());
        return p;
    }

    /** Draws 3x2 pixels 1..6 (as 888) with a manipulation on a white 3x3 image; low bytes, 255 = untouched. */
    private static int[] manipulated(int manipulation, boolean asImage) {
        // 1 to 6 sit in the blue byte alone, so masking with 0xFF reads them back; the third row
        // stays white, 255.
        int[] src = { 1, 2, 3, 4, 5, 6 };
        Image img = Image.createImage(3, 3);
        DirectGraphics dg = DirectUtils.getDirectGraphics(img.getGraphics());
        if (asImage) {
            // 20 is TOP | LEFT.
            dg.drawImage(Image.createRGBImage(src, 3, 2, false), 0, 0, 20, manipulation);
        } else {
            dg.drawPixels(src, false, 0, 3, 0, 0, 3, 2, manipulation, 888);
        }
        int[] p = rgb(img);
        for (int i = 0; i < p.length; i++) {
            p[i] &= 0xFF;
        }
        return p;
    }

    @Test
    public void drawsThroughDirectGraphicsOnAMutableImage() {
        Image img = DirectUtils.createImage(4, 3, BLUE);
        DirectGraphics dg = DirectUtils.getDirectGraphics(img.getGraphics());
        // On the 4-wide image the index is y * 4 + x: corners (0,0), (2,0) and (0,2) are 0, 2 and
        // 8.
        dg.drawTriangle(0, 0, 2, 0, 0, 2, RED);
        // One green pixel at (3,2), index 11; 888 gets an opaque alpha.
        dg.drawPixels(new int[] { 0x00FF00 }, false, 0, 1, 3, 2, 1, 1, 0, 888);
        int[] p = rgb(img);
        assertEquals(RED, p[0]);
        assertEquals(RED, p[2]);
        assertEquals(RED, p[8]);
        assertEquals(BLUE, p[3]); // the colour image reaches its right edge
        assertEquals(BLUE, p[7]);
        assertEquals(0xFF00FF00, p[11]);
    }

    @Test
    public void pixelFormatsConvertBothWays() throws Exception {
        Recorder g = new Recorder();
        DirectGraphics dg = DirectUtils.getDirectGraphics(g);
        short[] argb4 = { (short) 0xF123, 0x0123 };
        // 4444 widens each nibble n to nn: 0xF123 gives 0xFF112233, and alpha nibble 0 gives alpha
        // 0.
        dg.drawPixels(argb4, true, 0, 2, 0, 0, 2, 1, 0, 4444);
        assertArrayEquals(new int[] { 0xFF112233, 0x00112233 }, g.argb);
        // 444 ignores the top nibble, so both pixels come out opaque.
        dg.drawPixels(argb4, true, 0, 2, 0, 0, 2, 1, 0, 444);
        assertArrayEquals(new int[] { 0xFF112233, 0xFF112233 }, g.argb);
        // 565 repeats the high bits: red 16 of 31 gives 0x84, green 32 of 63 gives 0x82.
        dg.drawPixels(new short[] { 0x07E0, (short) 0x8410 }, true, 0, 2, 0, 0, 2, 1, 0, 565);
        assertArrayEquals(new int[] { 0xFF00FF00, 0xFF848284 }, g.argb);
        int[] argb8 = { 0x80123456 };
        dg.drawPixels(argb8, true, 0, 1, 0, 0, 1, 1, 0, 8888);
        assertArrayEquals(argb8, g.argb);
        // 888 forces alpha to 0xFF.
        dg.drawPixels(argb8, true, 0, 1, 0, 0, 1, 1, 0, 888);
        assertArrayEquals(new int[] { 0xFF123456 }, g.argb);

        dg = decode(0x80112233, 0xFF00FF00, W);
        int[] ints = new int[5];
        // Offset 1, scanlength 2: two pixels land in ints[1] and ints[2]; ints[0] stays 0. The 888
        // read from x = 1 drops alpha.
        dg.getPixels(ints, 1, 2, 0, 0, 2, 1, 8888);
        dg.getPixels(ints, 3, 2, 1, 0, 2, 1, 888);
        assertArrayEquals(new int[] { 0, 0x80112233, 0xFF00FF00, 0x00FF00, 0xFFFFFF }, ints);
        short[] shorts = new short[4];
        // 4444 keeps each byte's high nibble: 0x80112233 gives 0x8123. 565 of white is 0xFFFF, -1
        // as a short.
        dg.getPixels(shorts, 0, 2, 0, 0, 2, 1, 4444);
        dg.getPixels(shorts, 2, 2, 1, 0, 2, 1, 565);
        assertArrayEquals(new short[] { (short) 0x8123, (short) 0xF0F0, 0x07E0, -1 }, shorts);
        // 444 drops the alpha nibble.
        dg.getPixels(shorts, 0, 2, 0, 0, 1, 1, 444);
        assertEquals(0x123, shorts[0]);
    }

    @Test
    public void oneBitFormatsKeepTheTransparencyMask() throws Exception {
        Recorder g = new Recorder();
        DirectGraphics dg = DirectUtils.getDirectGraphics(g);
        // Bits and mask are read most significant bit first: a set bit is black, a clear bit
        // white, a clear mask bit transparent.
        dg.drawPixels(new byte[] { (byte) 0xA0 }, new byte[] { (byte) 0xE0 }, 0, 4, 0, 0, 4, 1, 0, 1);
        assertArrayEquals(new int[] { K, W, K, 0x00FFFFFF }, g.argb);
        // Offset 1 with scanlength 2 is row 0, column 1: rows 0 and 1 are bits 0 and 1 of byte 1.
        dg.drawPixels(new byte[] { 0, 2 }, null, 1, 2, 0, 0, 1, 2, 0, -1);
        assertArrayEquals(new int[] { W, K }, g.argb);

        dg = decode(K, W, 0x00FFFFFF);
        byte[] bits = new byte[1], mask = new byte[1];
        // Offset 2 counts bits: black sets 0x20, the third bit from the top; mask 0x30 marks black
        // and white opaque, the clear pixel not.
        dg.getPixels(bits, mask, 2, 3, 0, 0, 3, 1, 1);
        assertArrayEquals(new byte[] { 0x20, 0x30 }, new byte[] { bits[0], mask[0] });
        bits = new byte[3];
        mask = new byte[3];
        // Vertical format: column x is byte x, row 0 its lowest bit.
        dg.getPixels(bits, mask, 0, 3, 0, 0, 3, 1, -1);
        assertArrayEquals(new byte[] { 1, 0, 0 }, bits);
        assertArrayEquals(new byte[] { 1, 1, 0 }, mask);
    }

    @Test
    public void manipulationCodesTransformPixelsAndImagesAlike() {
        // 90 turns counter-clockwise: the top row 1 2 3 becomes the left column read upwards.
        int[] rot90 = { 3, 6, 255, 2, 5, 255, 1, 4, 255 };
        assertArrayEquals(rot90, manipulated(90, false));
        // 0x2000 mirrors left-right, 0x4000 top-bottom; both together equal 180.
        assertArrayEquals(new int[] { 3, 2, 1, 6, 5, 4, 255, 255, 255 }, manipulated(0x2000, false));
        assertArrayEquals(new int[] { 4, 5, 6, 1, 2, 3, 255, 255, 255 }, manipulated(0x4000, false));
        assertArrayEquals(manipulated(180, false), manipulated(0x6000, false));
        // Rotation applies before the flip: rotating gives 3 6 / 2 5 / 1 4, mirroring then gives 6
        // 3 / 5 2 / 4 1.
        assertArrayEquals(new int[] { 6, 3, 255, 5, 2, 255, 4, 1, 255 }, manipulated(0x2000 | 90, false));
        // drawPixels rejects an angle that is not a multiple of 90.
        assertThrows(IllegalArgumentException.class, () -> manipulated(45, false));
        // drawImage's table gives the same picture as decodeTransform for every listed code.
        for (int flips = 0; flips <= 0x6000; flips += 0x2000) {
            for (int degrees = 0; degrees < 360; degrees += 90) {
                assertArrayEquals("code " + (flips | degrees), manipulated(flips | degrees, false),
                        manipulated(flips | degrees, true));
            }
        }
        // drawImage does not throw on 45; it draws the image as code 0.
        assertArrayEquals(manipulated(0, true), manipulated(45, true));
    }

    @Test
    public void pixelBufferChecksBoundsAndTransforms() {
        // Rows 1 2 3 and 4 5 6.
        PixelBuffer pb = new PixelBuffer(3, 2);
        pb.pixels = new int[] { 1, 2, 3, 4, 5, 6 };
        assertArrayEquals(new int[] { 2, 3, 5, 6 }, pb.crop(1, 0, 2, 2).pixels);
        // The region runs past the right and bottom edges.
        assertThrows(IllegalArgumentException.class, () -> pb.crop(2, 0, 2, 1 + 2));
        assertThrows(IllegalArgumentException.class, () -> pb.crop(-1, 0, 1, 1));
        // Code 0 returns the same buffer, not a copy.
        assertSame(pb, pb.transform(0));
        assertArrayEquals(new int[] { 4, 5, 6, 1, 2, 3 }, pb.transform(PixelBuffer.TRANS_VERTICAL).pixels);
        assertArrayEquals(new int[] { 3, 2, 1, 6, 5, 4 }, pb.transform(PixelBuffer.TRANS_HORIZONTAL).pixels);
        // Vertical flip first, then transpose: 4 5 6 / 1 2 3 becomes 4 1 / 5 2 / 6 3, a clockwise
        // turn of width 2.
        PixelBuffer cw = pb.transform(PixelBuffer.TRANS_TRANSPOSE | PixelBuffer.TRANS_VERTICAL);
        assertEquals(2, cw.width);
        assertArrayEquals(new int[] { 4, 1, 5, 2, 6, 3 }, cw.pixels);
        // 8 falls outside the accepted flags.
        assertThrows(IllegalArgumentException.class, () -> pb.transform(8));
    }

    @Test
    public void rejectsNullNegativeSizesAndUnknownFormats() throws Exception {
        DirectGraphics dg = decode(W, W);
        int[] ints = new int[4];
        short[] shorts = new short[4];
        byte[] bytes = new byte[4];
        assertThrows(NullPointerException.class, () -> dg.drawPixels((int[]) null, false, 0, 1, 0, 0, 1, 1, 0, 888));
        assertThrows(NullPointerException.class, () -> dg.drawPixels((short[]) null, false, 0, 1, 0, 0, 1, 1, 0, 565));
        assertThrows(NullPointerException.class, () -> dg.drawPixels(null, null, 0, 1, 0, 0, 1, 1, 0, 1));
        assertThrows(NullPointerException.class, () -> dg.getPixels((int[]) null, 0, 1, 0, 0, 1, 1, 888));
        // A negative width, height or x throws IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> dg.drawPixels(ints, false, 0, 1, 0, 0, -1, 1, 0, 888));
        assertThrows(IllegalArgumentException.class, () -> dg.drawPixels(shorts, false, 0, 1, 0, 0, 1, -1, 0, 565));
        assertThrows(IllegalArgumentException.class, () -> dg.drawPixels(bytes, null, 0, 8, 0, 0, -1, 1, 0, 1));
        assertThrows(IllegalArgumentException.class, () -> dg.getPixels(ints, 0, 1, -1, 0, 1, 1, 888));
        // The format must fit the array: 4444 and 565 take short[], 888 int[], and 2 is no byte
        // format.
        assertThrows(IllegalArgumentException.class, () -> dg.drawPixels(ints, false, 0, 1, 0, 0, 1, 1, 0, 4444));
        assertThrows(IllegalArgumentException.class, () -> dg.drawPixels(shorts, false, 0, 1, 0, 0, 1, 1, 0, 888));
        assertThrows(IllegalArgumentException.class, () -> dg.drawPixels(bytes, null, 0, 8, 0, 0, 1, 1, 0, 2));
        assertThrows(IllegalArgumentException.class, () -> dg.getPixels(ints, 0, 1, 0, 0, 1, 1, 565));
        assertThrows(IllegalArgumentException.class, () -> dg.getPixels(shorts, 0, 1, 0, 0, 1, 1, 888));
        assertThrows(IllegalArgumentException.class, () -> dg.getPixels(bytes, null, 0, 8, 0, 0, 1, 1, 2));
    }
}
