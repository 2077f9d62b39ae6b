package com.android.app.quanmama.scroll;

/**
 * Drag state of a screen's floating views; the screens only declare it.
 */
public class DragHelper {
}
