package com.android.app.quanmama.activity;

import android.view.View;
import android.widget.AdapterView;

import com.android.app.quanmama.bean.DynamicCategoryModle;

class ChooseDynamicItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final ChooseDynamicModelActivity activity;

    ChooseDynamicItemClickListener(ChooseDynamicModelActivity choosedynamicmodelactivity) {
        activity = choosedynamicmodelactivity;
    }

    /**
     * An item with children replaces the list in place and sets filtered. A leaf is returned with
     * -1 (RESULT_OK) and the activity finishes.
     */
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        DynamicCategoryModle dynamiccategorymodle = (DynamicCategoryModle) activity.modelList.get(i);
        if (dynamiccategorymodle.getChild() != null && dynamiccategorymodle.getChild().size() > 0) {
            activity.modelList.clear();
            activity.modelList.addAll(dynamiccategorymodle.getChild());
            activity.adapter.notifyDataSetChanged();
            activity.filtered = true;
            return;
        } else {
            activity.resultIntent.putExtra("selectedModle", dynamiccategorymodle);
            activity.setResult(-1, activity.resultIntent);
            activity.finish();
            return;
        }
    }
}
