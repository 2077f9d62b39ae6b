/*
 * Package-private class with no fields or behaviour; it declares only an empty constructor.
 */
package com.android.app.quanmama.activity;

class PlaceholderHolder {
    PlaceholderHolder() {}
}
