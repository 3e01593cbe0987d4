/*
 * Names the three modes a drawing surface can be in: draw, text or eraser.
 */
package com.galneno.bodybuilderphotosuit.eraseview.enums;

public enum DrawingMode {
    DRAW, TEXT, ERASER
}
