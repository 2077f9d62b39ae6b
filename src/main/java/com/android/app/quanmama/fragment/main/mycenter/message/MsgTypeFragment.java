package com.android.app.quanmama.fragment.main.mycenter.message;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.android.app.quanmama.activity.RefreshListActivity;
import com.android.app.quanmama.adapter.messagecenter.MsgListAdapter;
import com.android.app.quanmama.bean.MsgTypeModle;
import com.android.app.quanmama.fragment.BaseRefreshFragment;
import com.android.app.quanmama.network.ApiUrls;
import com.android.app.quanmama.network.HttpRequest;

import java.util.HashMap;
import java.util.List;

/**
 * 消息中心: 列出各消息类型及未读数, 点击进入该类型的消息列表
 */
public class MsgTypeFragment extends BaseRefreshFragment {
    private static final int WHAT_TYPES = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = MsgListAdapter.getInstance(activity);
    }

    @Override
    protected void setupContent() {
        loadMoreEnabled = false;
        noDataText.setText("暂无消息");
        listView.setAdapter(adapter);
        loadData();
    }

    @Override
    protected void loadData() {
        String url = ApiUrls.getGetUrl(activity, ApiUrls.MSG_CENTER, new HashMap<String, String>());
        HttpRequest request = new HttpRequest(activity, url, handler, WHAT_TYPES);
        request.setBaseJsonAnalyze(new MsgRowsAnalyzer());
        request.setCacheKey(url);
        request.getHttpRequest();
    }

    @Override
    protected void onMessageReceived(Message msg) {
        super.onMessageReceived(msg);
        Bundle data = msg.getData();
        progressView.setVisibility(View.GONE);
        refreshLayout.setRefreshing(false);
        listView.onBottomComplete();
        refreshing = false;
        if (data.getBoolean("requset_ok") && "0".equals(data.getString("error_code"))) {
            List<MsgTypeModle> rows = (List<MsgTypeModle>) data.getSerializable("rows");
            adapter.clear();
            adapter.addList(rows);
            noDataView.setVisibility(adapter.lists.isEmpty() ? View.VISIBLE : View.GONE);
            netErrorView.setVisibility(View.GONE);
        } else {
            activity.showShortToast(data.getString("error_msg"));
            if (adapter.lists.isEmpty()) netErrorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (position >= adapter.lists.size()) return;
        MsgTypeModle type = (MsgTypeModle) adapter.lists.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("skip_to", "my_msg_list");
        bundle.putString("skip_title", type.getName());
        bundle.putString("msg_type", type.getType());
        bundle.putInt("msg_show_type", type.getShowType());
        activity.openActivity(RefreshListActivity.class, bundle, 0);
    }
}
