/*
 * Callback interface that receives user info through its single onUserInfo method.
 */
package app.billing.gems;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

public interface UserInfoListener {
    void onUserInfo(VCProto.UserInfo userInfo);
}
