/*
 * Describes one purchasable product by combining up to three sources. parse builds it from a
 * server protobuf entry, mergeCachedSku fills gaps from a stored copy with the same product ID,
 * and mergeStoreSku overlays the billing library's SkuDetails. The fastjson annotations set the
 * names used when the object is written to or read from JSON. mapToBundle and mapToSkuItem carry
 * ten of the fields through an Android Bundle. Prices are kept both as display text and as micros,
 * meaning currency units times 1,000,000.
 */
package com.galtavik.happy.module.billing.model;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import app.billing.analytics.PaymentPlacement;
import app.billing.restore.model.SkuType;

import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.utility.EscapeProguard;

import java.util.Currency;
import java.util.Locale;

import org.json.JSONException;

public class SkuItem implements EscapeProguard {
    @JSONField(name = "isProbation")
    private boolean isProbation;
    @JSONField(name = "probationDays")
    private int probationDays;
    @JSONField(name = "title")
    private String title;
    @JSONField(name = "productId")
    private String productId;
    @JSONField(name = "price")
    private String price;
    @JSONField(name = "currency")
    private String currency;
    /**
     * Price in millionths of a currency unit. A value of 0 means unknown, and both merge methods
     * treat it as a gap to fill.
     */
    @JSONField(name = "priceMicros")
    private long priceMicros;
    @JSONField(name = "subTitle")
    private String subTitle;
    @JSONField(name = "type")
    private SkuType type;
    /**
     * Introductory price in micros, copied from the store details by mergeStoreSku.
     */
    @JSONField(name = "probationPriceMicros")
    private long probationPriceMicros;
    @JSONField(name = "freeTrialPeriod")
    private String freeTrialPeriod;
    @JSONField(name = "counts")
    private int counts;
    @JSONField(name = "priority")
    private int priority;
    @JSONField(name = "rewardCounts")
    private int rewardCounts;
    @JSONField(name = "discount")
    private float discount;
    @JSONField(name = "months")
    private int months;
    @JSONField(name = "rewardVipDays")
    private int rewardVipDays;
    @JSONField(name = "rewardVipMonths")
    private int rewardVipMonths;
    @JSONField(name = "isActive")
    private boolean isActive;
    /**
     * Raw value as received; getLogPurchasediscount substitutes 1 when this is not positive.
     */
    @JSONField(name = "logPurchasediscount")
    private float logPurchasediscount;
    @JSONField(name = "isDefaultSelect")
    private boolean isDefaultSelect;
    /**
     * Selection state read by isSelected() and changed by setSelected(); excluded from
     * serialization and separate from the selected field below.
     */
    @JSONField(serialize = false)
    private boolean isSelected;
    @JSONField(name = "subPeriod")
    private int subPeriod;
    /**
     * Store purchase attached through setPurchase; excluded from serialization.
     */
    @JSONField(serialize = false)
    private Purchase purchase;
    @JSONField(name = "unitPrice")
    private String unitPrice;
    @JSONField(name = "totalPrice")
    private String totalPrice;
    @JSONField(name = "days")
    private int days;
    /**
     * Defaults to COINS_STORE until setSkuPlacement changes it. It is transient, so Java
     * serialization skips it.
     */
    private transient PaymentPlacement skuPlacement = PaymentPlacement.COINS_STORE;
    /**
     * Raw JSON of the store SkuDetails; getSkuDetail rebuilds an object from it on each call.
     */
    private String skuDetailJson = null;
    /**
     * Server flag copied by parse and read by selected(). It is serialized under the name
     * isSelected, unlike the isSelected field above.
     */
    @JSONField(name = "isSelected")
    private boolean selected;

    /**
     * True only for a non-null item with zero counts that either has the product ID vip_forever or
     * has months or rewardVipMonths of at least 1200. For example, months 1200 with counts 0 gives
     * true, but the same item with counts 5 gives false.
     */
    public static boolean isVipForever(SkuItem skuItem) {
        if (skuItem == null) {
            return false;
        } else {
            return (TextUtils.equals(skuItem.getProductId(), "vip_forever")
                    || skuItem.months >= 1200
                    || skuItem.rewardVipMonths >= 1200)
                    && skuItem.counts == 0;
        }
    }

    /**
     * Copies ten fields into a Bundle, and mapToSkuItem reads back the same keys, so renaming a
     * key in one method requires the same change in the other. The months field travels under the
     * key month. Title, subtitle, skuDetailJson and the other fields are not carried.
     */
    public static Bundle mapToBundle(SkuItem skuItem) {
        Bundle bundle = new Bundle();
        bundle.putInt("count", skuItem.counts);
        bundle.putInt("reward_count", skuItem.rewardCounts);
        bundle.putString("price", skuItem.price);
        bundle.putString("currency", skuItem.currency);
        bundle.putString("sku", skuItem.productId);
        bundle.putFloat("extra_log_discount", skuItem.logPurchasediscount);
        bundle.putLong("priceMicros", skuItem.priceMicros);
        bundle.putSerializable("TYPE", skuItem.type);
        bundle.putInt("month", skuItem.months);
        bundle.putInt("days", skuItem.days);
        return bundle;
    }

    /**
     * Keys missing from the Bundle fall back to Bundle defaults: 0 for numbers and null for
     * strings and the type. Fields not read here keep their initial values, so skuPlacement is
     * COINS_STORE again.
     */
    public static SkuItem mapToSkuItem(Bundle bundle) {
        SkuItem skuItem = new SkuItem();
        skuItem.counts = bundle.getInt("count");
        skuItem.rewardCounts = bundle.getInt("reward_count");
        skuItem.productId = bundle.getString("sku");
        skuItem.price = bundle.getString("price");
        skuItem.currency = bundle.getString("currency");
        skuItem.logPurchasediscount = bundle.getFloat("extra_log_discount");
        skuItem.type = (SkuType) bundle.getSerializable("TYPE");
        skuItem.priceMicros = bundle.getLong("priceMicros");
        skuItem.months = bundle.getInt("month");
        skuItem.days = bundle.getInt("days");
        return skuItem;
    }

    /**
     * Builds an item from a server entry. The type string is upper-cased with Locale.US so that
     * locales with special casing rules cannot alter its letters. If the result names no SkuType
     * constant, valueOf throws and parse fails.
     */
    public static SkuItem parse(VCProto.IabSku sku) {
        SkuItem skuItem = new SkuItem();
        skuItem.setType(SkuType.valueOf(sku.type.toUpperCase(Locale.US)));
        skuItem.setPriority(sku.priority);
        skuItem.setProductId(sku.sku);
        skuItem.setActive(sku.isActive);
        skuItem.setCounts(sku.counts);
        skuItem.setDiscount(sku.discount);
        skuItem.setRewardCounts(sku.rewardCounts);
        skuItem.setMonths(sku.months);
        skuItem.setRewardVipDays(sku.rewardVipDays);
        skuItem.setRewardVipMonths(sku.rewardVipMonths);
        skuItem.setTitle(sku.title);
        skuItem.setLogPurchasediscount(sku.logPurchasediscount);
        skuItem.setProbation(sku.isProbation);
        skuItem.setProbationDays(sku.probationDays);
        skuItem.setDays(sku.days);
        skuItem.selected = sku.isSelected;

        // Converts the decimal price text to micros, and the cast truncates toward zero: "2.5"
        // becomes 2500000. Unparseable text is caught and leaves priceMicros at 0.
        if (!TextUtils.isEmpty(sku.price)) {
            try {
                skuItem.setPriceMicros((long) (Double.valueOf(sku.price) * 1000000));
            } catch (Exception e) {

            }
        }

        // The display price is prefixed with the currency symbol for the default locale. For
        // example, USD with price 2.5 becomes "$2.5" in a US locale. An unknown currency code
        // makes getInstance throw; that is caught, and the bare price text is kept.
        String skuDetailPrice = sku.price;
        try {
            if (!TextUtils.isEmpty(sku.currency)) {
                Currency currency = Currency.getInstance(sku.currency);
                if (currency != null) {
                    skuDetailPrice = currency.getSymbol() + sku.price;
                }
            }
        } catch (Throwable e) {

        }
        // currency keeps the currency code, while price holds the symbol-prefixed display text.
        skuItem.setCurrency(sku.currency);
        skuItem.setPrice(skuDetailPrice);
        return skuItem;
    }

    public int getCounts() {
        return counts;
    }

    public String getCurrency() {
        return currency;
    }

    public int getDays() {
        return days;
    }

    public float getDiscount() {
        return discount;
    }

    public String getFreeTrialPeriod() {
        return freeTrialPeriod;
    }

    /**
     * Returns 1 when the stored value is zero or negative, which includes the never-set case; a
     * value such as 0.8 is returned unchanged.
     */
    public float getLogPurchasediscount() {
        return logPurchasediscount > 0 ? logPurchasediscount : 1F;
    }

    public int getMonths() {
        return months;
    }

    public String getPrice() {
        return price;
    }

    public long getPriceMicros() {
        return priceMicros;
    }

    public int getPriority() {
        return priority;
    }

    public int getProbationDays() {
        return probationDays;
    }

    public long getProbationPriceMicros() {
        return probationPriceMicros;
    }

    public String getProductId() {
        return productId;
    }

    public Purchase getPurchase() {
        return purchase;
    }

    public int getRewardCounts() {
        return rewardCounts;
    }

    public int getRewardVipDays() {
        return rewardVipDays;
    }

    public int getRewardVipMonths() {
        return rewardVipMonths;
    }

    /**
     * Returns null when no store JSON is stored or the stored text fails to parse; otherwise
     * returns a new SkuDetails built from that text.
     */
    public SkuDetails getSkuDetail() {
        try {
            if (TextUtils.isEmpty(skuDetailJson)) {
                return null;
            }
            SkuDetails skuDetails = new SkuDetails(skuDetailJson);
            return skuDetails;
        } catch (JSONException e) {
            return null;
        }
    }

    public String getSkuDetailJson() {
        return skuDetailJson;
    }

    public PaymentPlacement getSkuPlacement() {
        return skuPlacement;
    }

    public int getSubPeriod() {
        return subPeriod;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public SkuType getType() {
        return type;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isDefaultSelect() {
        return isDefaultSelect;
    }

    public boolean isProbation() {
        return isProbation;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Applies only when the cache has the same product ID; TextUtils.equals also matches two null
     * IDs. Currency, price and priceMicros are filled only where this item lacks them.
     * skuDetailJson is replaced only when the cache has one. Returns this so that calls can chain.
     */
    public SkuItem mergeCachedSku(SkuItem cache) {
        if (cache != null && TextUtils.equals(cache.getProductId(), getProductId())) {
            if (TextUtils.isEmpty(getCurrency())) {
                setCurrency(cache.currency);
            }
            if (TextUtils.isEmpty(getPrice())) {
                setPrice(cache.price);
            }
            if (getPriceMicros() == 0) {
                setPriceMicros(cache.priceMicros);
            }
            if (!TextUtils.isEmpty(cache.skuDetailJson)) {
                setSkuDetailJson(cache.skuDetailJson);
            }
            // Probation days, the probation flag and totalPrice are copied without checks, so null
            // or zero values in the cache overwrite what this item held.
            setProbationDays(cache.probationDays);
            setProbation(cache.isProbation);
            setTotalPrice(cache.totalPrice);
        }
        return this;
    }

    /**
     * Store values replace the item's currency, subtitle (from the description), display price,
     * type, introductory price, trial period and raw JSON. A null argument leaves the item
     * unchanged. Returns this so that calls can chain.
     */
    public SkuItem mergeStoreSku(SkuDetails skuDetails) {
        if (skuDetails != null) {
            setCurrency(skuDetails.getPriceCurrencyCode());
            // Keeps the existing priceMicros when the store reports 0.
            if (skuDetails.getPriceAmountMicros() != 0) {
                setPriceMicros(skuDetails.getPriceAmountMicros());
            }
            setSubTitle(skuDetails.getDescription());
            setPrice(skuDetails.getPrice());
            // As in parse, the store's type string must upper-case to a SkuType constant, or
            // valueOf throws.
            setType(SkuType.valueOf(skuDetails.getType().toUpperCase(Locale.US)));
            setProbationPriceMicros(skuDetails.getIntroductoryPriceAmountMicros());
            setFreeTrialPeriod(skuDetails.getFreeTrialPeriod());
            setSkuDetailJson(skuDetails.getOriginalJson());
        }
        return this;
    }

    /**
     * Returns the server flag copied in parse, not the state changed by setSelected.
     */
    public boolean selected() {
        return selected;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setDefaultSelect(boolean defaultSelect) {
        isDefaultSelect = defaultSelect;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public void setFreeTrialPeriod(String freeTrialPeriod) {
        this.freeTrialPeriod = freeTrialPeriod;
    }

    public void setLogPurchasediscount(float logPurchasediscount) {
        this.logPurchasediscount = logPurchasediscount;
    }

    public void setMonths(int months) {
        this.months = months;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceMicros(long priceMicros) {
        this.priceMicros = priceMicros;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setProbation(boolean enable) {
        isProbation = enable;
    }

    public void setProbationDays(int probationDays) {
        this.probationDays = probationDays;
    }

    public void setProbationPriceMicros(long probationPriceMicros) {
        this.probationPriceMicros = probationPriceMicros;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setPurchase(Purchase purchase) {
        this.purchase = purchase;
    }

    public void setRewardCounts(int rewardCounts) {
        this.rewardCounts = rewardCounts;
    }

    public void setRewardVipDays(int rewardVipDays) {
        this.rewardVipDays = rewardVipDays;
    }

    public void setRewardVipMonths(int rewardVipMonths) {
        this.rewardVipMonths = rewardVipMonths;
    }

    /**
     * Changes only the isSelected field; selected() does not reflect this value.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSkuDetailJson(String skuDetailJson) {
        this.skuDetailJson = skuDetailJson;
    }

    public void setSkuPlacement(PaymentPlacement skuPlacement) {
        this.skuPlacement = skuPlacement;
    }

    public void setSubPeriod(int subPeriod) {
        this.subPeriod = subPeriod;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setType(SkuType type) {
        this.type = type;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }
}
