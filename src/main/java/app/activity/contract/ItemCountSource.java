/*
 * Single-method contract for reporting how many items something holds.
 */
package app.activity.contract;

public interface ItemCountSource {

    int getItemCount();
}
