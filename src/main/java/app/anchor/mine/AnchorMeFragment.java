package app.anchor.mine;

import com.galtavik.happy.module.api.ApiProvider;

/**
 * The me tab of a host: the me tab's page, with the host's top three fans shown in its header.
 */
public class AnchorMeFragment extends MineFragment {
    /** Set while a reload is pending, so a failed request leaves the loading indicator up. */
    public boolean needReload;

    public static AnchorMeFragment newInstance() {
        return new AnchorMeFragment();
    }

    @Override
    public void tryLazyInit() {
        super.tryLazyInit();
        TopFansCallback callback = new TopFansCallback(this);
        if (apiCallbacks != null) {
            apiCallbacks.add(callback);
        }
        ApiProvider.requestTopFans(createDestroyObservable(), 0, callback);
    }
}
