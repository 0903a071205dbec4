/*
 * Static factories that hand out DirectGraphics wrappers and images. createImage(byte[]...) keeps
 * the decoded image in a shared static that getPixels reads.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class DirectUtils {
    public static DirectGraphics getDirectGraphics(Graphics g) {
        return new DirectGraphicsImplemented(g);
    }

    public static Image createImage(byte[] imageData, int imageOffset, int imageLength) {
        // Each call replaces the shared image. The returned copy is a new mutable image.
        decodedImage = Image.createImage(imageData, imageOffset, imageLength);
        Image ret = Image.createImage(decodedImage.getWidth(), decodedImage.getHeight());
        ret.getGraphics().drawImage(decodedImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        return ret;
    }

    public static Image createImage(int width, int height, int argbColor) {
        Image ret = Image.createImage(width, height);
        Graphics g = ret.getGraphics();
        int oldColor = g.getColor();
        // The caller's colour is restored after the fill.
        g.setColor(argbColor);
        g.fillRect(0, 0, width, height);
        g.setColor(oldColor);
        return ret;
    }

    public static Image decodedImage;
}
