package app.chat.ui2;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

import app.chat.ui.ChatFragment;
import app.util.ImageDisplayOptions;
import app.util.LogBuffer;

import b.g.a.b.t0.a0;
import b.j.a.b.c;
import b.j.a.b.d_2;
import b.j.a.b.r.b_2;

import com.ljoy.chatbot.ChatMainActivity;

/**
 * Image点击事件
 */
public class ImageClickListener implements View.OnClickListener {
    /**
     * Opens a tapped chat image full size in whichever chat host is currently registered.
     */
    public Bitmap bitmap;
    public float scaleX;
    public float scaleY;
    public String url;

    public class ImageLoadingListener extends b_2 {
        @Override
        public void a(String imageUri, View view, Bitmap loadedImage) {
            // The loaded image replaces the stored bitmap, so later taps in the fragment branch
            // scale the full-size image.
            bitmap = loadedImage;
            LogBuffer.logError("elvaChat", "加载大图完成,Url:" + imageUri);
        }

        @Override
        public void b(String imageUri, View view) {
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
        ChatMainActivity chatMainActivity = a0.J();
        if (chatMainActivity != null && chatMainActivity.bigImageView.getVisibility() != View.VISIBLE) {
            c.b_2 optionsBuilder = new c.b_2();
            optionsBuilder.h = true;
            optionsBuilder.o = new ImageDisplayOptions(this.scaleX);
            c imageOptions = optionsBuilder.a();
            d_2.c().b(this.url,
                    chatMainActivity.bigImageView, imageOptions, new ImageLoadingListener());
            // The stored bitmap is shown at once while the full-size load runs; the load result
            // then takes over the view.
            chatMainActivity.bigImageView.setImageBitmap(bitmap);
            chatMainActivity.mainContentView.setVisibility(View.GONE);
            chatMainActivity.bigImageLayout.setVisibility(View.VISIBLE);
            chatMainActivity.bigImageView.setVisibility(View.VISIBLE);
        }

        ChatFragment chatFragment = a0.K();

        // Both hosts can handle the same tap if both are registered and neither is already showing
        // an image.
        if (chatFragment != null && chatFragment.bigImageView.getVisibility() != View.VISIBLE) {
            Matrix matrix = new Matrix();
            // Scales the bitmap to exactly scaleX by scaleY pixels. For example, a 100x50 bitmap
            // with scale 300/150 gives a factor of 3 on each axis.
            matrix.postScale(this.scaleX / this.bitmap.getWidth(), this.scaleY / this.bitmap.getHeight());
            Bitmap result = Bitmap.createBitmap(this.bitmap, 0, 0, this.bitmap.getWidth(), this.bitmap.getHeight(), matrix, true);

            chatFragment.bigImageView.setImageBitmap(result);
            chatFragment.mainContentView.setVisibility(View.GONE);
            chatFragment.bigImageLayout.setVisibility(View.VISIBLE);
            chatFragment.bigImageView.setVisibility(View.VISIBLE);
        }
    }
}
