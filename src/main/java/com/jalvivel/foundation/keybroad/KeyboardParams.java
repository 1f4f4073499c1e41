package com.jalvivel.foundation.keybroad;

/**
 * One measurement of KeyboardHeightProvider, in pixels; height 0 means the keyboard is hidden.
 */
public class KeyboardParams {
    public int height;
    public int marginBottom;
    public int orientation;
    public int popupVisibleHeight;
}
