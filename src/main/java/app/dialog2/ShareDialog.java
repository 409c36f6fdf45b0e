/*
 * Share dialog whose layout gets a ShareAppListener through ItemIconBinding. Each share button's
 * tag is an index into two parallel string arrays, share_apps for package names and
 * share_app_names for display names. A click logs an analytics event with the chosen channel and
 * checks that the package is installed. If it is missing, a toast names the app. Otherwise the
 * dialog is dismissed and a PNG in the external cache dir is shared to that package through
 * shareImage. The PNG is first written from R.drawable.share if it does not exist yet.
 */
package app.dialog2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.analytics.AnalyticsEvents;
import app.main.core.module.util.ChatHelper;
import app.databinding.ItemIconBinding;
import app.util2.AppUtils;

import com.live.veegopro.chat.R;
import com.galtavik.happy.utility.UIHelper;

import androidx.databinding.DataBindingUtil;
import io.reactivex.Observable;
import io.reactivex.Observer;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

public class ShareDialog extends BaseDialog {
    public ShareDialog(Context context) {
        super(context);
    }

    public interface ShareAppListener {
        void onShareAppClick(View view);

        void onCancel(View view);
    }

    /**
     * Static helper that uses the dialog only for its context. It sends an ACTION_SEND image/jpeg
     * intent aimed at one package, starts it only when an activity resolves, and prints any
     * failure from startActivity.
     */
    public static void shareImage(ShareDialog shareDialog, String packageName, File file) {
        Intent intent = new Intent();
        intent.setPackage(packageName);
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, UIHelper.getUriForFile(file));
        intent.setType("image/jpeg");
        if (intent.resolveActivity(shareDialog.context.getPackageManager()) != null) {
            try {
                shareDialog.context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View createContentView(ViewGroup container) {
        // Logged each time the content view is built.
        AnalyticsEvents.logRawEvent("event_me_share_show");
        ItemIconBinding binding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), R.layout.dialog_share, container, false);
        binding.setItem(new ShareAppListener() {

            @Override public void onShareAppClick(final View view) {
                final String[] allPackage = view.getResources().getStringArray(R.array.share_apps);
                final String[] apps = view.getResources().getStringArray(R.array.share_app_names);
                // The tag must be a String holding an integer, or parseInt throws; for example tag
                // "2" selects the third package and the third name. The index must be in range for
                // both arrays.
                String StrIndex = (String) view.getTag();
                final int index = Integer.parseInt(StrIndex);
                String packageName = allPackage[index];
                String appName = apps[index];

                Map<String, String> params = AnalyticsEvents.createCommonParams();
                ((ArrayMap) params).put("channel", appName);
                AnalyticsEvents.sendEvent("event_me_share_click", params);
                // A null package-info lookup counts as not installed.
                boolean installed = AppUtils.getPackageInfo2(context, packageName) != null;
                if (!installed) {
                    Toast.makeText(context,
                            context.getString(R.string.share_app_not_found, appName), Toast.LENGTH_SHORT).show();
                } else {
                    dismissDialog();

                    // The file name is the app_name string followed by "share_img.png". Once
                    // written, it is reused for later shares without being rewritten.
                    final File file =
                            new File(context.getExternalCacheDir(), context.getResources().getString(R.string.app_name) + "share_img.png");
                    if (file.exists()) {
                        shareImage(ShareDialog.this, packageName, file);
                    } else {
                        ChatHelper.applyIoMainSchedulers(new Observable<File>() {
                            // subscribeActual does the work itself: it compresses the drawable to
                            // PNG into the file and then calls shareImage; the observer is never
                            // called.
                            @Override protected void subscribeActual(Observer<? super File> observer) {
                                try {
                                    // The cast requires R.drawable.share to load as a
                                    // BitmapDrawable.
                                    BitmapDrawable bmpDraw = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.share));
                                    Bitmap shareImg = bmpDraw.getBitmap();
                                    FileOutputStream fos = new FileOutputStream(file);
                                    shareImg.compress(Bitmap.CompressFormat.PNG, 100, fos);
                                    shareImage(ShareDialog.this, packageName, file);
                                } catch (Exception e) {
                                    // Failures while writing or sharing are only printed; the user
                                    // sees no message.
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
            }

            @Override public void onCancel(View view) {
                dismissDialog();
            }
        });
        return binding.getRoot();
    }
}
