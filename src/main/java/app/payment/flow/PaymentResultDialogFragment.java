/*
 * Full-screen dialog that shows the state of one order as success, pending or failed, taken from
 * the "order_detail" and "result" arguments, and polls while that state is pending. A Handler on
 * the main looper, with this fragment as its callback, receives a query message every 30 seconds.
 * Each message asks the listener's activity to query the order status and queues the next one, and
 * stopPolling ends the chain by clearing the queue and dropping the handler. updateViews fills the
 * views at onStart, while the retry, close and cancel listeners reach back into the binding, the
 * listener and the polling. Dismissing the dialog finishes the host activity.
 */
package app.payment.flow;

public class PaymentResultDialogFragment extends androidx.appcompat.app.AppCompatDialogFragment implements android.os.Handler.Callback {
  /**
   * Delay between status queries, in milliseconds: 30000 ms is 30 seconds.
   */
  private final static int PAYMENT_PENDING_QUERY_INTERVAL = 30000;
  private final static int MSG_QUERY_ORDER_STATUS = 10085;
  public app.databinding.PayStatusBindingBase binding;
  /**
   * When set, this must be an IntentPaymentActivityHolder, because handleMessage and the retry
   * listener cast it without checking. dismissAllowingStateLoss clears it.
   */
  public app.payment.flow.PaymentResultDialogFragment.PaymentResultListener listener;
  public com.galtavik.happy.module.api.protocol.nano.VCProto.OrderDetail orderDetail;
  /**
   * Status string from the arguments: "success", "pending", or anything else, including null,
   * which is shown as failed.
   */
  public java.lang.String result;
  public android.view.animation.Animation loadingAnimation;
  /**
   * Becomes null after stopPolling; within this class, only the constructor creates it.
   */
  public android.os.Handler handler;

  public final void updateViews() {
    {
      // Without a view there is nothing to fill, so calls made before onCreateView do nothing.
      if (this.binding == null) {
        return;
      }
      {
        com.galtavik.happy.module.api.protocol.nano.VCProto.OrderDetail order = this.orderDetail;
        {
          if (order != null) {
            // Currency.getInstance needs an ISO 4217 code and throws IllegalArgumentException for
            // an unknown one. An empty currency leaves the amount text unchanged.
            if (!android.text.TextUtils.isEmpty(order.currency)) {
              this.binding.amountText.setText(this.getString(com.live.veegopro.chat.R.string.payment_amount, java.util.Currency.getInstance(this.orderDetail.currency).getSymbol(), this.orderDetail.amount));
            }
            // payTime is read as epoch milliseconds and shown in the device's default time zone
            // and locale.
            this.binding.payTimeText.setText(new java.text.SimpleDateFormat("dd-MM-yyyy HH:mm:ss", java.util.Locale.getDefault()).format(new java.util.Date(this.orderDetail.payTime)));
            this.binding.userIdText.setText(java.lang.String.valueOf(this.orderDetail.userId));
            this.binding.orderIdText.setText(this.orderDetail.orderId);
          }
        }
        {
          app.databinding.PayStatusBindingBase base = this.binding;
          {
            if (base != null) {
              // The spinner is stopped and hidden before any branch runs: 4 is INVISIBLE and 8 is
              // GONE.
              this.binding.loadingImage.clearAnimation();
              this.binding.loadingImage.setVisibility((4));
              this.binding.loadingLayout.setVisibility((8));
            }
          }
        }
        {
          // Success, and any value other than "pending", stop polling; only "pending" keeps the
          // handler's query chain alive.
          if ("success".equals(this.result)) {
            this.stopPolling();
            {
              app.databinding.PayStatusBindingBase base = this.binding;
              {
                if (base != null) {
                  this.binding.loadingLayout.setVisibility((8));
                  this.binding.pendingLayout.setVisibility((8));
                  this.binding.resultLayout.setVisibility((0));
                  this.binding.statusIcon.setBackgroundResource(com.live.veegopro.chat.R.drawable.ic_payment_successful);
                  this.binding.statusText.setTextColor(this.getResources().getColor(com.live.veegopro.chat.R.color.c_FF7ED321));
                  this.binding.statusText.setText(this.getString(com.live.veegopro.chat.R.string.payment_success));
                  // Button styling needs a context, so it is skipped when the fragment is
                  // detached, while the button is still shown.
                  if ((this.isAdded()) && (this.getContext() != null)) {
                    this.binding.actionButton.setBackground(this.getContext().getDrawable(com.live.veegopro.chat.R.drawable.bg_btn_billing_payment_selector));
                    this.binding.actionButton.setTextColor(androidx.core.content.ContextCompat.getColor(this.getContext(), com.live.veegopro.chat.R.color.white));
                  }
                  this.binding.actionButton.setVisibility((0));
                }
              }
            }
          } else if ("pending".equals(this.result)) {
            app.databinding.PayStatusBindingBase base = this.binding;
            {
              if (base != null) {
                this.binding.resultLayout.setVisibility((8));
                this.binding.loadingLayout.setVisibility((8));
                // 0 is VISIBLE: the pending layout and its refresh button, wired to
                // PaymentRetryClickListener, replace the result view.
                this.binding.pendingLayout.setVisibility((0));
                this.binding.statusIcon.setBackgroundResource(com.live.veegopro.chat.R.drawable.ic_payment_waiting);
                this.binding.statusText.setTextColor(this.getResources().getColor(com.live.veegopro.chat.R.color.c_FFFFBB00));
                this.binding.statusText.setText(this.getString(com.live.veegopro.chat.R.string.payment_pending));
                this.binding.refreshButton.setVisibility((0));
              }
            }
          } else {
            this.stopPolling();
            {
              app.databinding.PayStatusBindingBase base = this.binding;
              {
                if (base != null) {
                  this.binding.loadingLayout.setVisibility((8));
                  this.binding.pendingLayout.setVisibility((8));
                  this.binding.resultLayout.setVisibility((0));
                  this.binding.statusIcon.setBackgroundResource(com.live.veegopro.chat.R.drawable.ic_payment_failed);
                  this.binding.statusText.setTextColor(this.getResources().getColor(com.live.veegopro.chat.R.color.c_FFFE6555));
                  this.binding.statusText.setText(this.getString(com.live.veegopro.chat.R.string.payment_fail));
                  if ((this.isAdded()) && (this.getContext() != null)) {
                    this.binding.actionButton.setBackground(this.getContext().getDrawable(com.live.veegopro.chat.R.drawable.bg_payment_refresh_selector));
                    this.binding.actionButton.setTextColor(androidx.core.content.ContextCompat.getColor(this.getContext(), com.live.veegopro.chat.R.color.c_FFFFAD5C));
                  }
                  this.binding.actionButton.setVisibility((0));
                }
              }
            }
          }
        }
      }
    }
  }

  @Override
  public boolean handleMessage(android.os.Message msg) {
    {
      java.lang.StringBuilder builder = new java.lang.StringBuilder();
      {
        builder.append("handleMessage: ");
        java.lang.StringBuilder top = builder.append(msg);
        {
          top.toString();
          {
            // Only the query message is handled, and only while the result is "pending". Otherwise
            // false is returned and no further message is queued, so the chain ends.
            if ((msg.what == MSG_QUERY_ORDER_STATUS) && ("pending".equals(this.result))) {
              {
                {
                  app.payment.flow.PaymentResultDialogFragment.PaymentResultListener listener = this.listener;
                  {
                    if (listener != null) {
                      // This cast is unconditional: the listener must be an
                      // IntentPaymentActivityHolder, whose activity performs the query.
                      com.galtavik.happy.module.billing.ui.intent.IntentPaymentActivity activity = ((app.payment.ui.IntentPaymentActivityHolder)listener).activity;
                      int DEFAULT_FLAG = com.galtavik.happy.module.billing.ui.intent.IntentPaymentActivity.DEFAULT_FLAG;
                      activity.queryOrderStatus();
                    }
                  }
                }
                // The message reschedules itself: starting pending at 0 s, queries run at 30 s, 60
                // s, 90 s and so on until stopPolling.
                this.handler.sendEmptyMessageDelayed(MSG_QUERY_ORDER_STATUS, (long)PAYMENT_PENDING_QUERY_INTERVAL);
                {
                  return true;
                }
              }
            }
          }
        }
      }
    }
    {
      return false;
    }
  }

  public final void stopPolling() {
    {
      {
        android.os.Handler handler = this.handler;
        {
          if (handler != null) {
            // A null token removes every pending message and callback on this handler.
            handler.removeCallbacksAndMessages(null);
          }
        }
      }
      {
        // Because the handler is dropped and checked for null, stopPolling can run any number of
        // times.
        this.handler = null;
      }
    }
  }

  @Override
  public void show(androidx.fragment.app.FragmentManager manager, java.lang.String tag) {
    // Falls back to adding the fragment with state loss allowed when the manager rejects show
    // after saving its state, unless the fragment is already added.
    try {
      super.show(manager, tag);
    } catch (java.lang.IllegalStateException exception) {
      if (!(this.isAdded())) {
        androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
        // Adds this fragment with the given tag and no container.
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
      }
    }
  }

  @Override
  public void dismissAllowingStateLoss() {
    {
      try {
        // Listener and polling are cleared before the dismiss, so no status query can reach the
        // activity afterwards; any exception from the dismiss is swallowed.
        this.listener = null;
        this.stopPolling();
        {
          app.databinding.PayStatusBindingBase base = this.binding;
          {
            if (base != null) {
              this.binding.loadingImage.clearAnimation();
            }
          }
        }
        super.dismissAllowingStateLoss();
      } catch (java.lang.Exception ignore) {
      }
    }
  }

  @Override
  public void onDismiss(android.content.DialogInterface dialog) {
    {
      super.onDismiss(dialog);
      {
        app.databinding.PayStatusBindingBase base = this.binding;
        {
          if (base != null) {
            this.binding.loadingImage.clearAnimation();
          }
        }
      }
      {
        // Stops polling and finishes the host activity, so closing the dialog by any path ends the
        // screen while the activity is valid.
        if (com.galtavik.happy.utility.UIHelper.isValidActivity(this.getActivity())) {
          this.stopPolling();
          this.getActivity().finish();
        }
      }
    }
  }

  @Override
  public void onDestroy() {
    {
      super.onDestroy();
      // Covers destruction that happens without a dismiss, so no message fires into a destroyed
      // fragment.
      this.stopPolling();
    }
  }

  @Override
  public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
    this.binding = (app.databinding.PayStatusBindingBase)androidx.databinding.DataBindingUtil.inflate(inflater, com.live.veegopro.chat.R.layout.dialog_payment_success2, null, false);
    this.binding.actionButton.setOnClickListener(new PaymentResultCloseClickListener(this));
    this.binding.closeButton.setOnClickListener(new PaymentResultCancelClickListener(this));
    this.binding.refreshButton.setOnClickListener(new PaymentRetryClickListener(this));
    // Schedules the first query 30 s after the view is built, whatever the result is;
    // handleMessage ignores it unless the result is pending.
    this.handler.sendEmptyMessageDelayed(MSG_QUERY_ORDER_STATUS, (long)PAYMENT_PENDING_QUERY_INTERVAL);
    return this.binding.getRoot();
  }

  @Override
  public void onStart() {
    {
      super.onStart();
      // Views are refilled each time the dialog starts, from the orderDetail and result read in
      // onCreate.
      this.updateViews();
    }
  }

  @Override
  public void onCreate(android.os.Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Style 0 is STYLE_NORMAL, used here with a full-screen theme that has no title bar.
    this.setStyle(0, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    {
      if (this.getArguments() != null) {
        this.orderDetail = (com.galtavik.happy.module.api.protocol.nano.VCProto.OrderDetail)this.getArguments().getParcelable("order_detail");
        this.result = this.getArguments().getString("result");
      }
    }
    this.loadingAnimation = android.view.animation.AnimationUtils.loadAnimation(this.getActivity(), com.live.veegopro.chat.R.anim.game_loading_rotation);
    // -1 is Animation.INFINITE, so the retry spinner keeps turning until updateViews clears it.
    this.loadingAnimation.setRepeatCount(-1);
  }

  public PaymentResultDialogFragment() {
    super();
    this.orderDetail = null;
    // Messages are handled on the main thread, so handleMessage can touch views.
    this.handler = new android.os.Handler(android.os.Looper.getMainLooper(), this);
  }

  /**
   * Marker type only; the code here treats any listener as an IntentPaymentActivityHolder.
   */
  public static interface PaymentResultListener {
  }
}
