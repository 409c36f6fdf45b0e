/*
 * Every accessor here is static and reads the adapter from ServiceHolder.instance at the moment of
 * the call, so nothing is cached and a newly installed adapter is seen by the next call. Each
 * alias delegates to one primary method per service (events, core, auth, thread, getMainService,
 * contact, getUserApi, upload), so changing a primary changes all of its aliases. Only currentUser
 * and getCurrentUserId test for a missing service before using it.
 */
package app.chat;

import co.weldania.core.dao.User;

import app.chat.service.AnchorService;
import app.chat.service.AuthService;
import app.chat.service.BlockService;
import app.chat.service.ContactService;
import app.chat.service.FileService;
import app.chat.service.MessageSource;
import app.chat.service.ThreadService;
import app.chat.service.UserService;
import app.chat2.NetworkAdapter;
import app.chat2.ServiceHolder;

/**
 * The chat framework's session front: hands out the handlers of the installed network adapter
 * (ServiceHolder). The callers name the same handler in several ways; each name is kept.
 */
public final class ApiClient2 {

    private ApiClient2() {
    }

    /**
     * The single read point of the holder; every other method reaches the adapter through this
     * one, directly or through a primary accessor.
     */
    public static NetworkAdapter adapter() {
        return ServiceHolder.instance.networkAdapter;
    }

    public static MessageSource events() {
        return adapter().events;
    }

    public static MessageSource getEventBus() {
        return events();
    }

    public static MessageSource eventHandler() {
        return events();
    }

    /**
     * getUserStore, userService and contacts all return this same user service.
     */
    public static UserService core() {
        return adapter().core;
    }

    public static UserService getUserStore() {
        return core();
    }

    public static UserService userService() {
        return core();
    }

    public static UserService contacts() {
        return core();
    }

    public static AuthService auth() {
        return adapter().auth;
    }

    public static AuthService session() {
        return auth();
    }

    public static AuthService getSession() {
        return auth();
    }

    public static AuthService getXmppClient() {
        return auth();
    }

    public static ThreadService thread() {
        return adapter().thread;
    }

    public static ThreadService threads() {
        return thread();
    }

    public static ThreadService threadHandler() {
        return thread();
    }

    public static ThreadService getMessageHandler() {
        return thread();
    }

    public static AnchorService getMainService() {
        return adapter().anchor;
    }

    public static AnchorService getService() {
        return getMainService();
    }

    /** Push registration (enablePush/disEnablePush) is a call of the main service. */
    public static AnchorService push() {
        return getMainService();
    }

    public static ContactService contact() {
        return adapter().contact;
    }

    public static BlockService getUserApi() {
        return adapter().blocking;
    }

    public static FileService upload() {
        return adapter().upload;
    }

    public static FileService getUploadService() {
        return upload();
    }

    /** The signed-in user's record, or null before anyone signed in. */
    public static User currentUser() {
        NetworkAdapter adapter = adapter();
        // A null adapter or a null core yields null instead of throwing, for example while no
        // adapter is installed yet.
        return adapter == null || adapter.core == null ? null : adapter.core.currentUserModel();
    }

    public static User getCurrentUser() {
        return currentUser();
    }

    public static String getCurrentUserId() {
        // auth() runs twice here, each time reading the holder afresh; a null auth service gives
        // null as the id.
        return auth() == null ? null : auth().getCurrentUserEntityID();
    }
}
