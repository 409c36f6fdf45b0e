/*
 * Holds an all-friends response together with two per-jid lookups, one of counts and one of flags.
 */
package app.account;

import com.galtavik.happy.module.api.protocol.nano.VeegoProto;

import java.util.Map;

public class FriendsListData {
    public VeegoProto.GetAllFriendsListResponse allFriendsResponse;
    public Map<String, Integer> countsByJid;
    public Map<String, Boolean> flagsByJid;
}
