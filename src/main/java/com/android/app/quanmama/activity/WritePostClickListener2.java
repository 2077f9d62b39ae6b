/*
 * Shows or hides the face panel on WritePostActivity with each tap, through the activity's
 * toggleFacePanel.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class WritePostClickListener2 implements android.view.View.OnClickListener {
    
    WritePostClickListener2(WritePostActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.toggleFacePanel();
    }

    final WritePostActivity activity;
}
