package com.android.app.quanmama.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.android.app.quanmama.R;

class QuanSearchTextWatcher implements TextWatcher {
    final QuanSearchActivity activity;

    QuanSearchTextWatcher(QuanSearchActivity owner) {
        activity = owner;
    }

    public void afterTextChanged(Editable editable) {
        if (editable.toString().trim().length() > 0) {
            activity.deleteButton.setVisibility(View.VISIBLE);
            activity.requestSearchTips(editable.toString());
        } else {
            activity.deleteButton.setVisibility(View.INVISIBLE);
            activity.switchFragment(R.id.f_content, activity.searchFragment);
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = s.toString();
        if (text.contains(",")) {
            String withoutCommas = text.replaceAll(",", "");
            activity.searchInput.setText(withoutCommas);
            activity.searchInput.setSelection(withoutCommas.length());
        }
    }
}
