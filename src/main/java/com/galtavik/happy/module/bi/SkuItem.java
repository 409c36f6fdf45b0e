/*
 * Holds one purchasable product: what it grants (counts, reward counts, VIP months and days), its
 * price text and currency, and its selection state. Static factories build an item from each
 * server payment record type, filling only the fields that record carries; parseCodaPayInfo reuses
 * parse and then overrides price and currency. Store and cached price data are layered on
 * afterwards by mergeStoreSku and mergeCachedSku, which both change this instance and return it
 * for chaining. Each persisted field's annotation carries a b string equal to the field's name,
 * while isSelected and purchase carry d = false instead.
 */
package com.galtavik.happy.module.bi;

import android.text.TextUtils;

import com.alibaba.fastjson.a.b_2;
import com.android.billingclient.api.g;
import com.android.billingclient.api.j;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.bi.iab.model.SkuType;
import com.galtavik.happy.module.live.AccountDetailsParser;
import com.galtavik.happy.utility.EscapeProguard;

import java.util.Locale;

/**
 * sku item
 *
 *
 */

public class SkuItem implements EscapeProguard {

    @b_2(b = "productId")
    private String productId;
    @b_2(b = "type")
    private SkuType type;
    @b_2(b = "price")
    private String price;
    @b_2(b = "title")
    private String title;
    @b_2(b = "subTitle")
    private String subTitle;
    @b_2(b = "totalPrice")
    private String totalPrice;
    @b_2(b = "priority")
    private int priority;
    @b_2(b = "subPeriod")  //付费周期,in months,比如每个月支付，则为1；
    private int subPeriod;
    @b_2(b = "counts")
    private int counts;
    @b_2(b = "rewardCounts")
    private int rewardCounts;
    // vip months
    @b_2(b = "months")
    private int months;
    @b_2(b = "rewardVipDays")
    private int rewardVipDays;
    @b_2(b = "rewardVipMonths")
    private int rewardVipMonths;
    // price in micros
    @b_2(b = "priceMicros")
    private long priceMicros;
    @b_2(b = "unitPrice")
    private String unitPrice;
    @b_2(b = "currency")
    private String currency;
    @b_2(b = "discount")
    private float discount;
    @b_2(b = "isActive")
    private boolean isActive;

    @b_2(b = "isDefaultSelect")
    private boolean isDefaultSelect;

    /**
     * isSelected and purchase are set only through their setters; no factory or merge method
     * touches them.
     */
    @b_2(d = false)
    private boolean isSelected;

    @b_2(d = false)
    private g purchase;

    //iab sku解析器
    public static SkuItem parse(VCProto.IabSku sku) {
        SkuItem item = new SkuItem();
        // Type strings are upper-cased with Locale.US, so "inapp" becomes INAPP even under a
        // Turkish locale, where default upper-casing would turn i into a dotted capital. A value
        // that matches no SkuType constant makes valueOf throw IllegalArgumentException, and a
        // null type throws NullPointerException.
        item.setType(SkuType.valueOf(sku.type.toUpperCase(Locale.US)));
        item.setPriority(sku.priority);
        item.setProductId(sku.sku);
        item.setActive(sku.isActive);
        item.setCounts(sku.counts);
        item.setDiscount(sku.discount);

        // These four fields are written directly. No price, currency or priceMicros is set here,
        // so those stay null or 0 until a merge method or parseCodaPayInfo fills them.
        item.rewardCounts = sku.rewardCounts;
        item.months = sku.months;
        item.rewardVipDays = sku.rewardVipDays;
        item.rewardVipMonths = sku.rewardVipMonths;
        item.setTitle(sku.title);
        return item;
    }

    public static SkuItem parseGPayInfo(VCProto.GPInfo gpInfo) {
        SkuItem item = new SkuItem();
        item.setType(SkuType.INAPP);
        item.setProductId(gpInfo.sku);
        item.setActive(true);
        item.setCounts(gpInfo.counts);
        // An empty or null currency defaults to "TRY", and the default is written back into gpInfo
        // itself, so the caller's record changes too.
        if (TextUtils.isEmpty(gpInfo.currency)) {
            gpInfo.currency = "TRY";
        }
        // totalPrice keeps the raw price as text, while price holds the display form from
        // AccountDetailsParser.formatPrice with the same currency.
        item.setTotalPrice(String.valueOf(gpInfo.price));
        item.setPrice(AccountDetailsParser.formatPrice(gpInfo.currency, gpInfo.price));
        item.setCurrency(gpInfo.currency);
        item.setDiscount(gpInfo.discount);
        item.rewardCounts = gpInfo.rewardCounts;
        item.rewardVipDays = gpInfo.rewardVipDays;
        item.rewardVipMonths = gpInfo.rewardVipMonths;
        item.setTitle(gpInfo.title);
        return item;
    }

    //PayTM支付Rupee
    public static SkuItem parsePayTMInfo(VCProto.PTMPyInfo ptmInfo) {
        SkuItem item = new SkuItem();
        item.setType(SkuType.INAPP);
        item.setProductId(ptmInfo.sku);
        item.setActive(true);
        // Currency is fixed to INR, and the price text is the raw price after an "INR " prefix.
        // totalPrice and priceMicros stay unset, and the description becomes the subtitle.
        item.setCurrency("INR");
        item.setPrice("INR " + ptmInfo.price);
        item.setCounts(ptmInfo.counts);
        item.setDiscount(ptmInfo.discount);
        item.rewardCounts = ptmInfo.rewardCounts;
        item.rewardVipDays = ptmInfo.rewardVipDays;
        item.rewardVipMonths = ptmInfo.rewardVipMonths;
        item.setSubTitle(ptmInfo.description);
        item.setTitle(ptmInfo.title);
        return item;
    }

    public static SkuItem parseCodaPayInfo(VCProto.CodaPInfo cPInfo) {
        // All grant fields and the type come from the nested iabSku through parse, so parse's type
        // rules apply here too; only price and currency are then replaced by the Coda record's
        // values.
        SkuItem item = parse(cPInfo.iabSku);
        item.setPrice(cPInfo.price);
        item.setCurrency(cPInfo.currency);
        return item;
    }

    public static boolean isVipForever(SkuItem mSku) {
        // True only when counts is 0 and at least one of these holds: the product id equals
        // "vip_forever", months is at least 1200, or rewardVipMonths is at least 1200. Example:
        // months 1200 with counts 0 gives true, the same item with counts 5 gives false, and null
        // gives false.
        return mSku != null
                && (TextUtils.equals(mSku.getProductId(), "vip_forever")
                || mSku.months >= 1200 || mSku.rewardVipMonths >= 1200)
                && mSku.counts == 0;
    }

    //合并google store的商品信息
    public SkuItem mergeStoreSku(j skuDetails) {
        // A null skuDetails leaves the item unchanged. Otherwise currency, priceMicros, subtitle,
        // price and type are all overwritten from the store details, replacing whatever a factory
        // set. The type goes through the same Locale.US valueOf conversion as parse and throws on
        // an unknown value.
        if (skuDetails != null) {
            setCurrency(skuDetails.a());
            setPriceMicros(skuDetails.a.optLong("price_amount_micros"));
            setSubTitle(skuDetails.a.optString("description"));
            setPrice(skuDetails.a.optString("price"));
            setType(SkuType.valueOf(skuDetails.a.optString("type").toUpperCase(Locale.US)));
        }
        return this;
    }

    /**
     * 合并本地缓存的sku价格信息
     *
     * @return this
     */
    public SkuItem mergeCachedSku(SkuItem usedSkuItem) {
        // Price data is copied only when both product ids match, and TextUtils.equals also counts
        // two null ids as equal. Title, type and grant fields stay as this item had them.
        if (usedSkuItem != null && TextUtils.equals(usedSkuItem.getProductId(), getProductId())) {
            setCurrency(usedSkuItem.currency);
            setPrice(usedSkuItem.price);
            setPriceMicros(usedSkuItem.priceMicros);
            setTotalPrice(usedSkuItem.totalPrice);
        }
        return this;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public SkuType getType() {
        return type;
    }

    public void setType(SkuType type) {
        this.type = type;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public boolean isDefaultSelect() {
        return isDefaultSelect;
    }

    public void setDefaultSelect(boolean defaultSelect) {
        isDefaultSelect = defaultSelect;
    }

    public float getDiscount() {
        return discount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public long getPriceMicros() {
        return priceMicros;
    }

    public void setPriceMicros(long priceMicros) {
        this.priceMicros = priceMicros;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public g getPurchase() {
        return purchase;
    }

    public void setPurchase(g purchase) {
        this.purchase = purchase;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setSubPeriod(int subPeriod) {
        this.subPeriod = subPeriod;
    }

    public int getSubPeriod() {
        return subPeriod;
    }

    /**
     * Any nonzero count makes isVipForever return false, whatever the VIP months are.
     */
    public int getCounts() {
        return counts;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    public int getRewardCounts() {
        return rewardCounts;
    }

    public void setRewardCounts(int rewardCounts) {
        this.rewardCounts = rewardCounts;
    }

    public int getMonths() {
        return months;
    }

    public void setMonths(int months) {
        this.months = months;
    }

    public int getRewardVipDays() {
        return rewardVipDays;
    }

    public void setRewardVipDays(int rewardVipDays) {
        this.rewardVipDays = rewardVipDays;
    }

    public int getRewardVipMonths() {
        return rewardVipMonths;
    }

    public void setRewardVipMonths(int rewardVipMonths) {
        this.rewardVipMonths = rewardVipMonths;
    }
}
