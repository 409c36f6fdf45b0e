/*
 * Lets an implementer report whether it may be dismissed now.
 */
package app.dialog2;

public interface DismissCheck {
    boolean canDismiss();
}
