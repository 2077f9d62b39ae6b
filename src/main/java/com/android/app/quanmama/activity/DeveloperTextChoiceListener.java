package com.android.app.quanmama.activity;

import android.content.DialogInterface;

class DeveloperTextChoiceListener implements DialogInterface.OnClickListener {
    final DeveloperActivity activity;
    final String[] choices;

    DeveloperTextChoiceListener(DeveloperActivity activity, String[] choices) {
        this.activity = activity;
        this.choices = choices;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The chosen value goes to both the editable port input and its read-only text. which must be
        // a valid index into choices.
        activity.portInput.setText(choices[which]);
        activity.portText.setText(choices[which]);
        dialog.dismiss();
    }
}
