/*
 * Plain mutable data for one payment option row, including its selection flag.
 */
package app.payment.ui;

public class InvokeItem {
    public int index;
    public String title;
    public boolean selected;
    public int rewardCoins;
    public int itemId;
    public int iconRes;
    public String iconUrl;
}
