/*
 * Binds one TaskInfo to a task row's views: icon, title, tip, action label, award status and
 * description. Each view is looked up by an id taken from XPandTaskAgent on the first bind and
 * cached in its field, so later binds of a recycled holder skip the lookup. The icon is loaded
 * through the ImageLoader passed in by the creator.
 */
package com.ixtario.task.core;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtario.task.util.TaskInfo;
import com.ixtario.task.util.Util;

/**
 * 可重写单独定制任务的item 和ViewHolder
 */
public class NormalTaskHolder extends RecyclerView.ViewHolder {

    TextView title;
    TextView tip;
    TextView content;
    TextView action;
    TextView award;
    ImageView icon;
    ImageLoader imageLoader;

    public NormalTaskHolder(@NonNull View itemView, ImageLoader loader) {
        super(itemView);
        imageLoader = loader;
    }

    /**
     * The view is looked up only while the cached field is null. The result, which may be null if
     * the id is absent from the layout, is returned for the caller to store, and text is set only
     * when a view was found.
     */
    private TextView fillText(TextView view, int id, String text) {
        if (view == null)
            view = (TextView) itemView.findViewById(id);
        if(view!=null)
            view.setText(text);
        return view;
    }

    private ImageView loadImage(ImageView view, int id, String url) {
        if (view == null)
            view = (ImageView) itemView.findViewById(id);
        // The view's current measured size is passed to the loader, and that size is zero before
        // the view has been measured.
        imageLoader.loadImage(view, url, view.getMeasuredWidth(), view.getMeasuredHeight(), true);
        return view;
    }

    private void updateTaskStatus(TaskInfo task) {
        // Status 0 shows the award text with a pocket icon at the end and the tip background. Any
        // other status shows the completion text with no icon and the done background.
        if (task.getStatus() == 0) {
            award = fillText(award, XPandTaskAgent.getXpand_task_award(), task.getAward());
            Drawable pocket = XPandTaskAgent.getAppContext().getResources().getDrawable(XPandTaskAgent.getXpand_ic_pocket());
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // intrinsic size first.
            pocket.setBounds(0, 0, pocket.getIntrinsicWidth(), pocket.getIntrinsicHeight());
            award.setCompoundDrawables(null, null, pocket, null);
            award.setBackgroundResource(XPandTaskAgent.getXpand_task_tip_bg());
        } else {
            award = fillText(award, XPandTaskAgent.getXpand_task_award(), "已完成");
            award.setCompoundDrawables(null, null, null, null);
            award.setBackgroundResource(XPandTaskAgent.getXpand_task_done_tip_bg());
        }
    }

    public void bind(TaskInfo task) {
        itemView.setClickable(true);
        itemView.setFocusable(true);
        icon = loadImage(icon, XPandTaskAgent.getXpand_task_icon(), task.getIconurl());
        title = fillText(title, XPandTaskAgent.getXpand_task_title(), task.getTaskname());
        // The tip joins the use time and the award. A use time of 30 and award A give "体验30s+A",
        // while a use time of 0 gives "体验+A".
        tip = fillText(tip, XPandTaskAgent.getXpand_task_tip(), "体验" + (task.getUseTime() != 0 ? task.getUseTime() + "s+" : "+") + task.getAward());
        // Task type 1 gets one fixed label, and every other type gets the other.
        action = fillText(action, XPandTaskAgent.getXpand_task_action(), task.getTasktype() == 1 ? "小程序任务" : "点击体验");
        updateTaskStatus(task);
        // An empty description clears the content view.
        if (!Util.isEmpty((CharSequence) task.getDes())) {
            content = fillText(content, XPandTaskAgent.getXpand_task_content(), task.getDes());
        } else {
            content = fillText(content, XPandTaskAgent.getXpand_task_content(), "");
        }
        // Relayout is requested because the new texts may change the row's size.
        itemView.invalidate();
        itemView.requestLayout();
    }
}
