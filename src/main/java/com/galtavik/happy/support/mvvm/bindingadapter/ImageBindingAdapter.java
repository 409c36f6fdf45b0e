package com.galtavik.happy.support.mvvm.bindingadapter;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.live.veegopro.chat.R;

import java.io.File;

/**
 * Image binding adapters for avatars, gift and category icons and chat pictures, loaded with Glide.
 */
public class ImageBindingAdapter {

    /** Loads the url cropped to a circle, with the default avatar while loading or on failure. */
    @BindingAdapter("circleImage")
    public static void loadCircleImage(ImageView view, String url) {
        Glide.with(view).load(url).placeholder(R.drawable.avatar).error(R.drawable.avatar).circleCrop().into(view);
    }

    /** A conversation's avatar: a circle like any avatar. */
    @BindingAdapter("conversationIcon")
    public static void loadConversationIcon(ImageView view, String url) {
        loadCircleImage(view, url);
    }

    /** A gift image in a circle, with no avatar placeholder. */
    @BindingAdapter("giftCircleImage")
    public static void loadGiftCircleImage(ImageView view, String url) {
        Glide.with(view).load(url).circleCrop().into(view);
    }

    /** A category icon, kept at its own shape. */
    @BindingAdapter("categoryIcon")
    public static void loadCategoryIcon(ImageView view, String url) {
        Glide.with(view).load(url).placeholder(R.drawable.bg_place_holder).into(view);
    }

    /** An emoji category icon, shown at its own shape with the sticker placeholder. */
    @BindingAdapter("emojiCategoryIcon")
    public static void loadEmojiCategoryIcon(ImageView view, String url) {
        Glide.with(view).load(url).placeholder(R.drawable.ic_sticker_placeholder).into(view);
    }

    /** A picture the user sends: a local file path or a url, with rounded corners. */
    @BindingAdapter("sendPicture")
    public static void sendPicture(ImageView view, String path) {
        Glide.with(view).load(toModel(path)).placeholder(getReceiverPicturePlaceHolder())
                .transform(new RoundedCorners((int) (8 * view.getResources().getDisplayMetrics().density))).into(view);
    }

    /** A picture in a chat bubble; a sent one may still be a local file. */
    public static void receiverPicture(ImageView view, String path, boolean isSent) {
        Glide.with(view).load(isSent ? toModel(path) : path).placeholder(getReceiverPicturePlaceHolder())
                .error(getReceiverPicturePlaceHolder()).into(view);
    }

    public static int getReceiverPicturePlaceHolder() {
        return R.drawable.bg_place_holder;
    }

    @BindingAdapter("android:src")
    public static void setImageViewResource(ImageView view, int resId) {
        view.setImageResource(resId);
    }

    private static Object toModel(String path) {
        if (TextUtils.isEmpty(path) || path.contains("://")) {
            return path;
        }
        File file = new File(path);
        return file.exists() ? Uri.fromFile(file) : path;
    }
}
