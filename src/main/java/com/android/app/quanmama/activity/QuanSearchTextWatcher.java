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

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        String s1 = charsequence.toString();
        if (s1.contains(",")) {
            String s = s1.replaceAll(",", "");
            activity.searchInput.setText(s);
            activity.searchInput.setSelection(s.length());
        }
    }
}
