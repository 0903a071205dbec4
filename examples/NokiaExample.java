import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;
import com.nokia.mid.ui.PixelBuffer;

/**
 * Uses each job of com.nokia.mid.ui once on a FullCanvas. Pictures are labelled on screen; the
 * read-back results are drawn below them and printed to standard output.
 */
public class NokiaExample extends MIDlet {
    // A 24x24 PNG: red, green, blue and yellow quarters, with a black 4x4 mark at the top left.
    private static final String PNG = "89504E470D0A1A0A0000000D49484452000000180000001808020000006F15AAAF"
            + "0000002F4944415478DA63604002FF7120860544A0616CD07F22D0A841A306114E90848DFA7F8281201A3568D4A0"
            + "5183F022006CA868FF2B0801EF0000000049454E44AE426082";
    /**
     * The values of DirectGraphics.FLIP_HORIZONTAL, ROTATE_90 and ROTATE_270; a flip and a
     * rotation combine with |.
     */
    private static final int FLIP_HORIZONTAL = 0x2000, ROTATE_90 = 90, ROTATE_270 = 270;
    private static final int TOP_LEFT = Graphics.TOP | Graphics.LEFT;

    protected void startApp() {
        javax.microedition.lcdui.Display.getDisplay(this).setCurrent(new Screen());
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }

    static String join(int[] values, boolean hex) {
        StringBuffer s = new StringBuffer();
        for (int i = 0; i < values.length; i++) {
            s.append(i == 0 ? "" : " ").append(hex ? Integer.toHexString(values[i]) : String.valueOf(values[i]));
        }
        return s.toString();
    }

    static class Screen extends FullCanvas {
        private final Image png, colour;
        private final String[] lines = new String[3];

        Screen() {
            // Two hex characters make one byte, so "89504E47" gives four bytes; an odd last
            // character would be dropped.
            byte[] bytes = new byte[PNG.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) Integer.parseInt(PNG.substring(2 * i, 2 * i + 2), 16);
            }
            png = DirectUtils.createImage(bytes, 0, bytes.length);
            // Colours given to DirectUtils and DirectGraphics are ARGB: the top byte FF makes the
            // fill opaque.
            colour = DirectUtils.createImage(24, 24, 0xFF8080FF);

            // getPixels reads the PNG decoded last: row 3, columns 3 and 4 cross the black mark's edge.
            int[] read = new int[2];
            // Offset 0 and scan length 2 into read, from x 3 and y 3, a 2x1 area, in format 8888
            // (ARGB ints).
            DirectUtils.getDirectGraphics(png.getGraphics()).getPixels(read, 0, 2, 3, 3, 2, 1, 8888);
            lines[0] = "getPixels: " + join(read, true);

            PixelBuffer buffer = new PixelBuffer(3, 2);
            // Six values for the 3x2 buffer.
            buffer.pixels = new int[] { 1, 2, 3, 4, 5, 6 };
            lines[1] = "crop(1,0,2,2): " + join(buffer.crop(1, 0, 2, 2).pixels, false);
            PixelBuffer turned = buffer.transform(PixelBuffer.TRANS_TRANSPOSE | PixelBuffer.TRANS_VERTICAL);
            lines[2] = "transform T|V: " + turned.width + "x" + turned.height + " " + join(turned.pixels, false);
            for (int i = 0; i < lines.length; i++) {
                System.out.println(lines[i]);
            }
        }

        protected void paint(Graphics g) {
            // Graphics takes RGB only; the DirectGraphics calls below take ARGB with the alpha in
            // the top byte.
            g.setColor(0xFFFFFF);
            g.fillRect(0, 0, getWidth(), getHeight());
            DirectGraphics dg = DirectUtils.getDirectGraphics(g);

            g.drawImage(png, 8, 20, TOP_LEFT);
            dg.drawImage(png, 48, 20, TOP_LEFT, FLIP_HORIZONTAL | ROTATE_90);
            g.drawImage(colour, 88, 20, TOP_LEFT);

            // 888: red grows to the right, blue downwards.
            int[] rgb = new int[24 * 24];
            for (int i = 0; i < rgb.length; i++) {
                // Red is x * 10 in bits 16-23 and blue is y * 10; both stay at most 230, so
                // neither spills into the next byte. For i = 25, x = y = 1 gives 0x0A000A.
                rgb[i] = (i % 24) * 10 << 16 | (i / 24) * 10;
            }
            // Transparency off, offset 0, scan length 24, at (8, 76), 24x24, no flip or turn,
            // format 888.
            dg.drawPixels(rgb, false, 0, 24, 8, 76, 24, 24, 0, 888);
            // 4444: a 24x12 green bar that fades to the right, turned 270 degrees into 12x24.
            short[] argb4 = new short[24 * 12];
            for (int i = 0; i < argb4.length; i++) {
                // Alpha is F and the green nibble is bits 4-7: it is 15 at x = 0 and 0 at x = 23.
                argb4[i] = (short) (0xF000 | (15 - (i % 24) * 15 / 23) << 4);
            }
            // The source is 24 wide and 12 high with a scan length of 24. After the turn it covers
            // 12x24 at (54, 76).
            dg.drawPixels(argb4, false, 0, 24, 54, 76, 24, 12, ROTATE_270, 4444);
            // 1-bit: row y has its first y + 1 pixels black; flipped, the black triangle is on the right.
            byte[] bits = new byte[3 * 24];
            for (int y = 0; y < 24; y++) {
                for (int x = 0; x <= y; x++) {
                    // There are three bytes per row, with the leftmost pixel in the high bit: x =
                    // 9 sets 0x40 in the row's second byte.
                    bits[y * 3 + x / 8] |= 0x80 >> (x % 8);
                }
            }
            // No transparency mask; the flip mirrors the rows before they are drawn.
            dg.drawPixels(bits, null, 0, 24, 88, 76, 24, 24, FLIP_HORIZONTAL, 1);

            // Five x and five y values, both read from offset 0, drawn as a closed outline in
            // opaque magenta.
            dg.drawPolygon(new int[] { 140, 164, 156, 124, 116 }, 0, new int[] { 20, 36, 60, 60, 36 }, 0, 5, 0xFFFF00FF);
            dg.fillTriangle(120, 76, 160, 76, 140, 100, 0xFF008000);

            g.setColor(0x000000);
            g.drawString("PNG   flip+90  colour  polygon", 8, 4, TOP_LEFT);
            g.drawString("888   4444/270  1-bit flip  triangle", 8, 60, TOP_LEFT);
            for (int i = 0; i < lines.length; i++) {
                // One result line per 16 pixels, below the pictures.
                g.drawString(lines[i], 8, 120 + i * 16, TOP_LEFT);
            }
        }
    }
}
