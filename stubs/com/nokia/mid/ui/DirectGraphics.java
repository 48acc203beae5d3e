package com.nokia.mid.ui;

import javax.microedition.lcdui.Image;

/**
 * Stand-in for Nokia's extended graphics, which no registry serves: only the flipped image
 * drawing the game calls.
 */
public interface DirectGraphics {

    public static final int FLIP_HORIZONTAL = 1;
    public static final int FLIP_VERTICAL = 2;

    public void drawImage(Image image, int x, int y, int anchor, int manipulation);
}
