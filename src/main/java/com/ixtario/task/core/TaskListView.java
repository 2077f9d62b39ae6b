/*
 * RecyclerView subclass that adds no behaviour and keeps the three standard constructors, so it
 * can be inflated from layout XML with or without a default style.
 */
package com.ixtario.task.core;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class TaskListView extends RecyclerView {

    public TaskListView(@NonNull Context context) {
        super(context);
    }

    public TaskListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TaskListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
