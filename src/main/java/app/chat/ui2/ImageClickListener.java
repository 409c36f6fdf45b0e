/*
 * Opens a tapped chat image full screen in whichever chat host is registered. With the chat
 * activity, it starts loading the image url into the large image view, shows the bitmap held so
 * far, and swaps the main content for the image layout; the loading listener then stores the
 * loaded image in bitmap. With the chat fragment, it scales bitmap to scaleX by scaleY pixels and
 * shows it in place of the first panel. Both hosts can be handled on one click, and each is
 * skipped while its image view is already visible.
 */
package app.chat.ui2;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

import app.chat.ui.ChatFragment;
import app.util.ImageDisplayOptions;
import app.util.LogBuffer;

import app.payment.PaymentIntentUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import com.ljoy.chatbot.ChatMainActivity;

/**
 * Image点击事件
 */
public class ImageClickListener implements View.OnClickListener {
    public Bitmap bitmap;
    public float scaleX;
    public float scaleY;
    public String url;

    public class ImageLoadingListener extends SimpleImageLoadingListener {
        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            bitmap = loadedImage;
            LogBuffer.logError("elvaChat", "加载大图完成,Url:" + imageUri);
        }

        @Override
        public void onLoadingStarted(String imageUri, View view) {
            LogBuffer.logError("elvaChat", "开始加载大图,Url:" + imageUri);
        }
    }

    public ImageClickListener(Bitmap bitmap, float scaleX, float scaleY, String url) {
        this.bitmap = bitmap;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        ChatMainActivity chatMainActivity = PaymentIntentUtils.getChatActivity();
        if (chatMainActivity != null && chatMainActivity.bigImageView.getVisibility() != View.VISIBLE) {
            DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .displayer(new ImageDisplayOptions(this.scaleX))
                    .build();
            ImageLoader.getInstance().displayImage(this.url,
                    chatMainActivity.bigImageView, imageOptions, new ImageLoadingListener());
            chatMainActivity.bigImageView.setImageBitmap(bitmap);
            chatMainActivity.mainContentView.setVisibility(View.GONE);
            chatMainActivity.bigImageLayout.setVisibility(View.VISIBLE);
            chatMainActivity.bigImageView.setVisibility(View.VISIBLE);
        }

        ChatFragment chatFragment = PaymentIntentUtils.getChatFragment();

        if (chatFragment != null && chatFragment.fullImageView.getVisibility() != View.VISIBLE) {
            Matrix matrix = new Matrix();
            // The factors map the bitmap to exactly scaleX by scaleY: a 200 by 100 bitmap with
            // scaleX 600 and scaleY 300 gives factors 3 and 3 and a 600 by 300 result. bitmap must
            // not be null here.
            matrix.postScale(this.scaleX / this.bitmap.getWidth(), this.scaleY / this.bitmap.getHeight());
            Bitmap result = Bitmap.createBitmap(this.bitmap, 0, 0, this.bitmap.getWidth(), this.bitmap.getHeight(), matrix, true);

            chatFragment.fullImageView.setImageBitmap(result);
            chatFragment.firstPanel.setVisibility(View.GONE);
            chatFragment.secondPanel.setVisibility(View.VISIBLE);
            chatFragment.fullImageView.setVisibility(View.VISIBLE);
        }
    }
}
