/*
 * Handles a reward response by scheduling the count-down three seconds later on the manager's
 * main-thread handler. This happens only when the response exists, has status 1 and has a positive
 * countDown.
 */
package app.billing.reward;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

import io.reactivex.functions.Consumer;

public class RewardResponseConsumer implements Consumer {
    public final RewardCountDownManager manager;

    public RewardResponseConsumer(RewardCountDownManager rewardCountDownManager) {
        this.manager = rewardCountDownManager;
    }

    @Override // Consumer
    public void accept(Object obj) throws Exception {
        VCProto.RewardResponse rewardResponse = (VCProto.RewardResponse) obj;
        String message = "home rewardResponse: " + rewardResponse;
        // A countDown of 0 or less, or any other status, schedules nothing.
        if (rewardResponse != null && rewardResponse.status == 1 && rewardResponse.countDown > 0) {
            RewardCountDownManager rewardCountDownManager = this.manager;
            rewardCountDownManager.handler.postDelayed(new RewardCountDownTask(this, rewardResponse), 3000L);
        }
    }
}
