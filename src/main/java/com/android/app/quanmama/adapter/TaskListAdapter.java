/*
 * Binds task rows in a RecyclerView, each built from a BannerModle. Each row shows a picture, a
 * title, content from banner_version and coin text from banner_vicetitle, and each of these is
 * hidden when empty. banner_params carries a JSON task-progress object that drives an action
 * button and a row of reward markers over a progress bar. Holders are created in onCreate, their
 * views are looked up once in bindViews, and bindData fills them on every bind, so every branch
 * sets visibility explicitly to undo what a recycled holder showed before.
 */
package com.android.app.quanmama.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.bean.HomeTaskProgressModel;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.view.HomeTaskProgressBar;
import com.android.app.quanmama.view.ImageNetView;

import org.json.JSONObject;

/**
 * Description 任务列表Adapter
 */

public class TaskListAdapter extends BaseRecyclerAdapter<BannerModle> {
    Context context;

    public TaskListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_task_item, parent, false);
        return new TaskViewHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int position, BannerModle modle) {
        if (viewHolder instanceof TaskViewHolder) {
            bindData((TaskViewHolder) viewHolder, modle);
        }
    }

    /**
     * Holds the row's views; bindViews fills these fields once per holder, so binding does no view
     * lookups.
     */
    class TaskViewHolder extends RecyclerView.ViewHolder {
        private ImageNetView imageView;
        private TextView titleView, contentView, coinMoneyView, buttonView;
        private RelativeLayout progressLayout;
        private HomeTaskProgressBar progressBar;
        private LinearLayout rewardImageContainer;

        public TaskViewHolder(@NonNull View itemView) {
            super(itemView);
            bindViews(this, itemView);

        }
    }

    private void bindViews(TaskViewHolder holder, View view) {
        holder.imageView = view.findViewById(R.id.inv_task_img);
        holder.titleView = view.findViewById(R.id.tv_task_title);
        holder.coinMoneyView = view.findViewById(R.id.tv_coin_money);
        holder.contentView = view.findViewById(R.id.tv_task_content);
        holder.buttonView = view.findViewById(R.id.tv_task_btn);
        holder.progressLayout = view.findViewById(R.id.rl_task_progress);
        holder.progressBar = view.findViewById(R.id.homeTaskProgressBar);
        holder.rewardImageContainer = view.findViewById(R.id.ll_task_progress_img);
    }

    /**
     * Assumes a non-null model, since each field is read without a null check.
     */
    private void bindData(TaskViewHolder holder, BannerModle modle) {
        if (StringUtils.isEmpty(modle.getBanner_pic())) {
            holder.imageView.setVisibility(View.GONE);
        } else {
            holder.imageView.setVisibility(View.VISIBLE);
            holder.imageView.setImageNetUrlWithDefaultHold(modle.getBanner_pic());
        }
        if (StringUtils.isEmpty(modle.getBanner_title())) {
            holder.titleView.setVisibility(View.GONE);
        } else {
            holder.titleView.setVisibility(View.VISIBLE);
            holder.titleView.setText(modle.getBanner_title());
        }
        if (StringUtils.isEmpty(modle.getBanner_version())) {
            holder.contentView.setVisibility(View.GONE);
        } else {
            holder.contentView.setVisibility(View.VISIBLE);
            holder.contentView.setText(modle.getBanner_version());
        }
        if (StringUtils.isEmpty(modle.getBanner_vicetitle())) {
            holder.coinMoneyView.setVisibility(View.GONE);
        } else {
            holder.coinMoneyView.setVisibility(View.VISIBLE);
            holder.coinMoneyView.setText(modle.getBanner_vicetitle());
        }
        String jsonString = modle.getBanner_params();
        // No params means no button and no progress row.
        if (StringUtils.isEmpty(jsonString)) {
            holder.buttonView.setVisibility(View.GONE);
            holder.progressLayout.setVisibility(View.GONE);
        } else {
            try {
                // Parsing and everything after it run inside the try, so bad JSON or any exception
                // while binding hides both the button and the progress row instead of failing the
                // bind.
                JSONObject object = new JSONObject(jsonString);
                HomeTaskProgressModel progressModel = JsonUtil.jsonObjectToBean(object, HomeTaskProgressModel.class);
                if (StringUtils.isEmpty(progressModel.getBtnTitle())) {
                    holder.buttonView.setVisibility(View.GONE);
                } else {
                    holder.buttonView.setVisibility(View.VISIBLE);
                    // Only the exact string True gives the gray style; any other flag, including
                    // null, gives the main-color style.
                    if ("True".equals(modle.getBanner_flag())) {
                        holder.buttonView.setTextColor(context.getResources().getColor(R.color.graylight));
                        holder.buttonView.setBackground(context.getResources().getDrawable(R.drawable.shape_gray_bg_frame));
                    } else {
                        holder.buttonView.setTextColor(context.getResources().getColor(R.color.main_color));
                        holder.buttonView.setBackground(context.getResources().getDrawable(R.drawable.shape_light_main_color_search_frame));
                    }
                    holder.buttonView.setText(progressModel.getBtnTitle());
                    // A new listener is set on each bind, replacing the one a recycled holder
                    // carried.
                    holder.buttonView.setOnClickListener(new TaskListBannerClickListener(this, modle));
                }
                // Shown here first, then hidden again below if there are no rewards.
                holder.progressLayout.setVisibility(View.VISIBLE);
                // The bar gets the reward list before the emptiness check, so it may be handed a
                // null or empty list.
                holder.progressBar.setRecordList(progressModel.getRewards());
                if (progressModel.getRewards() != null && progressModel.getRewards().size() > 0) {
                    // Cleared only when rewards exist; without this, rebinding a recycled row
                    // would stack markers from earlier items.
                    holder.rewardImageContainer.removeAllViews();
                    for (int i = 0; i < progressModel.getRewards().size(); i++) {
                        // Each reward adds a weight-1 spacer and then its marker, so n rewards
                        // give n equal spacers with a marker after each. With three rewards the
                        // container holds spacer, marker, spacer, marker, spacer, marker, which
                        // pushes each marker to the end of its share of the width.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.weight = 1;
                        View blueView = new View(context);
                        holder.rewardImageContainer.addView(blueView, params);
                        ImageNetView imageNetView = new ImageNetView(context);
                        LinearLayout.LayoutParams imgPara;
                        // Without an image URL, a 10dp built-in icon is used: the uncomplete icon
                        // only when the flag is exactly false, and the complete icon otherwise,
                        // including null. With a URL, the image is loaded at 30dp.
                        if (StringUtils.isEmpty(progressModel.getRewards().get(i).getRewardImg())) {
                            if ("false".equals(progressModel.getRewards().get(i).getRewardFlag())) {
                                imageNetView.setImageResource(R.mipmap.icon_task_uncomplete);
                            } else {
                                imageNetView.setImageResource(R.mipmap.icon_task_complete);
                            }
                            imgPara = new LinearLayout.LayoutParams(CommonUtils.dip2px(context, 10), CommonUtils.dip2px(context, 10));
                        } else {
                            imageNetView.setImageNetUrlWithDefaultHold(progressModel.getRewards().get(i).getRewardImg());
                            imgPara = new LinearLayout.LayoutParams(CommonUtils.dip2px(context, 30), CommonUtils.dip2px(context, 30));
                        }
                        // The listener gets the whole progress model and the reward index i.
                        imageNetView.setOnClickListener(new RewardClickListener(this,progressModel,i));
                        holder.rewardImageContainer.addView(imageNetView, imgPara);
                    }
                } else {
                    holder.progressLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                holder.buttonView.setVisibility(View.GONE);
                holder.progressLayout.setVisibility(View.GONE);
            }
        }
    }

}
