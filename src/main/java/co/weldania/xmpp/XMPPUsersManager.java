/*
 * Resolves a jid to its stored User, filling in the profile fields from the vCard the server
 * holds. loadUserFromJid returns the stored user at once when it already has metadata; otherwise
 * it goes through updateUserFromVCard, which creates the record if missing, loads the vCard over
 * the current connection and saves the fields, all on the io scheduler. The connection comes from
 * XMPPManager, so loads fail while signed out.
 */
package co.weldania.xmpp;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.User;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smackx.vcardtemp.VCardManager;
import org.jivesoftware.smackx.vcardtemp.packet.VCard;
import org.jxmpp.jid.Jid;

/**
 * Loads users by jid: the stored user (created when missing), with the profile fields refreshed from the vCard the
 * server holds for the jid.
 */
public class XMPPUsersManager {

    /** The stored user for the jid; its vCard is read only when the user has no profile yet. */
    public Single<User> loadUserFromJid(final Jid jid) {
        // Users are keyed by bare jid, so a full jid with a resource maps to the same user.
        User user = DaoCore.fetchEntityWithEntityID(User.class, jid.asBareJid().toString());
        // A stored user without metadata counts as not loaded yet, so the vCard fetch runs even
        // though the record exists.
        return user != null && user.getMetadata() != null ? Single.just(user) : updateUserFromVCard(jid);
    }

    public Single<User> updateUserFromVCard(final Jid jid) {
        return Single.fromCallable(new Callable<User>() {
            @Override
            public User call() throws Exception {
                String entityID = jid.asBareJid().toString();
                User user = DaoCore.fetchEntityWithEntityID(User.class, entityID);
                // The record is created before the connection check, so a call while signed out
                // still leaves an empty user behind before failing.
                if (user == null) {
                    user = DaoCore.getEntityForClass(User.class);
                    user.setEntityID(entityID);
                    DaoCore.createEntity(user);
                }
                AbstractXMPPConnection connection = XMPPManager.shared().getConnection();
                if (connection == null || !connection.isAuthenticated()) {
                    throw new IllegalStateException("not connected");
                }
                // A blocking network call; the subscribeOn(io) below keeps it off the subscriber's
                // thread.
                VCard vCard = VCardManager.getInstanceFor(connection).loadVCard(jid.asEntityBareJidIfPossible());
                user.setName(vCard.getNickName());
                user.setAvatarURL(vCard.getField("AVATAR_URL"));
                String gender = vCard.getField("GENDER");
                // GENDER is stored as text; a non-numeric value makes Integer.valueOf throw and
                // fails the Single after the user was created.
                user.setGender(gender == null ? null : Integer.valueOf(gender));
                user.setCountryCode(vCard.getField("COUNTRY_CODE"));
                user.setDateOfBirth(vCard.getField("BDAY"));
                user.setAboutMe(vCard.getField("ABOUT"));
                user.setTalent(vCard.getField("TALENT"));
                user.setWelCome(vCard.getField("WELCOME"));
                user.setGoddnessUrl(vCard.getField("COVER_URL"));
                DaoCore.updateEntity(user);
                return user;
            }
        }).subscribeOn(Schedulers.io());
    }
}
