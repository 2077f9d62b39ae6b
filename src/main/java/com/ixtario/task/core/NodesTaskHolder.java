/*
 * Holder type that behaves exactly like NormalTaskHolder.
 */
package com.ixtario.task.core;

import android.support.annotation.NonNull;
import android.view.View;

public class NodesTaskHolder extends NormalTaskHolder {

    public NodesTaskHolder(@NonNull View itemView, ImageLoader imageLoader) {
        super(itemView, imageLoader);
    }
}
