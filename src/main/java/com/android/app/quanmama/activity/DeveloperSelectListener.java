package com.android.app.quanmama.activity;

import android.content.DialogInterface;

class DeveloperSelectListener implements DialogInterface.OnClickListener {
    final DeveloperActivity activity;
    final String[] choices;

    DeveloperSelectListener(DeveloperActivity activity, String[] choices) {
        this.activity = activity;
        this.choices = choices;
    }

    public void onClick(DialogInterface dialog, int which) {
        // which indexes choices directly, so the dialog must list this same array in the same order.
        activity.testText.setText(choices[which]);
        dialog.dismiss();
    }
}
