/*
 * Chooses the row adapter class for each SkuItem in the live recharge list. The result is
 * LiveDialogRechargeAdapter by default. It is SuggestRechargeAdapter for users who are neither VIP
 * nor lifetime VIP when the item offers VIP months, VIP days or a non-zero discount. VIP users
 * therefore always get the default row.
 */
package app.recharge.adapter;

import app.billing.gems.AccountManager;
import com.galtavik.happy.ui.widgets.adapter.ClassSelector;

import com.galtavik.happy.module.billing.model.SkuItem;
import com.galtavik.happy.module.billing.ui.coin.LiveRechargeDialogFragment;

public class SkuItemTypeSelector implements ClassSelector {

    public SkuItemTypeSelector(LiveRechargeDialogFragment.SkuAdapter adapter) {

    }

    @Override
    public Class selectItemClass(Object item) {
        SkuItem skuItem = (SkuItem) item;
        Class clazz = LiveDialogRechargeAdapter.class;

        AccountManager manager = AccountManager.getInstance();
        if (!manager.isVip() && !manager.isLifetimeVip()) {

            if (skuItem.getRewardVipMonths() != 0
                    || skuItem.getRewardVipDays() != 0
                    || skuItem.getDiscount() != 0) {
                clazz = SuggestRechargeAdapter.class;
            }
        }
        return clazz;
    }
}
