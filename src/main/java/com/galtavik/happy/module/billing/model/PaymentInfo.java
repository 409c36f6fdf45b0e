/*
 * Holds one payment record parsed from a JSON string. Instances count as equal when their
 * payment_code matches, so hash-based sets and maps deduplicate records by that code. Every field
 * is public, so callers can assign the ones the constructor leaves unset.
 */
package com.galtavik.happy.module.billing.model;

import android.text.TextUtils;

import com.galtavik.happy.utility.EscapeProguard;

import org.json.JSONObject;

public class PaymentInfo implements EscapeProguard {
    public String service_id;
    public String country;
    public String operator;
    public String billing_type;
    public int billing_status;
    public String message_id;
    public String payment_code;
    public String price_amount;
    public String price_currency;
    public String product_name;
    public String user_id;
    public String sku;
    public String price;
    public String sapphire;
    public String gems;

    /**
     * Parses buydata as a JSON object. optString yields an empty string for a missing key, so
     * absent keys become "" rather than null. If the input is null or empty, the constructor
     * returns early. If the text is not a JSON object, the parse throws before any assignment. In
     * both cases every String field stays null. billing_status, price_amount, price_currency and
     * product_name are not read here.
     */
    public PaymentInfo(String buydata) {
        if (TextUtils.isEmpty(buydata)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(buydata);
            service_id = jsonObject.optString("service_id");
            country = jsonObject.optString("country");
            operator = jsonObject.optString("operator");
            billing_type = jsonObject.optString("billing_type");
            user_id = jsonObject.optString("user_id");
            message_id = jsonObject.optString("message_id");
            payment_code = jsonObject.optString("payment_code");
            sku = jsonObject.optString("sku");
            price = jsonObject.optString("price");
            sapphire = jsonObject.optString("sapphire");
            gems = jsonObject.optString("gems");
        } catch (Exception e) {
        }
    }

    /**
     * Identity rests only on payment_code. TextUtils.equals treats two nulls as equal, so two
     * records without a code compare equal. hashCode returns 0 for a null code to stay consistent
     * with that.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PaymentInfo that = (PaymentInfo) o;

        return TextUtils.equals(payment_code, that.payment_code);
    }

    @Override
    public int hashCode() {
        return payment_code == null ? 0 : payment_code.hashCode();
    }

    @Override
    public String toString() {
        // Prints every field, including those the constructor never fills. It ends with Object's
        // default toString, which gives the class name and identity hash.
        final StringBuilder sb = new StringBuilder("FortumoVO{");
        sb.append("country='").append(country).append('\'');
        sb.append(", operator='").append(operator).append('\'');
        sb.append(", billing_type='").append(billing_type).append('\'');
        sb.append(", billing_status=").append(billing_status);
        sb.append(", message_id='").append(message_id).append('\'');
        sb.append(", payment_code='").append(payment_code).append('\'');
        sb.append(", price_amount='").append(price_amount).append('\'');
        sb.append(", price_currency='").append(price_currency).append('\'');
        sb.append(", product_name='").append(product_name).append('\'');
        sb.append(", service_id='").append(service_id).append('\'');
        sb.append(", user_id='").append(user_id).append('\'');
        sb.append(", sku='").append(sku).append('\'');
        sb.append(", price='").append(price).append('\'');
        sb.append(", sapphire='").append(sapphire).append('\'');
        sb.append(", gems='").append(gems).append('\'');
        sb.append("\n super = ").append(super.toString());
        sb.append('}');
        return sb.toString();
    }
}
