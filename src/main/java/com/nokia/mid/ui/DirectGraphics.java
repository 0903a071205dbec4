package com.nokia.mid.ui;

import javax.microedition.lcdui.Image;

/**
 * Drawing on a Graphics with ARGB colours, triangles and polygons, image manipulations and raw
 * pixel arrays. DirectUtils.getDirectGraphics returns one.
 */
public interface DirectGraphics {
    /**
     * The colour is 0xAARRGGBB, so its top byte carries the alpha.
     */
    void setARGBColor(int argbColor);

    /**
     * Triangle and polygon draws take their own ARGB colour rather than the one set above.
     */
    void drawTriangle(int x1, int y1, int x2, int y2, int x3, int y3, int argbColor);

    void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3, int argbColor);

    /**
     * xOffset and yOffset are where the nPoints coordinates start in each array.
     */
    void drawPolygon(int[] xPoints, int xOffset, int[] yPoints, int yOffset, int nPoints, int argbColor);

    void fillPolygon(int[] xPoints, int xOffset, int[] yPoints, int yOffset, int nPoints, int argbColor);

    /**
     * Pixel format this device draws without conversion.
     */
    int getNativePixelFormat();

    int getAlphaComponent();

    void drawImage(Image img, int x, int y, int anchor, int manipulation);

    /**
     * Row i of the area starts at offset + i * scanlength in the array, and format names the
     * array's pixel layout.
     */
    void drawPixels(int[] pixel, boolean trans, int offset, int scanlength, int x, int y, int width, int height, int manipulation, int format);

    void drawPixels(short[] pixels, boolean transparency, int offset, int scanlength, int x, int y, int width, int height, int manipulation, int format);

    void drawPixels(byte[] pixel, byte[] transparency, int offset, int scanlength, int x, int y, int width, int height, int manipulation, int format);

    void getPixels(int[] pixel, int offset, int scanlength, int x, int y, int width, int height, int format);

    void getPixels(byte[] pixel, byte[] transparency, int offset, int scanlength, int x, int y, int width, int height, int format);

    void getPixels(short[] pixel, int offset, int scanlength, int x, int y, int width, int height, int format);
}
