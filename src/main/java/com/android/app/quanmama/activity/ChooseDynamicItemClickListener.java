/*
 * Walks a category tree in place. Tapping an entry with children replaces the list contents with
 * those children and refreshes the adapter. Tapping a leaf returns it as the "selectedModle" extra
 * with RESULT_OK and closes the screen.
 */
package com.android.app.quanmama.activity;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.android.app.quanmama.bean.DynamicCategoryModle;

class ChooseDynamicItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final ChooseDynamicModelActivity activity;

    ChooseDynamicItemClickListener(ChooseDynamicModelActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        DynamicCategoryModle category = (DynamicCategoryModle) activity.modelList.get(position);
        // A null or empty child list counts as a leaf.
        if (category.getChild() != null && category.getChild().size() > 0) {
            activity.modelList.clear();
            activity.modelList.addAll(category.getChild());
            activity.adapter.notifyDataSetChanged();
            // filtered is set once a drill-down has replaced the list contents.
            activity.filtered = true;
            return;
        } else {
            activity.resultIntent.putExtra("selectedModle", category);
            activity.setResult(Activity.RESULT_OK, activity.resultIntent);
            activity.finish();
            return;
        }
    }
}
