/*
 * Callback interface that receives a user profile through its single onProfile method.
 */
package app.billing.gems;

import com.galtavik.happy.model.UserProfile;

public interface UserProfileListener {
    void onProfile(UserProfile userInfo);
}
