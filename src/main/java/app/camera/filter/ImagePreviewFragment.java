/*
 * Fragment that shows a single image whose URL comes from its arguments, loading it into the bound
 * image view on lazy init.
 */
package app.camera.filter;

import app.main.core.module.util.ChatHelper;
import android.os.Bundle;

import app.databinding.ImageBaseBinding;
import app.ui.visibility.BaseBindingFragment;

import com.live.veegopro.chat.R;

public class ImagePreviewFragment extends BaseBindingFragment<ImageBaseBinding> {

    public static final int DEFAULT_INDEX = 0;

    @Override
    public void tryLazyInit() {
        Bundle bundle = getArguments();
        // The URL is read under the key imageUrl, so whoever creates this fragment must put it in
        // the arguments Bundle under that key.
        String imageUrl = bundle.getString("imageUrl");
        ChatHelper.loadImage(binding.image, imageUrl);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_image;
    }
}
