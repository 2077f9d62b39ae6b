/*
 * Item click handler for the list in KdjListFragment: it opens KdjShowActivity with the adapter's
 * whole list, the tapped position, the collections flag and the site, and waits for a result. The
 * fragment's ready flag allows only one launch until it is set again.
 */
package com.android.app.quanmama.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.android.app.quanmama.activity.KdjShowActivity;

import java.io.Serializable;

class KdjItemClickListener implements AdapterView.OnItemClickListener {

    final KdjListFragment fragment;

    KdjItemClickListener(KdjListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // ready is cleared before launching, so taps that arrive before the fragment sets it true
        // again are ignored.
        if (fragment.ready) {
            fragment.ready = false;
            Intent intent = new Intent(fragment.activity, KdjShowActivity.class);
            Bundle extras = new Bundle();
            extras.putSerializable("list", (Serializable) fragment.adapter.getLists());
            extras.putInt("position", position);
            extras.putBoolean("isKdjMyCollections", fragment.isMyCollections);
            extras.putString("site", fragment.site);
            intent.putExtras(extras);
            // Request code 1 identifies this launch when the result comes back to the fragment.
            fragment.startActivityForResult(intent, 1);
        }
    }

}
