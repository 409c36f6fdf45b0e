/*
 * Holds one payment transaction, built either from the extras of a result intent or from a JSON
 * string. The intent constructor also looks up the product by service id in PaymentManager's
 * cached channel response to fill in sku and gems. The JSON constructor takes every value as
 * given. Two instances are equal when their payment codes match, so a set or map of them keeps one
 * entry per transaction.
 */
package com.galtavik.happy.module.billing.fpay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.billing.catalog.PaymentManager;

import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.utility.EscapeProguard;

import org.json.JSONObject;

public class FortumoVO implements EscapeProguard {

    //status of transaction
    public  int billing_status;
    public  String message_id;//STRING - unique id of the transaction
    public  String payment_code;//STRING - transaction (payment) id
    public  String price_amount;//string - original amount of payment
    public  String price_currency;//string - original currency of payment
    public  String product_name;//STRING - name of product
    public  String service_id;//STRING - id of service
    public  String user_id;//string - user id

    public  String sku;//产品sku
    public  String price;//产品价格
    public  String sapphire;//钻石数目
    public  String gems;//宝石数目

    public  String country;
    public  String operator;
    public  String billing_type;

    public FortumoVO(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // A missing billing_status reads as 0 and missing strings as null, except
            // billing_type, which defaults to the empty string.
            this.billing_status = bundle.getInt("billing_status");
            this.message_id = bundle.getString("message_id");
            this.payment_code = bundle.getString("payment_code");
            this.price_amount = bundle.getString("price_amount");
            this.price_currency = bundle.getString("price_currency");
            this.product_name = bundle.getString("product_name");
            this.service_id = bundle.getString("service_id");
            this.user_id = bundle.getString("user_id");
            this.billing_type = bundle.getString("billing_type", "");
        }
        // Runs even when the intent had no extras. In that case service_id is null, the lookup
        // returns null, sku becomes "" and gems stays null.
        VCProto.IabSku skuItem = findSkuByServiceId(this.service_id);
        if (skuItem != null) {
            this.sku = skuItem.sku;
            this.gems = String.valueOf(skuItem.counts);
        } else {
            this.sku = "";
        }
    }

    /**
     * Only the fields read below are set here; billing_status and the price_* and product_name
     * fields keep their defaults. optString gives "" for a missing key, so a valid object without
     * payment_code yields "" rather than null.
     */
    public FortumoVO(String userData) {
        if (TextUtils.isEmpty(userData)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(userData);
            this.service_id = jsonObject.optString("service_id");

            this.country = jsonObject.optString("country");
            this.operator = jsonObject.optString("operator");
            this.billing_type = jsonObject.optString("billing_type");
            this.user_id = jsonObject.optString("user_id");
            this.message_id = jsonObject.optString("message_id");

            this.payment_code = jsonObject.optString("payment_code");

            this.sku = jsonObject.optString("sku");
            this.price = jsonObject.optString("price");
            this.sapphire = jsonObject.optString("sapphire");
            this.gems = jsonObject.optString("gems");
        } catch (Exception e) {
        }
    }

    /** The product of the cached payment channels' carrier countries that has this service id. */
    static VCProto.IabSku findSkuByServiceId(String serviceId) {
        VCProto.PaymentChannelsV2Response response = PaymentManager.getInstance().channelResponse;
        if (response != null && !TextUtils.isEmpty(serviceId)) {
            // Scans countries in response order and returns the first match, so when two countries
            // list the same service id, the earlier country's sku wins.
            for (VCProto.FTCountry country : response.fTCountries) {
                for (VCProto.IabSku sku : country.skus) {
                    if (serviceId.equals(sku.serviceId)) {
                        return sku;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FortumoVO fortumoVO = (FortumoVO) o;

        // payment_code may be null, as it is after empty input or a failed parse.
        return TextUtils.equals(payment_code, fortumoVO.payment_code);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: a null payment code hashes to 0, and equal instances share a
        // payment code and therefore a hash.
        return payment_code != null ? payment_code.hashCode() : 0;
    }

    @Override
    public String toString() {
        // super.toString calls the overridden hashCode, so the suffix after "@" is the payment
        // code's hash in hex, or 0 when it is null.
        return "FortumoVO{" +
                "country='" + country + '\'' +
                ", operator='" + operator + '\'' +
                ", billing_type='" + billing_type + '\'' +
                ", billing_status=" + billing_status +
                ", message_id='" + message_id + '\'' +
                ", payment_code='" + payment_code + '\'' +
                ", price_amount='" + price_amount + '\'' +
                ", price_currency='" + price_currency + '\'' +
                ", product_name='" + product_name + '\'' +
                ", service_id='" + service_id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", sku='" + sku + '\'' +
                ", price='" + price + '\'' +
                ", sapphire='" + sapphire + '\'' +
                ", gems='" + gems + '\'' +
                "\n super = " + super.toString() +
                '}';
    }


}
