/*
 * Caches per-jid unit prices for message, video and VIP chats and tells registered listeners
 * whether a price load succeeded or failed. UnitPriceResponseConsumer fills the prices map and
 * fires onSuccess. Both it and UnitPriceErrorConsumer reset the loading flag and call
 * notifyFailure when a load fails. Lookups for a jid missing from the map fall back to one lazily
 * built default price. One lazily created instance is shared.
 */
package app.billing.gems;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class UnitPriceCache {
    public VCProto.UnitPrice defaultPrice;
    public AtomicBoolean loading = new AtomicBoolean(false);
    public Map<String, VCProto.UnitPrice> prices = new HashMap();
    public Set<UnitPriceListener> listeners = new HashSet();
    public static UnitPriceCache instance;

    public interface UnitPriceListener {
        void onFailure();

        void onSuccess();
    }

    public static UnitPriceCache getInstance() {
        if (instance == null) {
            synchronized (UnitPriceCache.class) {
                if (instance == null) {
                    instance = new UnitPriceCache();
                }
            }
        }
        return instance;
    }

    public VCProto.UnitPrice getPrice(String jid) {
        VCProto.UnitPrice unitPrice = this.prices.get(jid);
        if (unitPrice == null) {
            // A single shared fallback price is used for every unknown jid.
            if (this.defaultPrice == null) {
                // Fallback prices are 1 per message, 30 for video chat and 100 for VIP chat.
                this.defaultPrice = new VCProto.UnitPrice();
                this.defaultPrice.msgChatPrice = 1;
                this.defaultPrice.videoChatPrice = 30;
                this.defaultPrice.vipChatPrice = 100;
            }
            unitPrice = this.defaultPrice;
            unitPrice.jid = jid;
        }
        return unitPrice;
    }

    public static void notifyFailure(UnitPriceCache owner) {
        for (UnitPriceListener onFailure : owner.listeners) {
            onFailure.onFailure();
        }
    }
}
