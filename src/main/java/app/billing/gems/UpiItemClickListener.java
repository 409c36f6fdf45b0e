package app.billing.gems;

/**
 * Told when the signed-in user's role changes between two user infos.
 */
public interface UpiItemClickListener {
    void onRoleChanged(int role);
}
