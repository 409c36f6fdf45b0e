/*
 * Abstract callback with a single confirm hook, used by CancelAction, ConfirmAction and
 * DismissAction.
 */
package app.chat.fragment;

public abstract class ActionListener {
    public abstract void onConfirm();
}
