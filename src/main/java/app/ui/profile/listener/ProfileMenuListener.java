package app.ui.profile.listener;

import android.view.View;

/**
 * Click handlers of the me tab: its menu rows and its header (photos, videos, banner, gifts), bound
 * from its layouts.
 */
public interface ProfileMenuListener {
    void onCloseClick(View view);

    void onDeleteClick(View view);

    void onEmojiClick(View view);

    void onExitClick(View view);

    void onHeaderClick(View view);

    void onJoinClick(View view);

    void onKeyClick(View view);

    void onMoreClick(View view);

    void onOptionClick(View view);

    void onTipClick(View view);

    void onWatchClick(View view);

    void onYesClick(View view);

    void onBannerClick(View view);

    void onGiftClick(View view);

    void onPhotoClick(View view);

    void onUploadClick(View view);

    void onVideoClick(View view);
}
