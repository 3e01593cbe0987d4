/*
 * Names the shape tools for drawing: pen, line, rectangle, circle and ellipse.
 */
package com.galneno.bodybuilderphotosuit.eraseview.enums;

public enum DrawingTool {
    PEN,
    LINE,
    RECTANGLE,
    CIRCLE,
    ELLIPSE
}
