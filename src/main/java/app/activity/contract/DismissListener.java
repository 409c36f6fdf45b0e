package app.activity.contract;

/**
 * Told when the element it watches is shown and when it is dismissed.
 */
public interface DismissListener {

    void onDismiss();

    void onShow();
}
