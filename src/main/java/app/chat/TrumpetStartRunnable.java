/*
 * Runs when a queued trumpet animation starts: moves the view's right layout to its inner start
 * position, then starts the outer animation.
 */
package app.chat;

import com.galtavik.happy.module.notify.TrumpetQueueView;

public class TrumpetStartRunnable implements Runnable {
	public final TrumpetQueueView.InnerAnimListener holder;

	public TrumpetStartRunnable(TrumpetQueueView.InnerAnimListener holder) { this.holder = holder; }

	@Override
	public void run() {
		holder.queueView.binding.rightLayout.setX(holder.queueView.getInnerStart());
		holder.queueView.startOuterAnim();
	}
}
