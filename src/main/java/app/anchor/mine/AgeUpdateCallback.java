/*
 * Receives the main-info response requested after account info loads and shows the viewed user's
 * age on the detail page, computed from the server's time and the profile birthday. A failure
 * leaves the age view untouched.
 */
package app.anchor.mine;

import android.view.View;
import android.widget.TextView;

import app.util2.DateUtil;

import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.protocol.nano.VCProto;

import java.util.Objects;

public class AgeUpdateCallback implements ApiCallback {
    public final UserDetailFragment fragment;

    public AgeUpdateCallback(UserDetailFragment userDetailFragment) {
        this.fragment = userDetailFragment;
    }


    @Override
    public void onSuccess(Object obj) {
        VCProto.MainInfoResponse response = (VCProto.MainInfoResponse) obj;
        UserDetailFragment userDetailFragment = this.fragment;
        int defaultValue = UserDetailFragment.DEFAULT_VALUE;
        // Throws NullPointerException if no fragment was given; the profile must already be set,
        // which holds because loadAccountInfo only runs after it is.
        Objects.requireNonNull(userDetailFragment);
        int calculateAge = DateUtil.calculateAge(response.serverTime, userDetailFragment.userProfile.getBirthday());
        TextView textView = userDetailFragment.binding.textA;
        // An age of 0 hides the field instead of showing "0".
        if (calculateAge == 0) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(String.valueOf(calculateAge));
        }
    }

    @Override
    public void onFail(String str) {

    }
}
