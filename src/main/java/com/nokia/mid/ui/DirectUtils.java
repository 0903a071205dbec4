package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class DirectUtils {
    public static DirectGraphics getDirectGraphics(Graphics g) {
        return new DirectGraphicsImplemented(g);
    }

    /**
     * Each call replaces decodedImage, which the getPixels methods read.
     */
    public static Image createImage(byte[] imageData, int imageOffset, int imageLength) {
        decodedImage = Image.a(imageData, imageOffset, imageLength);
        Image ret = Image.a(decodedImage.r(), decodedImage.s());
        ret.a().a(decodedImage, 0, 0, 20);
        return ret;
    }

    public static Image createImage(int width, int height, int argbColor) {
        Image ret = Image.a(width, height);
        Graphics g = ret.a();
        int oldColor = g.s();
        g.a(argbColor);
        g.t(0, 0, width - 1, height - 1);
        g.a(oldColor);
        return ret;
    }

    /**
     * Static and shared by every DirectGraphics; null until the first byte-array decode.
     */
    public static Image decodedImage;
}
