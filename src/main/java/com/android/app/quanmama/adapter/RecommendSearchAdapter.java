/*
 * Fills a RecyclerView of recommended-search labels. onCreate inflates one text item per entry,
 * and onBind writes the model's value into it. It also gives each label left and right margins
 * chosen by its position, so the first and last labels get different margins from the inner ones.
 * The list data and getItemCount come from BaseRecyclerAdapter.
 */
package com.android.app.quanmama.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.RecommendNavigaitonModle;
import com.android.app.quanmama.utils.CommonUtils;

public class RecommendSearchAdapter extends BaseRecyclerAdapter<RecommendNavigaitonModle> {

    private Context context;

    public RecommendSearchAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recommend_search, parent, false);
        return new TextHolder(view);
    }

    class TextHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        public TextHolder(View itemView) {
            super(itemView);
            bindViews(this, itemView);
        }
    }

    private void bindViews(TextHolder holder, View view) {
        holder.titleView = (TextView) view.findViewById(R.id.tv_recommend);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int viewType, RecommendNavigaitonModle model) {
        if (holder instanceof TextHolder) {
            bindData((TextHolder) holder, model, viewType);
        }
    }

    private void bindData(TextHolder holder, RecommendNavigaitonModle model, int pos) {
        // Both margin sizes come from 8dp despite their names, so the outer margin and the inner
        // margin start at the same pixel value.
        int dimen24dp = CommonUtils.dip2px(context, 8.0F);
        int dimen16dp = CommonUtils.dip2px(context, 8.0F);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The second onBind argument arrives here as pos. Example with both sizes at 24px: pos 0
        // gets 24 left and 12 right, the last item gets 12 left and 24 right, and any other item
        // gets 24 on each side. That makes the gap between the first two items 12+24=36px and
        // between two inner items 48px. A one-item list takes only the pos 0 branch.
        if (pos == 0) {
            params.setMargins(dimen24dp, 0, dimen16dp / 2, 0);
        } else if (pos == getItemCount() - 1) {
            params.setMargins(dimen16dp / 2, 0, dimen24dp, 0);
        } else {
            params.setMargins(dimen16dp, 0, dimen16dp, 0);
        }
        // Fresh params are built on every bind, so a recycled holder never keeps the margins of
        // the position it showed before.
        holder.titleView.setLayoutParams(params);
        holder.titleView.setText(model.getValue());
    }


}
