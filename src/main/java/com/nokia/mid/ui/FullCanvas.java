/*
 * A Canvas that switches itself to full-screen mode when constructed.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas extends Canvas {
    public FullCanvas() {
        super();
        this.setFullScreenMode(true);
    }
}
