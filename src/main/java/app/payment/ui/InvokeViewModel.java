/*
 * Holds the channel list and builds the displayed rows from it lazily, once. getItems collects
 * each channel's non-null sheet and flags the first one selected.
 */
package app.payment.ui;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import app.billing.payment.PaymentHandler;

public class InvokeViewModel extends ViewModel {
    public List<PaymentHandler> channels;
    public List<InvokeItem> items;
    public InvokeItem selectedItem;

    public List<InvokeItem> getItems() {
        if (items == null) {
            items = new ArrayList<>();
            if(channels != null){
                for (PaymentHandler channel : channels) {
                    if (channel.sheet == null) {
                        continue;
                    }
                    if (items.isEmpty()) channel.sheet.selected = true;
                    items.add(channel.sheet);
                }
            }
            // The first collected row was just flagged, so this always picks it, and selectedItem
            // stays null when no channel has a sheet.
            for (InvokeItem item : items) {
                if (item.selected){
                    selectedItem = item;
                    break;
                }
            }

        }
        return items;
    }

}
