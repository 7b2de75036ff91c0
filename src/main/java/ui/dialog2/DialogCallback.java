/*
 * Callback that a dialog reports to, with one method for cancel and one for confirm.
 */
package ui.dialog2;

public interface DialogCallback {
    void onCancel();

    void onConfirm();
}
