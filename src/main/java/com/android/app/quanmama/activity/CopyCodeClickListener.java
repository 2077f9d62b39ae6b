/*
 * Copies the text currently shown in the activity's quanCode view to the clipboard through
 * copyToClipboard, together with a notice saying it was copied.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class CopyCodeClickListener implements View.OnClickListener {
        final QuanGetActivity quanGetActivity;

        CopyCodeClickListener(QuanGetActivity activity) {
            quanGetActivity = activity;
        }

        @Override
        public void onClick(View view) {
            quanGetActivity.copyToClipboard(quanGetActivity.quanCode.getText().toString(), "兑换码已复制");
        }
    }
