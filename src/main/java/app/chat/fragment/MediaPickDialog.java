/*
 * Dialog fragment that gets a photo or video from the system picker and hands the result on. With
 * extra_pick_type 1 or 2 it hides its own window and opens the image or video picker at once;
 * otherwise it shows a two-row list whose clicks open the same pickers. Results come back through
 * onActivityResult. Image content URIs are copied to the cache by ImageUriCopier, and image file
 * paths outside the app's data directory go to the listener's fragment. Videos are mapped to a
 * path and thumbnail pair and checked by VideoPickConsumer. tempCameraFile is saved in the
 * instance state and restored when the dialog is rebuilt.
 */
package app.chat.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.main.core.module.util.ChatHelper;
import app.databinding.RecyclerViewBinding;
import app.databinding.TextBinding;
import com.galtavik.happy.ui.widgets.adapter.BaseRecyclerAdapter;
import com.galtavik.happy.ui.widgets.adapter.BindingViewHolder;
import com.galtavik.happy.ui.widgets.adapter.ItemBinder;

import com.live.veegopro.chat.R;
import com.trello.rxlifecycle2.components.support.RxDialogFragment;
import com.galtavik.happy.module.chat.content.MiAbsMessageFragment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MediaPickDialog extends RxDialogFragment {
    /**
     * Adapter position of the photo row; PickOptionClickListener treats this value as photo and
     * the next value as video.
     */
    public static final int DEFAULT_INDEX = 0;
    //restore status
    public File tempCameraFile;

    /**
     * Must be a MiAbsMessageFragment.ReportListener, because the result handlers cast it to reach
     * its fragment.
     */
    public PickResultListener listener;


    /**
     * Read from the arguments in onCreate: 1 picks an image directly, 2 picks a video directly,
     * and any other value shows the chooser list.
     */
    public int pickType;
    public BaseRecyclerAdapter adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // getArguments() must not be null; if the extra is absent, getInt returns 0, which selects
        // the chooser list.
        pickType = bundle.getInt("extra_pick_type");
    }

    @Override
    public void onStart() {
        super.onStart();
        //pick 操作
        if (pickType == 1 || pickType == 2) {
            // For direct picks the dialog window is hidden so only the system picker is visible.
            Dialog dialog = getDialog();
            if (dialog != null) {
                dialog.hide();
            }

        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // pickType is set by onCreate by this point, so the direct pick can be launched without
        // any user click.
        if (pickType == 1) {
            pickImage();
        } else if (pickType == 2) {
            pickVideo();
        }
    }

    public final void pickImage() {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, REQ_CODE_PICK_IMAGE);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public final void pickVideo() {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("video/*");
            startActivityForResult(intent, REQ_CODE_PICK_VIDEO);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Direct picks never show this dialog, so the plain default dialog is enough.
        if (pickType == 1 || pickType == 2) {
            return super.onCreateDialog(savedInstanceState);
        }

        // The insertion order fixes the row mapping that PickOptionClickListener relies on: index
        // 0 is photo and index 1 is video.
        List data = new ArrayList(2);

        Resources resources = getResources();
        data.add(resources.getString(R.string.photo));
        data.add(resources.getString(R.string.video));


        RecyclerViewBinding viewBinding = (RecyclerViewBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.pick_gallery_layout, null, false);

        // Orientation 1 is LinearLayoutManager.VERTICAL, non-reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), 1, false);
        adapter = new BaseRecyclerAdapter(data);
        adapter.register(String.class, new PickItemBinder());

        viewBinding.recyclerView.setLayoutManager(layoutManager);
        viewBinding.recyclerView.setAdapter(adapter);


        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(viewBinding.getRoot());
        AlertDialog alertDialog = builder.create();

        // The path saved in onSaveInstanceState is restored here; a missing or empty value leaves
        // tempCameraFile null.
        if (savedInstanceState != null) {
            String tempFilePath = savedInstanceState.getString("EXTRA_CAM_TEMP_FILE_PATH");
            if (!TextUtils.isEmpty(tempFilePath)) {
                tempCameraFile = new File(tempFilePath);
            }
        }

        return alertDialog;
    }

    /**
     * Binds each String row and gives it a click listener that carries the row's adapter position.
     */
    public class PickItemBinder extends ItemBinder<String, TextBinding> {
        final MediaPickDialog dialog = MediaPickDialog.this;

        @Override
        public void bind(BindingViewHolder<TextBinding> holder, String model) {
            super.bind(holder, model);
            // The position is captured at bind time, so the listener keeps the index the row had
            // when it was bound.
            int position = holder.getAdapterPosition();
            holder.root.setOnClickListener(new PickOptionClickListener(this, position));

        }

        @Override
        public int getLayoutResId() {
            return R.layout.pick_gallery_dialog_item;
        }
    }

    //pick image
    private static final int REQ_CODE_PICK_IMAGE = 100;
    /**
     * 100 and 101 let onActivityResult tell image results from video results.
     */
    private static final int REQ_CODE_PICK_VIDEO = REQ_CODE_PICK_IMAGE + 1;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks, and results without data, URI or scheme, just close the dialog.
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null || data.getData().getScheme() == null) {
            dismiss();
            return;
        }

        if (requestCode == REQ_CODE_PICK_IMAGE) {
            Uri uri = data.getData();
            String scheme = uri.getScheme();
            String path = uri.getSchemeSpecificPart();
            String uriString = uri.toString();

            // Content URIs are copied to a file first. The path then goes to DialogResultConsumer,
            // and any failure goes to ErrorMessageConsumer.
            if (scheme.equals("content")) {
                ChatHelper.subscribeSimple(io.reactivex.Observable.just(uri).map(new ImageUriCopier(this)),
                        new DialogResultConsumer(this), new ErrorMessageConsumer(this));
            } else if (scheme.startsWith("file")) {
                // For file URIs the path is used directly, but it is passed to onNotice only when
                // it lies outside the app's own data directory.
                String path1 = uri.getPath();
                if (listener != null && !isAppPrivatePath(path1)) {
                    MiAbsMessageFragment fragment = ((MiAbsMessageFragment.ReportListener) listener).fragment;
                    fragment.onNotice(path1);
                }
                // Allowing state loss lets the dismiss go through even if the host has already
                // saved its state when the result arrives.
                dismissAllowingStateLoss();

            }
            return;
        }
        /*
         *  VIDEO
         */
        if (requestCode == REQ_CODE_PICK_VIDEO) {
            Uri uri = data.getData();
            String scheme = uri.getScheme();
            String path = uri.getSchemeSpecificPart();
            String uriString = uri.toString();

            // A video file inside the app's data directory is dropped without any processing.
            if (scheme.startsWith("file") && isAppPrivatePath(uri.getPath())) {
                dismissAllowingStateLoss();
                return;
            }
            if (scheme.equals("content") || scheme.startsWith("file")) {
                ChatHelper.subscribeSimple(io.reactivex.Observable.just(uri).map(new VideoThumbnailMapper(this)),
                        new VideoPickConsumer(this), new PickErrorConsumer(this));
            }
            return;
        }
        // Any other request code closes the dialog.
        dismiss();
    }

    /**
     * Compares canonical paths, so ".." segments and symlinks resolve first. For example,
     * dataDir/../pkg/files/a resolves inside when dataDir ends in pkg. Appending the separator
     * keeps a sibling such as ".../pkg2/a" from matching ".../pkg". A null context or path counts
     * as not private, while an IOException counts as private.
     */
    private boolean isAppPrivatePath(String path) {
        Context context = getContext();
        if (context == null || path == null) {
            return false;
        }
        try {
            String dataDir = new File(context.getApplicationInfo().dataDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.equals(dataDir) || target.startsWith(dataDir + File.separator);
        } catch (IOException e) {
            return true;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    public interface PickResultListener {
        void onResult(String path);
    }


    /**
     * Saved only when a temp camera file exists; onCreateDialog reads the same key back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (tempCameraFile != null) {
            outState.putString("EXTRA_CAM_TEMP_FILE_PATH", tempCameraFile.getAbsolutePath());
        }
    }

}
