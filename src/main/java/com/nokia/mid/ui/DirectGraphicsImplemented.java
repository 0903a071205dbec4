/*
 * Implements the direct-graphics calls by drawing through one wrapped MIDP Graphics. Triangles and
 * polygons become line draws. The drawPixels calls unpack short, int or bit-packed byte arrays
 * into a PixelBuffer of ARGB ints, optionally flip or rotate it through transformPixels, and draw
 * it with drawRGB. The getPixels calls read from DirectUtils.decodedImage, the image last decoded
 * by DirectUtils.createImage, not from the drawing target, and return without doing anything while
 * it is null. Colour and stroke are state on the shared Graphics, so they persist into later plain
 * Graphics calls.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class DirectGraphicsImplemented implements DirectGraphics {
    /**
     * Every draw call and every clip or translation query goes to this one Graphics.
     */
    private Graphics graphics = null;

    protected DirectGraphicsImplemented(Graphics graphics) {
        this.graphics = graphics;
        // The stroke is set to solid so that the line-based shapes below are drawn as unbroken
        // lines.
        graphics.setStrokeStyle(Graphics.SOLID);
    }

    public void setARGBColor(int argbColor) {
        graphics.setColor(argbColor);
    }

    public void drawTriangle(int x1, int y1, int x2, int y2, int x3, int y3, int argbColor) {
        graphics.setColor(argbColor);
        graphics.drawLine(x1, y1, x2, y2);
        graphics.drawLine(x2, y2, x3, y3);
        graphics.drawLine(x3, y3, x1, y1);
    }

    public void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3, int argbColor) {
        int[] xPoints = new int[]{ x1, x2, x3 };
        int[] yPoints = new int[]{ y1, y2, y3 };
        fillPolygon(xPoints, 0, yPoints, 0, 3, argbColor);
    }

    public synchronized void drawPolygon(int[] xPoints, int xOffset, int[] yPoints, int yOffset, int nPoints, int argbColor) {
        // The walk starts at the last point so that the first segment closes the polygon. nPoints
        // must be at least 1, because this index is read before the loop. For (0,0),(5,0),(5,5)
        // the lines drawn are (5,5)-(0,0), (0,0)-(5,0) and (5,0)-(5,5).
        int tempX2 = xPoints[xOffset + nPoints - 1];
        int tempY2 = yPoints[yOffset + nPoints - 1];
        graphics.setColor(argbColor);
        for (int i = 0; i < nPoints; i++) {
            int tempX1 = xPoints[i + xOffset];
            int tempY1 = yPoints[i + yOffset];
            // A point equal to the previous one is skipped, so repeated points draw no zero-length
            // lines.
            if ((tempX2 != tempX1) || (tempY2 != tempY1)) {
                graphics.drawLine(tempX2, tempY2, tempX1, tempY1);
                tempX2 = tempX1;
                tempY2 = tempY1;
            }
        }
    }

    public void fillPolygon(int[] xPoints, int xOffset, int[] yPoints, int yOffset, int nPoints, int argbColor) {
        drawPolygon(xPoints, xOffset, yPoints, yOffset, nPoints, argbColor);
    }

    public int getNativePixelFormat() {
        // Matches the format code handled by the 4444 branch of the short[] drawPixels.
        return 4444;
    }

    public int getAlphaComponent() {
        return 0;
    }

    public void drawImage(Image img, int x, int y, int anchor, int manipulation) {
        if (manipulation == 0) {
            graphics.drawImage(img, x, y, anchor);
        } else {
            int transform = Sprite.TRANS_NONE;
            // Each case pairs a plain angle with the same result written as the 0x2000 and 0x4000
            // flag bits plus an angle. For example, 24576 is 0x4000 + 0x2000, both flips, which
            // equals a 180-degree turn. Angles count counter-clockwise, so 90 maps to Sprite's
            // clockwise TRANS_ROT270. Values not listed keep TRANS_NONE.
            switch (manipulation) {
            case 0:
            case 24756:
                transform = Sprite.TRANS_NONE;
                break;
            case 90:
            case 24846:
                transform = Sprite.TRANS_ROT270;
                break;
            case 180:
            case 24576:
                transform = Sprite.TRANS_ROT180;
                break;
            case 270:
            case 24666:
                transform = Sprite.TRANS_ROT90;
                break;
            case 8192:
            case 16564:
                transform = Sprite.TRANS_MIRROR;
                break;
            case 8282:
            case 16654:
                transform = Sprite.TRANS_MIRROR_ROT90;
                break;
            case 8372:
            case 16384:
                transform = Sprite.TRANS_MIRROR_ROT180;
                break;
            case 8462:
            case 16474:
                transform = Sprite.TRANS_MIRROR_ROT270;
            }
            // The whole image is drawn as a single region, so the anchor applies to the
            // transformed size.
            graphics.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), transform, x, y, anchor);
        }
    }

    public void drawPixels(int[] pixel, boolean trans, int offset, int scanlength, int x, int y, int width, int height, int manipulation, int format) {
        if (pixel == null) {
            throw new NullPointerException();
        }
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException();
        }
        // Format 888 is read as 8888 with every pixel forced opaque.
        if (format == 888) {
            format = 8888;
            trans = false;
        }
        PixelBuffer buffer = new PixelBuffer(width, height);
        int[] writeBuffer = buffer.pixels;
        int readPosition = offset;
        int writePosition = 0;
        for (int i = 0; i < height; i++) {
            if (format == 8888) {
                if (!trans) {
                    for (int j = 0; j < width; j++) {
                        // Without transparency the top byte is overwritten with 0xff, so any alpha
                        // the caller stored is ignored.
                        writeBuffer[writePosition + j] = pixel[readPosition + j] | 0xff000000;
                    }
                } else {
                    System.arraycopy(pixel, readPosition, writeBuffer, writePosition, width);
                }
            } else {
                throw new IllegalArgumentException();
            }
            // The read position moves by scanlength per row while the write position moves by
            // width, so padding between source rows is skipped.
            readPosition += scanlength;
            writePosition += width;
        }
        // Negative coordinates are clamped rather than clipped: x = -3 draws the whole buffer
        // starting at 0.
        if (x < 0) {
            x = 0;
        }
        if (y < 0) {
            y = 0;
        }
        if (manipulation != 0) {
            buffer = transformPixels(buffer, manipulation);
        }
        // processAlpha is true, so alpha from the unpacked pixels takes effect.
        graphics.drawRGB(buffer.pixels, 0, buffer.width, x, y, buffer.width, buffer.height, true);
    }

    public synchronized void drawPixels(short[] pixels, boolean transparency, int offset, int scanlength, int x, int y, int width, int height, int manipulation, int format) {
        if (pixels == null) {
            throw new NullPointerException();
        }
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException();
        }
        // Format 444 is unpacked as 4444 and then forced opaque.
        if (format == 444) {
            format = 4444;
            transparency = false;
        }
        PixelBuffer buffer = new PixelBuffer(width, height);
        int[] writeBuffer = buffer.pixels;
        int readPosition = offset;
        int writePosition = 0;
        for (int i = 0; i < height; i++) {
            if (format == 4444) {
                for (int j = 0; j < width; j++) {
                    // The mask drops sign extension. The steps spread the four nibbles into four
                    // bytes and then copy each nibble into both halves of its byte: 0xF4A2 becomes
                    // 0x00F400A2, then 0x0F040A02, then 0xFF44AA22.
                    int p = pixels[readPosition++] & 65535;
                    p |= p << 8;
                    p &= 16711935;
                    p |= p << 4;
                    p &= 252645135;
                    p |= p << 4;
                    if (!transparency) {
                        p |= 0xff000000;
                    }
                    writeBuffer[writePosition++] = p;
                }
            } else if (format == 565) {
                for (int j = 0; j < width; j++) {
                    int p = pixels[readPosition++];
                    // The red, green and blue fields are moved to their 8-bit places, and the top
                    // bits of each field are copied into its low bits so that full intensity stays
                    // full. For 0xF800, red gives 0xF80000 | 0x070000 = 0xFF0000.
                    p = (p & 63488) << 8 | (p & 57375) << 3 | (p & 2016) << 5 | (p & 1536) >> 1 | (p & 28) >> 2;
                    p |= 0xff000000;
                    writeBuffer[writePosition++] = p;
                }
            } else {
                throw new IllegalArgumentException();
            }
            // The inner loop has already advanced the position by width, so only the row padding
            // is added here.
            readPosition += scanlength - width;
        }
        if (manipulation != 0) {
            buffer = transformPixels(buffer, manipulation);
        }
        if (x < 0) {
            x = 0;
        }
        if (y < 0) {
            y = 0;
        }
        graphics.drawRGB(buffer.pixels, 0, buffer.width, x, y, buffer.width, buffer.height, true);
    }

    public void drawPixels(byte[] pixel, byte[] transparency, int offset, int scanlength, int x, int y, int width, int height, int manipulation, int format) {
        if (pixel == null) {
            throw new NullPointerException();
        }
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException();
        }
        PixelBuffer buffer = new PixelBuffer(width, height);
        int[] writeBuffer = buffer.pixels;
        // Format 1 packs pixels in row-major order, most significant bit first. Pixel index 10
        // reads byte 1 at bit 5, because ~10 & 7 is 5. Shifts bind after addition, so the sum is
        // shifted.
        if (format == 1) {
            for (int i = 0; i < height; i++) {
                int readPosition = offset + i * scanlength;
                int writePosition = i * width;
                for (int j = 0; j < width; j++) {
                    writeBuffer[writePosition + j] = readMonoPixel(pixel, transparency, readPosition + j >> 3, ~(readPosition + j) & 7);
                }
            }
        } else if (format == -1) {
            // In this layout each byte holds eight vertically stacked pixels of one column. The
            // offset is therefore split into a starting pixel row and a starting column.
            int startRow = offset / scanlength;
            int startColumn = offset % scanlength;
            for (int j = 0; j < height; j++) {
                int writePosition = j * width;
                // Row startRow + j lives in byte row (startRow + j) >> 3 at bit (startRow + j) & 7,
                // so row 8 with scanlength 10 starts at index 10, bit 0.
                int byteRowStart = (startRow + j >> 3) * scanlength;
                int bit = (startRow + j) & 7;
                for (int p = 0; p < width; p++) {
                    writeBuffer[writePosition + p] = readMonoPixel(pixel, transparency, byteRowStart + startColumn + p, bit);
                }
            }
        } else {
            throw new IllegalArgumentException();
        }
        if (manipulation != 0) {
            buffer = transformPixels(buffer, manipulation);
        }
        // No clamping happens here, unlike the other drawPixels calls, so the Graphics clips
        // negative positions.
        graphics.drawRGB(buffer.pixels, 0, buffer.width, x, y, buffer.width, buffer.height, true);
    }

    public void getPixels(int[] pixel, int offset, int scanlength, int x, int y, int width, int height, int format) {
        if (DirectUtils.decodedImage == null) {
            return;
        }
        if (pixel == null) {
            throw new NullPointerException();
        }
        if (x < 0 || y < 0 || width < 0 || height < 0) {
            throw new IllegalArgumentException();
        }
        // Coordinates are taken relative to the clip origin, and the size is cut to what fits
        // inside the clip. With the clip at (10,20) sized 50x40, x=5 and width=100 give x=15 and
        // width=min(100, 45)=45.
        x += graphics.getClipX();
        y += graphics.getClipY();
        width = Math.min(width, graphics.getClipWidth() - (x - graphics.getClipX()));
        height = Math.min(height, graphics.getClipHeight() - (y - graphics.getClipY()));
        if (offset < 0 || offset + scanlength * (height - 1) + width > pixel.length) {
            throw new ArrayIndexOutOfBoundsException();
        }
        // The temporary array uses the caller's offset and scanlength, so read and write positions
        // stay in step row by row.
        int[] data = new int[offset + scanlength * height];
        DirectUtils.decodedImage.getRGB(data, offset, scanlength, x, y, width, height);
        int destWidth = scanlength;
        int readPosition = offset;
        int writePosition = offset;
        for (int i = 0; i < height; i++) {
            if (format == 888) {
                for (int j = 0; j < width; j++) {
                    // Format 888 drops the alpha byte. Format 8888 copies the full ARGB values.
                    pixel[writePosition + j] = data[readPosition + j] & 16777215;
                }
            } else if (format == 8888) {
                System.arraycopy(data, readPosition, pixel, writePosition, width);
            } else {
                throw new IllegalArgumentException();
            }
            readPosition += destWidth;
            writePosition += scanlength;
        }
    }

    public void getPixels(byte[] pixel, byte[] transparency, int offset, int scanlength, int x, int y, int width, int height, int format) {
        if (DirectUtils.decodedImage == null) {
            return;
        }
        if (pixel == null) {
            throw new NullPointerException();
        }
        // Unlike the int[] version, the translation is also added before the clip adjustment.
        x += graphics.getTranslateX() + graphics.getClipX();
        y += graphics.getTranslateY() + graphics.getClipY();
        width = Math.min(width, graphics.getClipWidth() - (x - graphics.getClipX()));
        height = Math.min(height, graphics.getClipHeight() - (y - graphics.getClipY()));
        // The range check runs after clamping, so a negative result means the request started
        // outside the clip.
        if (width < 0 || height < 0 || x < graphics.getClipX() || y < graphics.getClipY()) {
            throw new IllegalArgumentException();
        }
        int[] data = new int[offset + scanlength * height];
        DirectUtils.decodedImage.getRGB(data, offset, scanlength, x, y, width, height);
        int destWidth = scanlength;
        // The bit layouts mirror those in the byte[] drawPixels, so the same offset and scanlength
        // read back what was written.
        if (format == 1) {
            for (int i = 0; i < height; i++) {
                int writePosition = offset + i * scanlength;
                int readPosition = offset + i * destWidth;
                for (int j = 0; j < width; j++) {
                    writeMonoPixel(pixel, transparency, writePosition + j >> 3, ~(writePosition + j) & 7, data[readPosition + j]);
                }
            }
        } else if (format == -1) {
            int startRow = offset / scanlength;
            int startColumn = offset % scanlength;
            for (int j = 0; j < height; j++) {
                int readPosition = offset + j * destWidth;
                int byteRowStart = (startRow + j >> 3) * scanlength;
                int bit = (startRow + j) & 7;
                for (int p = 0; p < width; p++) {
                    writeMonoPixel(pixel, transparency, byteRowStart + startColumn + p, bit, data[readPosition + p]);
                }
            }
        } else {
            throw new IllegalArgumentException();
        }
    }

    public void getPixels(short[] pixel, int offset, int scanlength, int x, int y, int width, int height, int format) {
        if (DirectUtils.decodedImage == null) {
            return;
        }
        if (pixel == null) {
            throw new NullPointerException();
        }
        x += graphics.getTranslateX() + graphics.getClipX();
        y += graphics.getTranslateY() + graphics.getClipY();
        width = Math.min(width, graphics.getClipWidth() - (x - graphics.getClipX()));
        height = Math.min(height, graphics.getClipHeight() - (y - graphics.getClipY()));
        if (width < 0 || height < 0 || x < graphics.getClipX() || y < graphics.getClipY()) {
            throw new IllegalArgumentException();
        }
        // The mask keeps all 16 bits for 4444. For 444 it becomes 0x0FFF, which drops the alpha
        // nibble.
        int mask = 65535;
        if (offset < 0 || offset + scanlength * (height - 1) + width > pixel.length) {
            throw new ArrayIndexOutOfBoundsException();
        }
        if (format == 444) {
            format = 4444;
            mask = 4095;
        }
        int[] data = new int[offset + scanlength * height];
        DirectUtils.decodedImage.getRGB(data, offset, scanlength, x, y, width, height);
        int destWidth = scanlength;
        int readPosition = offset;
        int writePosition = offset;
        for (int i = 0; i < height; i++) {
            if (format == 4444) {
                for (int j = 0; j < width; j++) {
                    int v = data[readPosition++];
                    // This reverses the 4444 unpacking. Keeping the high nibble of each byte and
                    // folding the nibbles together turns 0xFF44AA22 into 0x0F040A02, then
                    // 0x00F400A2, and finally 0xF4A2 in the low 16 bits. Arithmetic shift fill
                    // bits are removed by the masks.
                    v = (v >> 4) & 252645135;
                    v |= v >> 4;
                    v &= 16711935;
                    v |= v >> 8;
                    pixel[writePosition++] = (short) (v & mask);
                }
            } else if (format == 565) {
                for (int j = 0; j < width; j++) {
                    int v = data[readPosition++];
                    // Only the top 5, 6 and 5 bits of red, green and blue survive, so 0xFFFF0000
                    // packs to 0xF800.
                    int r = (v >> 8) & 63488;
                    int g = (v >> 5) & 2016;
                    int b = (v >> 3) & 31;
                    pixel[writePosition++] = (short) (r | g | b);
                }
            } else {
                throw new IllegalArgumentException();
            }
            readPosition += destWidth - width;
            writePosition += scanlength - width;
        }
    }

    /**
     * Builds a new buffer. Each target pixel flips its coordinates as the bits ask and then swaps
     * them for a transpose to find its source pixel. With bits 6 (vertical and transpose), a 3x2
     * source becomes 2x3, and target (0,0) reads source (2,0): the top-right corner moves to the
     * top-left, a counter-clockwise turn.
     */
    private static PixelBuffer transformPixels(PixelBuffer buffer, int manipulation) {
        int[] sourcePixels = buffer.pixels;
        int sourceWidth = buffer.width;
        int sourceHeight = buffer.height;
        int transform = decodeTransform(manipulation);
        // A transpose swaps width and height, and the flip ranges below are measured in target
        // size.
        int targetWidth = (transform & TRANS_TRANSPOSE) == 0 ? sourceWidth : sourceHeight;
        int targetHeight = (transform & TRANS_TRANSPOSE) == 0 ? sourceHeight : sourceWidth;
        buffer = new PixelBuffer(targetWidth, targetHeight);
        int[] targetPixels = buffer.pixels;
        for (int y = 0; y < targetHeight; y++) {
            for (int x = 0; x < targetWidth; x++) {
                int tx = x;
                int ty = y;
                if ((transform & TRANS_HORIZONTAL) != 0) {
                    tx = targetWidth - 1 - tx;
                }
                if ((transform & TRANS_VERTICAL) != 0) {
                    ty = targetHeight - 1 - ty;
                }
                if ((transform & TRANS_TRANSPOSE) != 0) {
                    int temp = tx;
                    tx = ty;
                    ty = temp;
                }
                targetPixels[y * targetWidth + x] = sourcePixels[ty * sourceWidth + tx];
            }
        }
        return buffer;
    }

    /**
     * Flag 0x2000 toggles the horizontal bit and 0x4000 toggles the vertical bit. After those bits
     * are masked off, the angle is XORed in. An angle other than 0, 90, 180 or 270 throws, even
     * when flag bits are set.
     */
    private static int decodeTransform(int manipulation) throws IllegalArgumentException {
        int transform = TRANS_NONE;
        if ((manipulation & 0x2000) != 0) {
            transform ^= TRANS_MIRROR;
        }
        if ((manipulation & 0x4000) != 0) {
            transform ^= TRANS_MIRROR_ROT180;
        }
        manipulation &= ~0x6000;
        switch (manipulation) {
        case 0:
            return transform;

        case 90:
            return transform ^ TRANS_ROT90;

        case 180:
            return transform ^ TRANS_ROT180;

        case 270:
            return transform ^ TRANS_ROT270;

        default:
            throw new IllegalArgumentException();
        }
    }

    private static int readMonoPixel(byte[] pixel, byte[] transparency, int pos, int index) {
        // A set bit means black and a clear bit means white. A pixel is opaque when there is no
        // mask or its mask bit is set.
        int rgb = (pixel[pos] & (1 << index)) == 0 ? 16777215 : 0;
        int alpha = (transparency == null || (transparency[pos] & (1 << index)) != 0) ? 255 : 0;
        return (alpha << 24) | rgb;
    }

    private static void writeMonoPixel(byte[] pixel, byte[] transparency, int pos, int index, int argb) {
        int bit = 1 << index;
        // Any non-black colour clears the bit, so every coloured pixel reads back as white. Any
        // non-zero alpha marks the pixel opaque.
        if ((argb & 16777215) != 0) {
            pixel[pos] &= ~bit;
        } else {
            pixel[pos] |= bit;
        }
        if (transparency != null) {
            if ((argb & (255 << 24)) != 0) {
                transparency[pos] |= bit;
            } else {
                transparency[pos] &= ~bit;
            }
        }
    }

    /**
     * These are local bit values, 1 for horizontal flip, 2 for vertical flip and 4 for transpose,
     * and the rotations are built from them: ROT180 is 3, both flips. They differ from
     * PixelBuffer's own constants, where vertical is 1 and horizontal is 2.
     */
    private static final int TRANS_NONE = 0;

    private static final int TRANS_ROT270 = 5;

    private static final int TRANS_ROT90 = 6;

    private static final int TRANS_ROT180 = 3;

    private static final int TRANS_TRANSPOSE = 4;

    private static final int TRANS_MIRROR = 1;

    private static final int TRANS_MIRROR_ROT180 = 2;

    private static final int TRANS_HORIZONTAL = 1;

    private static final int TRANS_VERTICAL = 2;
}
