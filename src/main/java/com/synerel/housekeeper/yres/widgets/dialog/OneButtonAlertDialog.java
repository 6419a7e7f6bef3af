/*
 * Alert dialog with one positive button. setContent keeps the button text, and it is only applied
 * when setPositiveButton attaches the listener, so setContent must come first.
 */
package com.synerel.housekeeper.yres.widgets.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

public class OneButtonAlertDialog extends AlertDialog {
    private String buttonText;

    public OneButtonAlertDialog(Context context) {
        super(context);
    }

    /**
     * Returns this same dialog, only for call chaining.
     */
    public OneButtonAlertDialog builder() {
        return this;
    }

    public void setContent(String title, String content, String buttonText) {
        setTitle(title);
        setMessage(content);
        this.buttonText = buttonText;
    }

    public void setPositiveButton(View.OnClickListener listener) {
        setButton(BUTTON_POSITIVE, buttonText, (dialog, which) -> listener.onClick(getButton(which)));
    }
}
