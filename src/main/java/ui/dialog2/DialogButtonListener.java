/*
 * Handles a dialog button press, with actionType choosing one of four behaviours. Types 0 and 1
 * call onConfirm or onCancel on the shared callback in AppUtils.identityHelper, dismiss, then
 * clear that callback and AppUtils.dialog. Type 2 dismisses and then notifies EventTracker; every
 * other type notifies EventTracker before dismissing.
 */
package ui.dialog2;

import android.content.DialogInterface;

import app.tracking.EventTracker;

import app.util.AppUtils;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int actionType;

    public DialogButtonListener(int actionType) {
        this.actionType = actionType;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.actionType) {
            case 0:
                DialogCallback listener = AppUtils.identityHelper;
                // A missing callback is skipped, but the dialog is still dismissed and both static
                // fields cleared.
                if (listener != null) {
                    listener.onConfirm();
                }
                dialog.dismiss();
                // Once cleared, a later click through this listener finds no callback to call.
                AppUtils.identityHelper = null;
                AppUtils.dialog = null;
                break;
            case 1:
                DialogCallback listener2 = AppUtils.identityHelper;
                if (listener2 != null) {
                    listener2.onCancel();
                }
                dialog.dismiss();
                AppUtils.identityHelper = null;
                AppUtils.dialog = null;
                break;
            case 2:
                dialog.dismiss();
                EventTracker.instance.afterDialogDismiss();
                break;
            default:
                EventTracker.instance.beforeDialogDismiss();
                dialog.dismiss();
                break;
        }
    }
}
