/*
 * Recycler adapter for a column of category titles in which one entry is highlighted.
 * selectPosition starts at -1, so nothing is highlighted, and it is compared with each bound
 * position. The matching row gets larger bold text, a white background and a visible indicator
 * line; every other row gets normal size-14 text on the divider color. setSelectPosition only
 * stores the index, so rows already on screen keep their style until they are bound again.
 */
package com.android.app.quanmama.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.TaoKeSearchMenuModel;

public class MallCategoryTitleAdapter extends BaseRecyclerAdapter<TaoKeSearchMenuModel> {

    private Context context;

    /**
     * No adapter position equals -1, so no row matches until a selection is set.
     */
    private int selectPosition = -1;

    private MallCategoryTitleAdapter(Context context) {
        this.context = context;
    }

    public static MallCategoryTitleAdapter getInstance(Context context) {
        return new MallCategoryTitleAdapter(context);
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_mall_category_title, parent, false);
        return new TitleViewHolder(itemView);
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    /**
     *初始化view
     */
    private void initViews(TitleViewHolder holder, View view) {
        holder.container = view.findViewById(R.id.ll_content);

        holder.lineView = view.findViewById(R.id.v_line);
        holder.titleText = view.findViewById(R.id.tv_title);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holderParam, int position, TaoKeSearchMenuModel dataParam) {
        if (holderParam instanceof TitleViewHolder) {
            bindData((TitleViewHolder) holderParam, dataParam, position);
        }
    }
    private void bindData(TitleViewHolder holder, TaoKeSearchMenuModel dataParam, int position){
        holder.titleText.setText(dataParam.getTitle());

        // Both branches set every styled property, so a recycled holder never carries over the
        // other state; the text color is black in both.
        if (selectPosition == position){
            holder.titleText.setTextColor(context.getResources().getColor(R.color.black));
            // TextView.setTextSize(float) is in scaled pixels, so selected titles are 16sp and the
            // others 14sp.
            holder.titleText.setTextSize(16);
            holder.titleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.container.setBackgroundResource(R.color.white);

            holder.lineView.setVisibility(View.VISIBLE);
        }else{
            holder.titleText.setTextColor(context.getResources().getColor(R.color.black));
            holder.titleText.setTextSize(14);
            holder.titleText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.container.setBackgroundResource(R.color.divider_new);

            holder.lineView.setVisibility(View.GONE);
        }
    }
    class TitleViewHolder extends RecyclerView.ViewHolder{
        private LinearLayout container;
        private View lineView;
        private TextView titleText;

        public TitleViewHolder(View viewParam) {
            super(viewParam);
            initViews(TitleViewHolder.this, viewParam);
        }

    }
}
