/*
 * Shows one language's goddess wall as a two-column list that the server fills in pages of 20.
 * Pull-to-refresh clears the paging cursor (pageKey, nextPageIndex) and reloads; load-more
 * continues from the stored cursor. Each response is turned into GoddessItem objects, which either
 * replace the list or are appended after a delay. Offline, failed and empty results all go through
 * showLoadState, which stops the spinners and drives the empty view.
 */
package app.goddess;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.RecyclerEmptyBinding;
import app.analytics.AnalyticsEvents;
import app.ui.visibility.BindingFragment;
import app.util2.AppUtils;
import app.ui.base.widget.list.adapter.BaseViewHolder;
import app.ui.base.widget.list.adapter.ViewHolderFactory;

import app.chat.model3.PresenceState;

import co.weldania.core.dao.User;
import co.weldania.core.types.AnchorVideoInfo;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.ApiHelper;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.api.protocol.nano.VeegoProto;
import com.galtavik.happy.ui.widgets.onerecycler.OneLoadingLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class GoddessListFragment extends BindingFragment<RecyclerEmptyBinding> {

    public String language;
    public String source;

    /**
     * Set to false by the first showLoadState call, so on that first call the third showStatus
     * flag is false whatever the visibility.
     */
    public boolean firstLoad = true;

    @Override
    public void tryLazyInit() {
        // Without arguments nothing is set up: no listeners, no language, no span count and no
        // show event.
        if (getArguments() == null) return;

        language = getArguments().getString("language");
        source = getArguments().getString("source");

        binding.recyclerView.init(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the cursor makes the request start from the first page, and passing
                // true makes the result replace the list instead of being appended.
                pageKey = null;
                nextPageIndex = 0;
                loadGoddesses(true);
            }
        }, new OneLoadingLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadGoddesses(false);
            }
        }, new ViewHolderFactory() {
            @Override
            public boolean matches(int viewType, Object item) {
                // There is one row type, so every item gets a GoddessViewHolder, which carries the
                // source for click analytics.
                return true;
            }

            @Override
            public BaseViewHolder createViewHolder(ViewGroup parent) {
                return new GoddessViewHolder(parent, source);
            }
        });

        binding.recyclerView.setSpanCount(2);
        binding.recyclerView.setEmptyImage(0);

        binding.emptyView.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty view goes through refresh, which triggers the same
                // reset-and-reload path as a pull.
                refresh();
            }
        });

        Map<String, String> params = AnalyticsEvents.createCommonParams();
        ((ArrayMap<String, String>) params).put("language", language);
        AnalyticsEvents.sendEvent("event_goddess_list_show", params);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_anchor_list;
    }

    @Override
    public void refresh() {
        if (binding == null || binding.recyclerView == null) return;
        binding.recyclerView.onRefresh();
    }

    /**
     * True only when an adapter exists and holds at least one item. It decides between replacing
     * and appending and whether the empty state hides.
     */
    public final boolean hasData() {
        List data = null;
        if (binding != null && binding.recyclerView.getAdapter() != null) {
            data = binding.recyclerView.getAdapter().data;
        }
        return (data != null && !data.isEmpty());
    }

    /**
     * Paging cursor written by the response callback and read by the next request. A nextPageIndex
     * of -1 means there are no more pages.
     */
    public volatile String pageKey = null;
    public volatile int nextPageIndex = 0;

    public void loadGoddesses(boolean isRefresh) {
        // Offline: load-more is switched off and the no-network state (0) is shown without calling
        // the API.
        if (!AppUtils.isNetworkAvailable(MiApp.instance)) {
            binding.recyclerView.setLoadMoreEnabled(false);
            showLoadState(0);
            return;
        }
        // Asks for up to 20 entries for this tab's language, starting at the stored cursor. The
        // destroy observable is passed along with the request.
        ApiHelper.requestGoddlessList(createDestroyObservable(), language, pageKey, nextPageIndex, 20, new ApiCallback() {
            @Override
            public void onFail(String e) {
                showLoadState(2);
            }

            @Override
            public void onSuccess(Object object) {
                VeegoProto.GetGoddessResponse rsp = (VeegoProto.GetGoddessResponse) object;
                // A null response or status -1 counts as no data (state 1), not as a failed
                // request (state 2).
                if (rsp == null || rsp.status == -1) {
                    showLoadState(1);
                    return;
                }
                pageKey = rsp.pageKey;
                // Example: a page of 20 entries with nextPageIndex 3 stores 3. An empty page, or
                // nextPageIndex 0, stores -1, which ends paging.
                if (rsp.goddessesInfo != null && rsp.goddessesInfo.length > 0 && rsp.nextPageIndex > 0) {
                    nextPageIndex = rsp.nextPageIndex;
                } else {
                    nextPageIndex = -1;
                }
                binding.emptyView.setVisibility(View.GONE);
                List<VeegoProto.GoddessInfo> goddessInfos = Arrays.asList(rsp.goddessesInfo);
                // An empty page with more pages ahead chains straight into the next request, with
                // isRefresh false.
                if (goddessInfos.isEmpty() && nextPageIndex != -1) {
                    loadGoddesses(false);
                    return;
                }
                if (goddessInfos.isEmpty() && nextPageIndex == -1) {
                    //没有数据 且列表为空 或刷新
                    if (!hasData() || isRefresh) {
                        showLoadState(1);
                        return;
                    }
                }

                // This is read before any setData. An empty last page during load-more over
                // existing items also gets here, and then it only switches load-more off.
                final boolean isEmpty = !hasData();
                ArrayList<GoddessItem> list = new ArrayList<>();
                for (VeegoProto.GoddessInfo info : goddessInfos) {
                    // Only status 2 marks the goddess as busy; every other value shows her as
                    // idle.
                    PresenceState state = PresenceState.idle;
                    if (info.status == 2) {
                        state = PresenceState.busy;
                    }
                    VeegoProto.VeegoCard vCard = info.userVcard;
                    VCProto.VCard card = vCard.vcard;
                    String jid = vCard.jid;
                    // Only non-empty strings, non-empty arrays and a positive gender are copied
                    // from the vCard, so blank server fields leave the user's values unset.
                    User user = new GoddessUser();
                    user.setEntityID(jid);
                    if (card != null) {
                        if (!TextUtils.isEmpty(card.avatarUrl)) {
                            user.setAvatarURL(card.avatarUrl);
                        }
                        if (!TextUtils.isEmpty(card.coverUrl)) {
                            user.setGoddnessUrl(card.coverUrl);
                        }
                        if (!TextUtils.isEmpty(card.nickName)) {
                            user.setName(card.nickName);
                        }
                        if (card.gender > 0) {
                            user.setGender(card.gender);
                        }
                        if (!TextUtils.isEmpty(card.dateOfBirth)) {
                            user.setDateOfBirth(card.dateOfBirth);
                        }
                        if (!TextUtils.isEmpty(card.countryCode)) {
                            user.setCountryCode(card.countryCode);
                        }
                        if (!TextUtils.isEmpty(card.about)) {
                            user.setAboutMe(card.about);
                        }
                        if (!TextUtils.isEmpty(card.talent)) {
                            user.setTalent(card.talent);
                        }
                        if (!TextUtils.isEmpty(card.welcome)) {
                            user.setWelCome(card.welcome);
                        }
                        if (card.albums != null && card.albums.length > 0) {
                            user.setAlbums(Arrays.asList(card.albums));
                        }
                        if (card.publicVideos != null && card.publicVideos.length > 0) {
                            ArrayList<AnchorVideoInfo> videos = new ArrayList<>();
                            for (VCProto.VideoInfo videoInfo : card.publicVideos) {
                                // Null video entries are skipped, so the video list can be shorter
                                // than publicVideos.
                                if (videoInfo != null) {
                                    AnchorVideoInfo video = new AnchorVideoInfo();
                                    video.thumbnailUrl = videoInfo.thumbnailUrl;
                                    video.videoUrl = videoInfo.videoUrl;
                                    video.checkSum = videoInfo.checkSum;
                                    videos.add(video);
                                }
                            }
                            user.setVideos(videos);
                        }
                    }
                    // The item's jid comes from the vCard itself, and its price comes from the
                    // goddess wall price, which is later passed to the call screen.
                    GoddessItem item = new GoddessItem(state, user, info.userVcard.jid, info.goddessWallPrice);
                    list.add(item);
                }
                // Load-more stays enabled while the cursor still points at a page.
                binding.recyclerView.setLoadMoreEnabled(nextPageIndex != -1);
                //当前没有数据或刷新时，立刻设置显示；否则延时0.5秒追加
                if (isEmpty || isRefresh) {
                    binding.recyclerView.setData(list);
                } else {
                    // The task reads the fragment's binding when it runs 500 ms later, not when it
                    // is posted.
                    binding.recyclerView.postDelayed(new AddDataTask(GoddessListFragment.this, list), 500);
                }
            }
        });
    }

    //status: 0 无网络，1 无数据，2 请求失败
    public void showLoadState(int status) {
        //stop load state
        binding.recyclerView.stopRefreshing();
        // Both spinners are stopped for every status, because the caller may be a refresh or a
        // load-more.
        binding.recyclerView.stopLoadingMore();

        //do empty state
        boolean gone = status != 1 && hasData();
        // gone is true only for states 0 and 2 while items are shown. For example, a failed
        // load-more over 10 items passes true, while the no-data state 1 always passes false.
        binding.emptyView.showStatus(status, gone, !firstLoad && isResumed() && getUserVisibleHint(), false);

        firstLoad = false;

    }

}
