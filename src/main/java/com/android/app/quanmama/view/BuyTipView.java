/*
 * Builds a vertical list of numbered purchase tips. It inflates one row per tip, shows the tip's
 * position in a number label and renders the tip text as HTML with Html.fromHtml.
 */
package com.android.app.quanmama.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.app.quanmama.R;
import com.android.app.quanmama.utils.CommonUtils;

import java.util.List;

public class BuyTipView extends LinearLayout {

    private Context context;

    public BuyTipView(Context context) {
        super(context);
        this.context = context;
    }

    public BuyTipView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public BuyTipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void setData(List<String> tips) {
        setOrientation(VERTICAL);
        // Rows are appended, not replaced, so calling this twice doubles the list. An empty list
        // adds nothing and only sets the orientation.
        if (tips != null && tips.size() > 0){
            // The side margin is 20 dp, converted to pixels once for all rows.
            int margin = CommonUtils.dip2px(context, 20);
            int rowTopMargin = CommonUtils.dip2px(context, 15);

            for (int i = 0; i < tips.size(); i++){
                View view = LayoutInflater.from(context).inflate(R.layout.item_buy_tip, null);
                TextView tvTag = view.findViewById(R.id.tv_number);
                TextView tvTip = view.findViewById(R.id.tv_tip);

                // A lone tip hides its number and is centred horizontally.
                if (tips.size() == 1){
                    tvTag.setVisibility(GONE);
                    tvTip.setGravity(Gravity.CENTER_HORIZONTAL);
                }

                // Numbers start at 1, so the third tip is labelled 3.
                tvTag.setText((i + 1) + "");
                tvTip.setText(Html.fromHtml(tips.get(i)));

                LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                // The first row gets a 20 dp gap above it and later rows get 15 dp. Every row has
                // 20 dp on both sides and no bottom margin.
                if (i == 0){
                    layoutParams.setMargins(margin, margin, margin, 0);
                }else {
                    layoutParams.setMargins(margin,rowTopMargin,margin,0);
                }
                addView(view, layoutParams);
            }
        }
    }
}
