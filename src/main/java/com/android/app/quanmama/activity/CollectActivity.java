/*
 * Shows the user's saved items (收藏) in a CollectYouHuiFragment and adds a delete mode to the title
 * bar. Callers report the number of selected items through delShow. A positive count switches the
 * title to a selection count and shows the delete button, while zero or less restores the normal
 * title. The back key and onBackAction first leave delete mode and clear the fragment's
 * selections, and finish the activity only when not in delete mode.
 */
package com.android.app.quanmama.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.swipeback.SwipeBackActivity;
import com.android.app.quanmama.fragment.main.mycenter.collection.CollectYouHuiFragment;

/**
 * 收藏页
 */
public class CollectActivity extends SwipeBackActivity {
    /**
     * Kept in step with the delete button's visibility by delShow.
     */
    private boolean inDeleteMode = false;
    private TextView titleView;
    private ImageView deleteButton;
    private ImageView backButton;
    CollectYouHuiFragment fragment;

    /**
     * Returns true when the press was used to leave delete mode, and false after calling finish().
     */
    final boolean onBackAction() {
        if (inDeleteMode) {
            delShow(0);
            fragment.delAllDelListSelectedStatus();
            return true;
        }
        finish();
        return false;
    }

    private void setupFragment() {
        titleView.setText("我的收藏");
        fragment = new CollectYouHuiFragment();
        Bundle bundle = new Bundle();
        // The fragment receives a fixed channel_type of 1101 and type "jinxuan" through its
        // arguments.
        bundle.putInt("channel_type", 1101);
        bundle.putString("type", "jinxuan");
        fragment.setArguments(bundle);
        switchFragment(R.id.f_content, fragment);
        backButton.setOnClickListener(new CollectRefreshClickListener(this));
        deleteButton.setOnClickListener(new CollectDeleteClickListener(this));
    }

    private void bindViews() {
        titleView = (TextView) findViewById(R.id.tv_title_recent);
        backButton = (ImageView) findViewById(R.id.iv_quan_head_back);
        deleteButton = (ImageView) findViewById(R.id.iv_collection_head_del);
        // Starts hidden; only delShow with a positive count shows it.
        deleteButton.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_collect);
        View head = findViewById(R.id.include_collect_head);
        View titleBar = findViewById(R.id.rl_head_content);
        setImmerseLayout(head, titleBar);
        bindViews();
        setupFragment();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys other than back get default handling; back is always answered by onBackAction's
        // result.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        return onBackAction();
    }

    /**
     * For count 3 the title reads "3项选中" and delete mode turns on. A count of 0 or less restores
     * "我的收藏", hides the button and leaves delete mode.
     */
    public void delShow(int count) {
        if (count > 0) {
            titleView.setText(count + "项选中");
            deleteButton.setVisibility(View.VISIBLE);
            inDeleteMode = true;
        } else {
            titleView.setText("我的收藏");
            deleteButton.setVisibility(View.GONE);
            inDeleteMode = false;
        }

    }


}
