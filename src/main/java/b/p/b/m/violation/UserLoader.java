package b.p.b.m.violation;

import com.galtavik.happy.module.violation.ViolationActivity;

import app.chat.ApiClient2;

import io.reactivex.functions.Function;
/**
 * Maps a jid to the request that loads its user.
 */
public final class UserLoader implements Function {
    public static final UserLoader INSTANCE = new UserLoader();

    @Override // i.b.f0.g_2
    public final Object apply(Object obj) {
        String jid = (String) obj;
        int requestCode = ViolationActivity.REQUEST_CODE;
        // The jid is passed straight through; requestCode is read but never used in the call.
        return ApiClient2.core().loadUserFromJid(jid);
    }
}
