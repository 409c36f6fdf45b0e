/*
 * Drives a ProcessImageView's progress from upload counters that other code writes into
 * CryptoUtil.totalMap and progressMap under the same topic key. run polls them every 100 to 199
 * ms, turns bytes sent into a whole percent, and only ever raises the shown value. Reaching 100
 * sets the view to 101, clears the topic's counters and returns. If 60 seconds pass without that,
 * the loop ends and the counters stay.
 */
package app.chat.mqtt;

import app.util.CryptoUtil;
import app.util.LogBuffer;

import com.ljoy.chatbot.view.ProcessImageView;

import java.util.Random;

public class ProgressSimulator implements Runnable {
    public Random random;
    public String topic;
    public com.ljoy.chatbot.view.ProcessImageView view;
    public int progress;

    public ProgressSimulator(ProcessImageView view, String topic) {
        this.view = view;
        this.topic = topic;
        this.random = new Random();
    }

    public void pause() {
        try {
            Thread.sleep(this.random.nextInt(100) + 100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    public void run() {
        long startTime = System.currentTimeMillis();
        int n = 0;
        while (true) {
            Integer total = CryptoUtil.totalMap.get(topic);
            int finalTotal;
            if (total != null && total != 0) {
                float uploaded = CryptoUtil.progressMap.get(topic);
                LogBuffer.getInstance().addLog(topic + " total1:" + total + ":size:" + CryptoUtil.totalMap.size(), CryptoUtil.progressMap.size(), total, total);
                // For example, 51200 of 102400 bytes gives 50.0, shown as 50. A missing or zero
                // total counts as 0.
                float percent = uploaded * 100.0F / (float) total;
                finalTotal = (int) percent;
                // the cast truncates, so a nearly finished upload counts as complete
                if (finalTotal == 99 && percent > 99.9) {
                    finalTotal = 100;
                }
            } else {
                finalTotal = 0;
            }
            n++;

            // an upload that completes within the first polls is animated up to 100 in steps
            if (finalTotal == 100 && n < 5) {
                LogBuffer.getInstance().addLog("模拟进度" + finalTotal);
                while(this.progress < 100) {
                    // Each step adds 15 to 24, capped at 100, so from 0 the bar reaches 100 in
                    // five to seven steps, with a pause between steps but not after the last.
                    this.progress += this.random.nextInt(10) + 15;
                    if (this.progress > 100) {
                        this.progress = 100;
                    }

                    this.view.setProgress(this.progress);
                    if (this.progress == 100) {
                        break ;
                    }
                    pause();
                }
            } else if (finalTotal > this.progress) {
                this.progress = finalTotal;
                this.view.setProgress(this.progress);
            }

            if (this.progress >= 100) {
                this.view.setProgress(101);
                CryptoUtil.clearProgress(this.topic);
                return;
            }
            this.pause();
            long deuration = System.currentTimeMillis() - startTime;
            // This is checked only after a pause, so the loop can run slightly past 60000 ms.
            // Leaving here skips clearProgress.
            if (deuration > 60000){
                break ;
            }
        }
    }
}
