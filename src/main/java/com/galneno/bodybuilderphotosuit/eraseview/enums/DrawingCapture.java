/*
 * Names the two forms a captured drawing can take: bitmap or bytes.
 */
package com.galneno.bodybuilderphotosuit.eraseview.enums;

public enum  DrawingCapture {
    BITMAP,
    BYTES
}
