/*
 * Click handler for a chooser row that maps the row's adapter position to a picker. Position 0
 * (DEFAULT_INDEX) opens the image picker, position 1 opens the video picker, and any other
 * position does nothing.
 */
package app.chat.fragment;

import android.view.View;

public class PickOptionClickListener implements View.OnClickListener {
    // adapter position of the clicked item: 0 is photo, 1 is video
    public final int optionType;
    public final MediaPickDialog.PickItemBinder binder;

    public PickOptionClickListener(MediaPickDialog.PickItemBinder binder, int optionType) {
        this.binder = binder;
        this.optionType = optionType;
    }

    @Override
    public void onClick(View view) {
        final int type = optionType;
        // A position of -1, given when a holder has no adapter position at bind time, matches
        // neither branch.
        if (type != MediaPickDialog.DEFAULT_INDEX) {
            if (type == MediaPickDialog.DEFAULT_INDEX + 1) {
                binder.dialog.pickVideo();
            }
        } else {
            binder.dialog.pickImage();
        }
    }


}
