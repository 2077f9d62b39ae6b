/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.android.app.quanmama.scroll;

class ScrollStateHolder {
}
