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
