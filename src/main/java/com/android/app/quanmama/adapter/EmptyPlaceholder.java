/*
 * Empty package-private class that declares no fields, constructors or methods.
 */
package com.android.app.quanmama.adapter;

class EmptyPlaceholder {
}
