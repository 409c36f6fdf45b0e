/*
 * Holds the upgrading flag shared by the relation upgrade consumers. It is volatile, so a write on
 * one thread is seen by reads on others.
 */
package app.friends.request;

public class RelationUpgradeState {
    public static volatile boolean upgrading;
}
