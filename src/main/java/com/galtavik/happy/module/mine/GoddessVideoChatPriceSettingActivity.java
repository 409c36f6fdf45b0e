/*
 * Lets a host choose a video chat price. initViews seeds currentPrice from the cached account
 * info, shows progress and requests server info, which VeegoInfoHandler passes to
 * GoddessPriceCallback. On failure it only dismisses the progress. Each row from PriceItemBinder
 * is selected when its price equals currentPrice. Tapping a different price shows progress and
 * sends a change request whose result goes to PriceChangeCallback along with that price.
 */
package com.galtavik.happy.module.mine;

import android.view.View;

import app.anchor.mine.GoddessPriceCallback;
import app.anchor.mine.PriceChangeCallback;
import app.billing.gems.SessionManager;
import app.billing.gems.VeegoInfoHandler;
import app.databinding.SelectableBinding;
import app.databinding.ToolbarListBinding;
import app.main.core.module.util.ChatHelper;

import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.module.api.ApiHelper;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.ui.widgets.adapter.BaseBindingAdapter;
import com.galtavik.happy.ui.widgets.adapter.BaseRecyclerAdapter;
import com.galtavik.happy.ui.widgets.adapter.BindingViewHolder;
import com.live.veegopro.chat.R;

/**
 * The host's video chat price: lists the prices the server offers (GoddessPriceCallback fills the
 * list), marks the current one, and a tap on another asks the server to change it
 * (PriceChangeCallback applies it).
 */
public class GoddessVideoChatPriceSettingActivity extends MiVideoChatActivity<ToolbarListBinding> {
    public BaseRecyclerAdapter priceAdapter;
    public int currentPrice;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_video_chat_price;
    }

    @Override
    public void initViews() {
        VCProto.AccountInfo accountInfo = SessionManager.getInstance().getAccountInfo();
        // When account info or its goddess account is missing, currentPrice stays 0.
        if (accountInfo != null && accountInfo.goddessAccount != null) {
            currentPrice = accountInfo.goddessAccount.videoChatPrice;
        }
        showProgress();
        ChatHelper.subscribeSimple(ApiProvider.requestVeegoInfo(),
                new VeegoInfoHandler(SessionManager.getInstance(), new GoddessPriceCallback(this)),
                throwable -> dismissProgress());
    }

    /** One offered price; the current one is shown selected. */
    public class PriceItemBinder extends BaseBindingAdapter<Integer, SelectableBinding> {

        public PriceItemBinder(Object unused) {
        }

        @Override
        public int getLayoutId() {
            return R.layout.price_item;
        }

        @Override
        public void bind(BindingViewHolder<SelectableBinding> holder, final Integer price) {
            holder.binding.nameTv.setText(getString(R.string.video_chat_price, String.valueOf(price)));
            // price is an Integer and currentPrice an int, so == unboxes price and compares
            // values, not references.
            holder.binding.setSelected(price == currentPrice);
            holder.binding.executePendingBindings();
            holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the price already in use sends no request and shows no progress.
                    if (price != currentPrice) {
                        showProgress();
                        // The tapped price goes both into the request and into the callback that
                        // handles its answer.
                        ApiHelper.requestChangeGoddessVideoChatPrice(bindUntilDestroy(), price,
                                new PriceChangeCallback(GoddessVideoChatPriceSettingActivity.this, price));
                    }
                }
            });
        }
    }
}
