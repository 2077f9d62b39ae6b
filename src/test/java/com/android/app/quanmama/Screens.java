package com.android.app.quanmama;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.regex.Pattern;

/** What a person at the screen would do and see: let time pass, read the texts, take a picture. */
public final class Screens {
    private Screens() {
    }

    /** Lets background requests to the server stand-in finish and the main looper run them. */
    public static void idle() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(40);
        }
    }

    /** Lets the app run until the condition holds, as a person waits for the server's answer; fails after 20 s. */
    public static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("waited 20 s for " + what);
            }
            Thread.sleep(40);
        }
    }

    /** Taps the view as a finger would; fails where no user could: the view or a parent not shown, or no size once laid out. */
    public static void tap(View v) {
        if (v == null) {
            throw new AssertionError("nothing to tap");
        }
        ShadowLooper.idleMainLooper();
        String name = v.getId() != View.NO_ID ? v.getResources().getResourceEntryName(v.getId()) : v.toString();
        if (!v.isShown()) {
            throw new AssertionError("not shown, so no user can tap it: " + name);
        }
        if (v.getWidth() == 0 || v.getHeight() == 0) {
            throw new AssertionError("no size on screen (" + v.getWidth() + "x" + v.getHeight() + "), so no user can tap it: " + name);
        }
        v.performClick();
    }

    /**
     * Touches the view's centre through its window, as a finger does: fails where {@link #tap} does, where the centre
     * is off the screen or cut off by a parent, or where the touch goes to another view.
     */
    public static void touch(View v) {
        if (v == null) {
            throw new AssertionError("nothing to touch");
        }
        ShadowLooper.idleMainLooper();
        String name = v.getId() != View.NO_ID ? v.getResources().getResourceEntryName(v.getId()) : v.toString();
        if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0) {
            tap(v); // fails with the reason
        }
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        android.graphics.Rect seen = new android.graphics.Rect();
        int[] screen = new int[2];
        v.getLocationOnScreen(screen);
        if (!v.getGlobalVisibleRect(seen) || !seen.contains(screen[0] + v.getWidth() / 2, screen[1] + v.getHeight() / 2)) {
            throw new AssertionError("its centre is off the screen or cut off, so no user can touch it: " + name + " at " + screen[0] + "," + screen[1]);
        }
        View root = v.getRootView();
        boolean[] clicked = new boolean[1];
        View.AccessibilityDelegate seenBy = new View.AccessibilityDelegate() {
            @Override
            public void sendAccessibilityEvent(View host, int type) {
                clicked[0] |= type == android.view.accessibility.AccessibilityEvent.TYPE_VIEW_CLICKED;
                super.sendAccessibilityEvent(host, type);
            }
        };
        View.AccessibilityDelegate before = v.getAccessibilityDelegate();
        v.setAccessibilityDelegate(seenBy);
        long t = android.os.SystemClock.uptimeMillis();
        android.view.MotionEvent down = android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0);
        root.dispatchTouchEvent(down);
        ShadowLooper.idleMainLooper(android.view.ViewConfiguration.getTapTimeout() + 10, TimeUnit.MILLISECONDS);
        android.view.MotionEvent up = android.view.MotionEvent.obtain(t, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        ShadowLooper.idleMainLooper();
        v.setAccessibilityDelegate(before);
        if (!clicked[0]) {
            throw new AssertionError("a touch at its centre goes to another view (" + under(root, x, y) + "), so no user can touch it: " + name);
        }
    }

    /** The topmost tappable view under this point of the window. */
    private static View under(View v, float x, float y) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        if (v.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + v.getWidth() || y >= at[1] + v.getHeight()) {
            return null;
        }
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View hit = under(((ViewGroup) v).getChildAt(i), x, y);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return v.isClickable() ? v : null;
    }

    /** Fails where a shown view that takes taps has no size: no user could tap it. */
    public static void allTappable(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v.hasOnClickListeners() && v.isShown() && (v.getWidth() == 0 || v.getHeight() == 0)) {
            tap(v); // fails with the reason
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                allTappable(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    private static final Pattern NULL_TEXT = Pattern.compile("(?<![A-Za-z])null(?![A-Za-z])");

    /** The text a shown TextView reads; fails where it reads "null". */
    public static String read(TextView t) {
        String s = t.getText().toString();
        if (NULL_TEXT.matcher(s).find()) {
            throw new AssertionError("a shown text reads \"null\": " + s);
        }
        return s;
    }

    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(read((TextView) v));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    public static void savePng(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
