/*
 * Runnable that asks the input method service to show the soft keyboard for its EditText, with no
 * flags; the service is looked up through the EditText's own context.
 */
package com.android.app.quanmama.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class ShowKeyboardTask implements Runnable {
    final EditText editText;

    ShowKeyboardTask(EditText editText) {
        this.editText = editText;
    }

    public void run() {
        ((InputMethodManager) this.editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.editText, 0);
    }
}
