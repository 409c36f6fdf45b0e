/*
 * Bottom sheet that keeps asking the server whether the order in its arguments has been paid, and
 * shows the outcome. onCreateView reads the arguments, shows the processing card, stamps the start
 * time and fires the first verify. PaymentVerifyConsumer and PaymentVerifyErrorConsumer feed each
 * answer back into handlePaymentResult, which either shows the success card or starts another
 * verify, so polling repeats until a success or until onDestroy disposes the subscriptions. The
 * arguments bundle is shared state: the consumers and handlePaymentResult write into it, and it
 * goes out with analytics, the broadcast and the saved state. Dismissing the sheet finishes the
 * host activity.
 */
package app.payment.flow;

public class PaymentPendingDialogFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
  public app.databinding.AbstractButtonsPanelBinding binding;
  /**
   * Seconds after startTimeMillis at which a failing verify switches to the timeout card and stage
   * 2; read from "pendingTimeOut", and 30 when that key is absent.
   */
  public int pendingTimeoutSeconds;
  /**
   * Holds every verify subscription so that onDestroy can cancel in-flight requests.
   */
  public io.reactivex.disposables.CompositeDisposable disposables;
  public android.os.Bundle arguments;
  /**
   * Makes the polling-timeout analytics event fire at most once per fragment instance.
   */
  public boolean timeoutReported;
  /**
   * Stays 0 until onCreateView runs; onDismiss skips the close event while it is still 0.
   */
  public long startTimeMillis;

  /**
   * The three buttons only dismiss; an IllegalStateException from a fragment manager that has
   * already saved its state is swallowed.
   */
  public void onCancelClick(android.view.View view) {
    {
      try {
        super.dismissAllowingStateLoss();
      } catch (java.lang.IllegalStateException ignore) {
      }
    }
  }

  public void onBackClick(android.view.View view) {
    {
      try {
        super.dismissAllowingStateLoss();
      } catch (java.lang.IllegalStateException ignore) {
      }
    }
  }

  public void onDoneClick(android.view.View view) {
    {
      try {
        super.dismissAllowingStateLoss();
      } catch (java.lang.IllegalStateException ignore) {
      }
    }
  }

  public final void startPaymentVerify(java.lang.String orderId, java.lang.String from, int noOfRetries) {
    {
      {
        // An empty or null orderId stops the loop here without a request. The id only gates the
        // call; the request itself is built from the whole arguments bundle.
        if (android.text.TextUtils.isEmpty(orderId)) {
          return;
        }
      }
      {
        com.galtavik.happy.module.api.RequestParams verifyParams = app.payment.PaymentIntentUtils.toRequestParams(this.arguments);
        // Each request is tracked in disposables and tagged with the stage label, which the
        // consumers write into the arguments as "from".
        this.disposables.add(app.main.core.module.util.ChatHelper.subscribeSimple(com.galtavik.happy.module.api.ApiProvider.requestPaymentVerify(verifyParams, noOfRetries), new PaymentVerifyConsumer(this, from), new PaymentVerifyErrorConsumer(this, from)));
      }
    }
  }

  public void handlePaymentResult(java.lang.String result, java.lang.String errorMsg) {
    {
      // Result and message go into the bundle first, so the success broadcast and later analytics
      // carry them.
      this.arguments.putString("extra_result", result);
      this.arguments.putString("extra_msg", errorMsg);
      // Success ends the polling, because no new verify is started on this branch.
      if ((android.text.TextUtils.equals("success", result))) {
        app.billing.reward.PaymentBroadcastHelper.getInstance().sendPaymentResult(this.arguments);
        this.binding.thirdCard.setVisibility((android.view.View.VISIBLE));
        this.binding.firstCard.setVisibility((android.view.View.GONE));
        this.binding.secondCard.setVisibility((android.view.View.GONE));
        this.binding.iconImage.setVisibility((android.view.View.GONE));
        this.binding.firstText.setText(com.live.veegopro.chat.R.string.payment_successful);
        app.analytics.AnalyticsEvents.logUpiPaymentSuccessDialogShow(this.arguments);
      } else {
        // Math.abs keeps the elapsed time positive if the clock moves back, and toSeconds
        // truncates, so 29,999 ms counts as 29 s.
        long timePassedMillis = Math.abs((System.currentTimeMillis() - this.startTimeMillis));
        {
          long timePassedSeconds = java.util.concurrent.TimeUnit.MILLISECONDS.toSeconds(timePassedMillis);
          {
            java.lang.String stage = "PaymentPendingStage1";
            {
              // With the default of 30 s, a failure 31,500 ms after the start (31 s) switches to
              // the second card and stage 2. A failure at 29 s stays in stage 1 and leaves the
              // current cards as they are.
              if ((timePassedSeconds >= this.pendingTimeoutSeconds)) {
                this.binding.thirdCard.setVisibility((android.view.View.GONE));
                this.binding.firstCard.setVisibility((android.view.View.GONE));
                this.binding.secondCard.setVisibility((android.view.View.VISIBLE));
                this.binding.iconImage.setVisibility((android.view.View.GONE));
                {
                  if (!this.timeoutReported) {
                    this.timeoutReported = true;
                    java.util.Map<java.lang.String, java.lang.String> map = app.analytics.AnalyticsEvents.createCommonParams();
                    java.util.Map<java.lang.String, java.lang.String> map1 = app.analytics.AnalyticsEvents.bundleToParams(this.arguments);
                    map.putAll(map1);
                    app.analytics.AnalyticsEvents.sendEvent("event_upi_payment_polling_timeout_show", map);
                  }
                }
                stage = "PaymentPendingStage2";
              }
            }
            {
              // Every failure triggers another verify, now with 5 retries instead of the initial
              // 0, so the loop stops only on success, an empty orderId or disposal.
              this.startPaymentVerify(this.arguments.getString("orderId"), stage, 5);
            }
          }
        }
      }
    }
  }

  @Override
  public void show(androidx.fragment.app.FragmentManager manager, java.lang.String tag) {
    // show commits a transaction, which throws IllegalStateException once the manager has saved
    // its state. The fallback then adds the fragment with commitAllowingStateLoss, unless the
    // fragment is already added.
    try {
      super.show(manager, tag);
    } catch (java.lang.IllegalStateException exception) {
      if (!(this.isAdded())) {
        androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
      }
    }
  }

  @Override
  public void onDestroy() {
    {
      super.onDestroy();
      // Disposing cancels any pending verify, so no consumer calls handlePaymentResult after
      // destruction; anything added to the disposed container afterwards is disposed at once.
      this.disposables.dispose();
      this.disposables.clear();
    }
  }

  @Override
  public void dismissAllowingStateLoss() {
    {
      try {
        super.dismissAllowingStateLoss();
      } catch (java.lang.IllegalStateException ignore) {
      }
    }
  }

  @Override
  public void onDismiss(android.content.DialogInterface dialog) {
    {
      super.onDismiss(dialog);
      {
        // Logs how long the sheet was up, in whole seconds, only if onCreateView ran and the
        // arguments exist.
        if (this.startTimeMillis != 0L) {
          android.os.Bundle bundle0 = this.arguments;
          {
            if (bundle0 != null) {
              {
                long timePassedSeconds = java.util.concurrent.TimeUnit.MILLISECONDS.toSeconds(Math.abs((System.currentTimeMillis() - this.startTimeMillis)));
                java.util.Map<java.lang.String, java.lang.String> map = app.analytics.AnalyticsEvents.createCommonParams();
                java.util.Map<java.lang.String, java.lang.String> map1 = app.analytics.AnalyticsEvents.bundleToParams(bundle0);
                map.putAll(map1);
                map.put("duration", java.lang.String.valueOf(timePassedSeconds));
                app.analytics.AnalyticsEvents.sendEvent("event_upi_payment_polling_dialog_close", map);
              }
            }
          }
        }
      }
      {
        // Closing the sheet ends the host screen whenever the activity is still valid.
        if (com.galtavik.happy.utility.UIHelper.isValidActivity(this.getActivity())) {
          this.getActivity().finish();
        }
      }
    }
  }

  @Override
  public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
    boolean success = false;
    // A usable start needs arguments with a non-empty orderId. Otherwise a dismiss is requested,
    // but the view is still built below.
    if (this.getArguments() != null) {
      this.arguments = this.getArguments();
      if (!android.text.TextUtils.isEmpty(this.getArguments().getString("orderId"))) {
        android.os.Bundle bundle0 = this.getArguments();
        {
          this.pendingTimeoutSeconds = bundle0.getInt("pendingTimeOut", 30);
          success = true;
        }
      }
    }
    if (!success) {
      try {
        super.dismissAllowingStateLoss();
      } catch (java.lang.IllegalStateException ignore) {
      }
    }
    // In the initial state, only the first card with the processing text and the cancel icon are
    // visible.
    this.binding = (app.databinding.AbstractButtonsPanelBinding)androidx.databinding.DataBindingUtil.inflate(inflater, com.live.veegopro.chat.R.layout.dialog_payment_pending, null, false);
    this.binding.iconImage.setOnClickListener(this::onCancelClick);
    this.binding.primaryButton.setOnClickListener(this::onBackClick);
    this.binding.secondaryButton.setOnClickListener(this::onDoneClick);
    this.binding.thirdCard.setVisibility((android.view.View.GONE));
    this.binding.secondCard.setVisibility((android.view.View.GONE));
    this.binding.firstCard.setVisibility((android.view.View.VISIBLE));
    this.binding.firstText.setText(com.live.veegopro.chat.R.string.processing_payment);
    this.binding.iconImage.setVisibility((android.view.View.VISIBLE));
    // The start time is stamped before the first verify, so elapsed time counts from the first
    // request.
    this.startTimeMillis = System.currentTimeMillis();
    this.startPaymentVerify(this.arguments.getString("orderId"), "PaymentPendingStage1", 0);
    return this.binding.getRoot();
  }

  @Override
  public void onResume() {
    {
      super.onResume();
    }
  }

  @Override
  public void onStart() {
    {
      super.onStart();
    }
  }

  @Override
  public void onSaveInstanceState(android.os.Bundle outState) {
    {
      super.onSaveInstanceState(outState);
      // The arguments bundle, including the values written by the consumers, is copied into the
      // saved state.
      outState.putAll(this.arguments);
    }
  }

  public PaymentPendingDialogFragment() {
    super();
    this.disposables = new io.reactivex.disposables.CompositeDisposable();
    this.startTimeMillis = 0L;
    this.timeoutReported = false;
  }
}
