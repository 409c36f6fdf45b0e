package app.activity.contract;

/**
 * Receives either a plain dismissal or an action taken from the same dismissible element.
 */
public interface DismissListener {

    void onDismiss();

    void onAction();
}
