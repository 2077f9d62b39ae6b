package com.android.app.quanmama.utils;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.android.chenye.image.LoadCallback;

/**
 * Load callback that places a loaded drawable at the front of a SpannableString as an inline image
 * sized to the TextView's line, then shows that text; on a load error the TextView shows the plain
 * fallback text instead.
 */
class ImageSpanCallback implements LoadCallback<Drawable> {
    final TextView textView;
    final SpannableString spannable;
    final String fallbackText;

    ImageSpanCallback(TextView textView, SpannableString spannable, String fallbackText) {
        this.textView = textView;
        this.spannable = spannable;
        this.fallbackText = fallbackText;
    }

    public void onError(Throwable e) {
        this.textView.setText(this.fallbackText);
    }

    public void onFinish(Drawable data) {
        // Width follows the aspect ratio: a 200 x 100 drawable with a 40 px line and 4 px extra
        // spacing gets 2.0 x 36 = 72 x 36 bounds; below API 16 the spacing is not subtracted.
        float imgRatio = data.getIntrinsicWidth() * 1.0F / data.getIntrinsicHeight();
        float realHeight = this.textView.getLineHeight();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            realHeight = this.textView.getLineHeight() - this.textView.getLineSpacingExtra();
        }
        data.setBounds(0, 0, (int) (imgRatio * realHeight), (int) realHeight);
        CenteredImageSpan span = new CenteredImageSpan(data, ImageSpan.ALIGN_BASELINE);
        // spannable must hold at least one character.
        this.spannable.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.textView.setText(this.spannable);
    }
}
