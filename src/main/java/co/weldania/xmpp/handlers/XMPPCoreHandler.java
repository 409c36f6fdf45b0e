package co.weldania.xmpp.handlers;

import app.chat.ApiClient2;
import app.chat.impl.AbstractUserModelProvider;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.User;
import co.weldania.xmpp.XMPPManager;
import co.weldania.xmpp.XMPPReconnectionManager;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smackx.vcardtemp.VCardManager;
import org.jivesoftware.smackx.vcardtemp.packet.VCard;
import org.jxmpp.jid.impl.JidCreate;

/**
 * Users over XMPP: the signed-in user's profile is published as their vCard, other users are read from theirs.
 */
public class XMPPCoreHandler extends AbstractUserModelProvider {

    @Override
    public Completable pushUser() {
        return Completable.fromAction(() -> {
            AbstractXMPPConnection connection = XMPPManager.shared().getConnection();
            User user = ApiClient2.currentUser();
            if (connection == null || !connection.isAuthenticated() || user == null) {
                throw new IllegalStateException("not signed in");
            }
            // The profile fields of the vCard model; XMPPUsersManager reads them back.
            VCard vCard = new VCard();
            vCard.setNickName(user.getName());
            vCard.setField("AVATAR_URL", user.getAvatarURL());
            vCard.setField("GENDER", String.valueOf(user.getGender()));
            vCard.setField("COUNTRY_CODE", user.getCountryCode());
            vCard.setField("BDAY", user.getDateOfBirth());
            vCard.setField("ABOUT", user.getAboutMe());
            vCard.setField("TALENT", user.getTalent());
            vCard.setField("WELCOME", user.getWelcome());
            vCard.setField("COVER_URL", user.getGoddnessUrl());
            VCardManager.getInstanceFor(connection).saveVCard(vCard);
            // The stored user follows the saved vCard, which loadUserFromJid hands out while it has a profile.
            DaoCore.updateEntity(user);
        }).subscribeOn(Schedulers.io());
    }

    /** Blocks while the vCard loads; without a connection the stored (or a new, empty) user is returned. */
    @Override
    public User loadUserFromJid(String jid) {
        try {
            return XMPPManager.shared().userManager.loadUserFromJid(JidCreate.from(jid)).blockingGet();
        } catch (Exception e) {
            return DaoCore.fetchEntityWithEntityID(User.class, jid);
        }
    }

    @Override
    public boolean isAuthenticated() {
        return XMPPManager.shared().isConnectedAndAuthenticated();
    }

    @Override
    public void reconnect() {
        XMPPReconnectionManager.share().reconnect();
    }
}
