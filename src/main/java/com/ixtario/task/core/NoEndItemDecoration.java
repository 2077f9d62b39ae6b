/*
 * Draws list dividers between RecyclerView items with a theme-supplied or caller-set drawable,
 * leaving out the divider after the item at the layout manager's last position. getItemOffsets
 * reserves a gap of the drawable's intrinsic height below each item (VERTICAL) or intrinsic width
 * to its right (HORIZONTAL). onDraw then paints the drawable into that same gap, aligned to the
 * item's decorated bottom or right edge. The orientation is set in the constructor through
 * setOrientation, and setDrawable may replace the drawable at any time.
 */
package com.ixtario.task.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

public class NoEndItemDecoration extends RecyclerView.ItemDecoration {


    private static final String TAG = "DividerItem";

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    /**
     * A single-attribute array, so index 0 of the TypedArray obtained from it is the listDivider
     * value.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private Drawable mDivider;
    /**
     * Scratch rectangle refilled for each child during drawing, so no Rect is allocated per frame.
     */
    private final Rect mBounds = new Rect();
    private int mOrientation;


    /**
     * Creates a divider {@link RecyclerView.ItemDecoration} that can be used with a
     * {@link LinearLayoutManager}.
     *
     * @param context     Current context, it will be used to access resources.
     * @param orientation Divider orientation. Should be {@link #HORIZONTAL} or {@link #VERTICAL}.
     */
    public NoEndItemDecoration(Context context, int orientation) {
        // Resolves listDivider against the context's theme. If it is unset, mDivider stays null,
        // and the decoration reserves no space and draws nothing until setDrawable is called.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        if (mDivider == null) {
            Log.w(TAG, "@android:attr/listDivider was not set in the theme used for this " +
                    "DividerItemDecoration. Please set that attribute all call setDrawable()");
        }
        // The TypedArray is recycled once its drawable has been read, as the styled-attributes API
        // requires.
        a.recycle();
        setOrientation(orientation);
    }

    public void setOrientation(int orientation) {
        // Only 0 and 1 pass this check, so after construction mOrientation always holds one of the
        // two constants and onDraw treats anything that is not VERTICAL as HORIZONTAL.
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException(
                    "Invalid orientation. It should be either HORIZONTAL or VERTICAL");
        }
        mOrientation = orientation;
    }


    /**
     * Sets the {@link Drawable} for this divider.
     *
     * @param drawable Drawable that should be used as a divider.
     */
    public void setDrawable(@NonNull Drawable drawable) {
        // The annotation is not enforced at runtime, so a null is rejected here rather than left
        // to fail later while drawing.
        if (drawable == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        mDivider = drawable;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() == null || mDivider == null) {
            return;
        }
        if (mOrientation == VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {
        // The save here and the restore at the end undo the padding clip, so later drawing on the
        // same canvas is not clipped.
        canvas.save();
        final int left;
        final int right;
        // With clipToPadding, dividers span only the area between the paddings, and the clip keeps
        // dividers of partly scrolled items out of the padding. Otherwise they span the full
        // width.
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            canvas.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            // no divider below the last item
            if (layoutManager == null || layoutManager.getPosition(child) == layoutManager.getItemCount() - 1)
                continue;
            // The decorated bounds include the offset added by getItemOffsets. For example, a
            // decorated bottom of 200 with a divider 2 high gives a divider from 198 to 200,
            // exactly the reserved gap below the child.
            parent.getDecoratedBoundsWithMargins(child, mBounds);
            // Adding the translation makes the divider move with the item while it is animated.
            final int bottom = mBounds.bottom + Math.round(child.getTranslationY());
            final int top = bottom - mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(canvas);
        }
        canvas.restore();
    }

    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int top;
        final int bottom;
        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            canvas.clipRect(parent.getPaddingLeft(), top,
                    parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // no divider to the right of the last item
            if (parent.getLayoutManager().getPosition(child) == parent.getLayoutManager().getItemCount() - 1)
                continue;
            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, mBounds);
            // This is the horizontal counterpart: a decorated right edge of 300 and a divider 3
            // wide give a divider from 297 to 300.
            final int right = mBounds.right + Math.round(child.getTranslationX());
            final int left = right - mDivider.getIntrinsicWidth();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(canvas);
        }
        canvas.restore();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Without a drawable no gap is reserved, which matches onDraw drawing nothing in that
        // case.
        if (mDivider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        if (mOrientation == VERTICAL) {
            // The last-position test mirrors the draw loops, so the last item gets neither a gap
            // nor a divider. With no layout manager, every item gets the gap.
            if (layoutManager != null
                    && layoutManager.getItemCount() - 1 == layoutManager.getPosition(view)) {
                outRect.set(0, 0, 0, 0);
            } else {
                outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
            }
        } else {
            if (layoutManager != null
                    && layoutManager.getItemCount() - 1 == layoutManager.getPosition(view)) {
                outRect.set(0, 0, 0, 0);
            } else {
                outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
            }
        }
    }
}
