package app.billing.restore.listener;

/**
 * Marker interface with no members.
 */
public interface Dismissable {
}
