package com.android.app.quanmama.activity;

import android.content.DialogInterface;

class DeveloperTextChoiceListener implements DialogInterface.OnClickListener {
    final DeveloperActivity activity;
    final String[] choices;

    DeveloperTextChoiceListener(DeveloperActivity activity, String[] ss) {
        this.activity = activity;
        this.choices = ss;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        // The chosen value goes to both the editable port input and its read-only text. i must be
        // a valid index into choices.
        activity.portInput.setText(choices[i]);
        activity.portText.setText(choices[i]);
        dialogInterface.dismiss();
    }
}
