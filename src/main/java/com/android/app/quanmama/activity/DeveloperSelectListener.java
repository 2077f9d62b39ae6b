package com.android.app.quanmama.activity;

import android.content.DialogInterface;

class DeveloperSelectListener implements DialogInterface.OnClickListener {
    final DeveloperActivity activity;
    final String[] choices;

    DeveloperSelectListener(DeveloperActivity activity, String[] ss) {
        this.activity = activity;
        this.choices = ss;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        // i indexes choices directly, so the dialog must list this same array in the same order.
        activity.testText.setText(choices[i]);
        dialogInterface.dismiss();
    }
}
