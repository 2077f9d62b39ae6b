/*
 * Declares a package-private class with no fields or methods.
 */
package com.android.app.quanmama.view;

class EmptyHolder {
}
