/*
 * Marker interface with no members; the upgrade dialog listeners cast any non-null host to
 * MiUpgradeDialogActivity.
 */
package app.upgrade.dialog;

public interface UpgradeDialogHost {
}
