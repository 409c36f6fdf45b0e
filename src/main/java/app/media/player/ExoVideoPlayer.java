package app.media.player;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.util.ArrayMap;
import android.util.Log;
import android.view.Surface;

import b.g.a.b.e0;
import b.g.a.b.f0;
import b.g.a.b.i_2;
import b.g.a.b.j_2;
import b.g.a.b.q0.g_2;
import b.g.a.b.s0.f_2;
import b.g.a.b.s0.k_2;
import b.g.a.b.s0.p_2;
import b.g.a.b.s0.r_2;
import b.g.a.b.u0.m_2;
import b.g.a.b.u0.n_2;
import b.g.a.b.v_2;
import b.g.a.b.x;
import b.g.a.b.y;
import app.analytics.AnalyticsEvents;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.match.MiMatchVideoFragment;

import java.io.IOException;
import java.util.Map;

public class ExoVideoPlayer implements VideoPlayer {

    /**
     * Built once per class load and shared by every player; it carries the user agent built below.
     */
    public static final k_2.a defaultDataSourceFactory;

    static {
        MiApp app = MiApp.instance;
        String appName = app.getString(R.string.app_name);
        // Stays "?" when the package lookup fails, so the user agent is still well formed.
        String clientVersion = "?";
        try {
            String packageName = app.getPackageName();
            clientVersion = app.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // Yields a string of the form "AppName/1.2.3 (Linux;Android 10) ExoPlayerLib/2.9.6".
        String userAgent = new StringBuilder()
            .append(appName)
            .append("/" + clientVersion +
                " (Linux;" +
                "Android " + Build.VERSION.RELEASE + ")")
            .append(" " + "ExoPlayerLib/" + "2.9.6")
            .toString();

        defaultDataSourceFactory = new r_2(app, userAgent);
    }


    public e0 player;
    public ReadyListener readyListener;
    /**
     * Guards a one-time ready callback; it is never reset, so buffering and becoming ready again
     * later does not call onReady a second time.
     */
    public boolean readyNotified;
    public CompletionListener completionListener;

    /**
     * Sent as video_url with every analytics event; while it is null, events carry a null value.
     */
    public String videoUrl;
    /**
     * Whenever it is non-null, the error handler casts it to MiMatchVideoFragment, so any other
     * ViewHost makes error reporting throw ClassCastException.
     */
    public ViewHost viewHost;


    /**
     * Builds the player with default renderers, load control and track selection, registers the
     * listeners, and binds it to the given view.
     */
    public ExoVideoPlayer(Context context, PlayerView playerView) {
        super();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector();
        i_2 defaultRendererFactory = new i_2(context);
        b.g.a.b.g_2 defaultLoadControl = new b.g.a.b.g_2();
        // Looper.myLooper() is null on a thread that never prepared a looper, so the player then
        // falls back to the main looper and its callbacks run on the main thread.
        Looper looper = Looper.myLooper();
        if (looper == null) {
            looper = Looper.getMainLooper();
        }
        // shared bandwidth meter, created on first use
        f_2 bandwidthMeter;
        // Locking on the class makes the check and the assignment of the shared meter one step, so
        // two players built at once on different threads still share a single instance.
        synchronized (b.g.a.b.k_2.class) {
            if (b.g.a.b.k_2.a == null) {
                b.g.a.b.k_2.a = new p_2.b_2().a();
            }
            bandwidthMeter = b.g.a.b.k_2.a;
        }
        player = new e0(
            context,
            defaultRendererFactory,
            trackSelector,
            defaultLoadControl,
            null /* drmSessionManager */,
            bandwidthMeter,
            new b.g.a.b.g0.a.a_2(),
            looper
        );
        // Playback does not start once media is prepared; a caller has to turn it on through the
        // player.
        player.l(false);
        player.h(playerListener);
        //not remove listener actually.
        player.f.add(videoSizeListener);
        // register the analytics listener on the player
        player.L();
        player.m.b_4.add(analyticsListener);
        playerView.setPlayer(player);
    }

    /**
     * Turns player state changes, track changes and errors into analytics events.
     */
    public y.a playerListener = new y.a() {

        @Override
        public void z(v_2 v_2) {

        }

        @Override
        public void i() {
            x.e(this);
        }

        @Override
        public void w(TrackGroupArray arg0, g_2 arg1) {
            Map<String, String> params = baseEventParams();
            AnalyticsEvents.addCommonParams(params);
            AnalyticsEvents.sendEvent("event_tracks_change", params);
        }

        @Override
        public void c(boolean b) {
            x.a(this, b);
        }

        @Override
        public void l(boolean b) {
        }

        @Override
        public void d(int i) {
            Log.i("ExoMediaPlayer", "onPositionDiscontinuity " + i);
        }

        @Override
        public void p(f0 timeline, Object manifest, int reason) {
            x.g(this, timeline, manifest, reason);
        }

        @Override
        public void o(boolean playWhenReady, int state) {
            String desc;
            switch (state) {
                case 1:
                    desc = "STATE_IDLE";
                    break;
                case 2:
                    desc = "STATE_BUFFERING";
                    break;
                case 3:
                    desc = "STATE_READY";
                    if (readyListener != null && !readyNotified) {
                        readyNotified = true;
                        readyListener.onReady(ExoVideoPlayer.this);
                    }
                    break;
                case 4:
                    desc = "STATE_ENDED";
                    // Unlike ready, completion fires every time the ended state is reported.
                    if (completionListener != null) {
                        completionListener.onCompleted(ExoVideoPlayer.this);
                    }
                    break;
                default:
                    desc = "";
                    break;
            }

            Map<String, String> params = baseEventParams();
            params.put("state", desc);
            params.put("playWhenReady", String.valueOf(playWhenReady));
            AnalyticsEvents.addCommonParams(params);
            AnalyticsEvents.sendEvent("event_play_state_change", params);
        }

        @Override
        public void q(int repeatMode) {
            x.d(this, repeatMode);
        }

        @Override
        public void h(j_2 error) {
            Map<String, String> params = baseEventParams();

            int type = error.b;
            switch (type) {
                case 0:
                    IOException source = error.c();
                    if (viewHost != null) {
                        ((MiMatchVideoFragment) viewHost).reportRobotLoadFailed(ExoVideoPlayer.this, source.getMessage());
                    }
                    source.getMessage();
                    params.put("type", "TYPE_SOURCE");
                    params.put("error_reason", source.getMessage());
                    break;
                case 1:
                    Exception rendererException = error.b();
                    if (viewHost != null) {
                        ((MiMatchVideoFragment) viewHost).reportRobotLoadFailed(ExoVideoPlayer.this, rendererException.getMessage());
                    }
                    rendererException.getMessage();
                    params.put("type", "TYPE_RENDERER");
                    params.put("error_reason", rendererException.getMessage());
                    break;
                case 2:
                    RuntimeException unexpectedException = error.d();
                    if (viewHost != null) {
                        ((MiMatchVideoFragment) viewHost).reportRobotLoadFailed(ExoVideoPlayer.this, unexpectedException.getMessage());
                    }
                    unexpectedException.getMessage();
                    params.put("type", "TYPE_UNEXPECTED");
                    params.put("error_reason", unexpectedException.getMessage());
                    break;
            }
            AnalyticsEvents.addCommonParams(params);
            AnalyticsEvents.sendEvent("event_on_play_error", params);
        }
    };

    /**
     * Reports the first rendered frame and every change in video size.
     */
    public n_2 videoSizeListener = new n_2() {
        @Override
        public void r() {
            Map<String, String> params = baseEventParams();
            AnalyticsEvents.addCommonParams(params);
            AnalyticsEvents.sendEvent("event_render_first_frame", params);
        }

        @Override
        public void b(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
            Map<String, String> params = baseEventParams();
            params.put("width", String.valueOf(width));
            params.put("height", String.valueOf(height));
            params.put("unappliedRotationDegrees", String.valueOf(unappliedRotationDegrees));
            params.put("pixelWidthHeightRatio", String.valueOf(pixelWidthHeightRatio));
            AnalyticsEvents.addCommonParams(params);
            AnalyticsEvents.sendEvent("event_on_size_change", params);
        }

        @Override
        public void y(int width, int height) {
            m_2.a(this, width, height);
        }
    };


    /**
     * Only decoder, load and render-start callbacks send events; every other callback hands off to
     * the library's default handling.
     */
    public b.g.a.b.g0.c analyticsListener = new b.g.a.b.g0.c() {

        @Override
        public void g(b.g.a.b.g0.c.a eventTime, int trackType, String decoderName, long initializationDurationMs) {
            Map<String, String> params = baseEventParams();
            params.put("eventTime", String.valueOf(eventTime.a));
            params.put("trackType", String.valueOf(trackType));
            params.put("decoderName", decoderName);
            params.put("initializationDurationMs", String.valueOf(initializationDurationMs));
            AnalyticsEvents.addCommonParams(params);
            AnalyticsEvents.sendEvent("event_decoder_initialized", params);
        }

        @Override
        public void y(b.g.a.b.g0.c.a eventTime, b.g.a.b.o0.v_2.b_2 loadEventInfo, b.g.a.b.o0.v_2.c mediaLoadData) {
            Map<String, String> params = baseEventParams();
            params.put("eventTime", String.valueOf(eventTime.a));
            params.put("loadEventInfo", describeLoadInfo(loadEventInfo));
            params.put("mediaLoadData", describeMediaLoadData(mediaLoadData));
            AnalyticsEvents.addCommonParams(params);
            AnalyticsEvents.sendEvent("event_load_start", params);
        }

        @Override
        public void l(b.g.a.b.g0.c.a eventTime, b.g.a.b.o0.v_2.b_2 loadEventInfo, b.g.a.b.o0.v_2.c mediaLoadData, IOException error, boolean wasCanceled) {
            // error is dereferenced here, so a null error would throw before the event is sent.
            error.getMessage();
            Map<String, String> params = baseEventParams();
            params.put("eventTime", String.valueOf(eventTime.a));
            params.put("loadEventInfo", describeLoadInfo(loadEventInfo));
            params.put("mediaLoadData", describeMediaLoadData(mediaLoadData));
            params.put("wasCanceled", String.valueOf(wasCanceled));
            params.put("error_reason", error.getMessage());
            AnalyticsEvents.addCommonParams(params);
            AnalyticsEvents.sendEvent("event_load_error", params);
        }

        @Override
        public void c(b.g.a.b.g0.c.a eventTime, b.g.a.b.o0.v_2.b_2 loadEventInfo, b.g.a.b.o0.v_2.c mediaLoadData) {
            Map<String, String> params = baseEventParams();
            params.put("eventTime", String.valueOf(eventTime.a));
            params.put("loadEventInfo", describeLoadInfo(loadEventInfo));
            params.put("mediaLoadData", describeMediaLoadData(mediaLoadData));
            AnalyticsEvents.addCommonParams(params);
            AnalyticsEvents.sendEvent("event_load_completed", params);
        }

        @Override
        public void d(b.g.a.b.g0.c.a eventTime, b.g.a.b.o0.v_2.b_2 loadEventInfo, b.g.a.b.o0.v_2.c mediaLoadData) {
            Map<String, String> params = baseEventParams();
            params.put("eventTime", String.valueOf(eventTime.a));
            params.put("loadEventInfo", describeLoadInfo(loadEventInfo));
            params.put("mediaLoadData", describeMediaLoadData(mediaLoadData));
            AnalyticsEvents.addCommonParams(params);
            AnalyticsEvents.sendEvent("event_load_cancel", params);
        }

        @Override
        public void B(b.g.a.b.g0.c.a eventTime, int trackType, b.g.a.b.i0.d_2 analyticsData) {
            Map<String, String> params = baseEventParams();
            params.put("eventTime", String.valueOf(eventTime.a));
            params.put("trackType", String.valueOf(trackType));
            AnalyticsEvents.addCommonParams(params);
            AnalyticsEvents.sendEvent("event_decoder_disable", params);
        }

        @Override
        public void m(b.g.a.b.g0.c.a eventTime, int trackType, b.g.a.b.i0.d_2 analyticsData) {
            Map<String, String> params = baseEventParams();
            params.put("eventTime", String.valueOf(eventTime.a));
            params.put("trackType", String.valueOf(trackType));
            AnalyticsEvents.addCommonParams(params);
            AnalyticsEvents.sendEvent("event_decoder_enable", params);
        }

        @Override
        public void C(b.g.a.b.g0.c.a eventTime) {
            Map<String, String> params = baseEventParams();
            AnalyticsEvents.addCommonParams(params);
            AnalyticsEvents.sendEvent("event_render_start", params);
        }

        @Override
        public void A(b.g.a.b.g0.c.a eventTime, Surface surface) {
            b.g.a.b.g0.b_2.o(this, eventTime, surface);
        }

        @Override
        public void D(b.g.a.b.g0.c.a eventTime, int value) {
            b.g.a.b.g0.b_2.a(this, eventTime, value);
        }

        @Override
        public void E(b.g.a.b.g0.c.a eventTime, j_2 error) {
            b.g.a.b.g0.b_2.l(this, eventTime, error);
        }

        @Override
        public void F(b.g.a.b.g0.c.a eventTime, b.g.a.b.o0.v_2.c mediaLoadData) {
            b.g.a.b.g0.b_2.w(this, eventTime, mediaLoadData);
        }

        @Override
        public void a(b.g.a.b.g0.c.a eventTime, int value, long first, long second) {
            b.g.a.b.g0.b_2.c(this, eventTime, value, first, second);
        }

        @Override
        public void b(b.g.a.b.g0.c.a eventTime, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
            b.g.a.b.g0.b_2.x(this, eventTime, width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
        }

        @Override
        public void e(b.g.a.b.g0.c.a eventTime, int trackType, Format format) {
            b.g.a.b.g0.b_2.d(this, eventTime, trackType, format);
        }

        @Override
        public void f(b.g.a.b.g0.c.a eventTime) {
            b.g.a.b.g0.b_2.q(this, eventTime);
        }

        @Override
        public void h(b.g.a.b.g0.c.a eventTime, int value) {
            b.g.a.b.g0.b_2.n(this, eventTime, value);
        }

        @Override
        public void i(b.g.a.b.g0.c.a eventTime, v_2 parameters) {
            b.g.a.b.g0.b_2.k(this, eventTime, parameters);
        }

        @Override
        public void j(b.g.a.b.g0.c.a eventTime, boolean flag) {
            b.g.a.b.g0.b_2.g(this, eventTime, flag);
        }

        @Override
        public void k(b.g.a.b.g0.c.a eventTime, int value, long first, long second) {
            b.g.a.b.g0.b_2.b(this, eventTime, value, first, second);
        }

        @Override
        public void n(b.g.a.b.g0.c.a eventTime, Metadata metadata) {
            b.g.a.b.g0.b_2.j(this, eventTime, metadata);
        }

        @Override
        public void o(b.g.a.b.g0.c.a eventTime, int value) {
            b.g.a.b.g0.b_2.p(this, eventTime, value);
        }

        @Override
        public void p(b.g.a.b.g0.c.a eventTime, boolean playWhenReady, int state) {
            b.g.a.b.g0.b_2.m(this, eventTime, playWhenReady, state);
        }

        @Override
        public void q(b.g.a.b.g0.c.a eventTime) {
            b.g.a.b.g0.b_2.i(this, eventTime);
        }

        @Override
        public void r(b.g.a.b.g0.c.a eventTime, TrackGroupArray trackGroups, g_2 trackSelections) {
            b.g.a.b.g0.b_2.v(this, eventTime, trackGroups, trackSelections);
        }

        @Override
        public void s(b.g.a.b.g0.c.a eventTime, b.g.a.b.o0.v_2.c mediaLoadData) {
            b.g.a.b.g0.b_2.e(this, eventTime, mediaLoadData);
        }

        @Override
        public void t(b.g.a.b.g0.c.a eventTime, int first, int second) {
            b.g.a.b.g0.b_2.t(this, eventTime, first, second);
        }

        @Override
        public void u(b.g.a.b.g0.c.a eventTime, boolean flag) {
            b.g.a.b.g0.b_2.s(this, eventTime, flag);
        }

        @Override
        public void v(b.g.a.b.g0.c.a eventTime, int value, long time) {
            b.g.a.b.g0.b_2.f(this, eventTime, value, time);
        }

        @Override
        public void w(b.g.a.b.g0.c.a eventTime) {
            b.g.a.b.g0.b_2.h(this, eventTime);
        }

        @Override
        public void x(b.g.a.b.g0.c.a eventTime, int value) {
            b.g.a.b.g0.b_2.u(this, eventTime, value);
        }

        @Override
        public void z(b.g.a.b.g0.c.a eventTime) {
            b.g.a.b.g0.b_2.r(this, eventTime);
        }
    };

    //==================private methods==========================
    private Map<String, String> baseEventParams() {
        Map<String, String> params = new ArrayMap<>();
        params.put("video_url", videoUrl);
        return params;
    }

    /**
     * A null load info yields a fixed placeholder instead of throwing, so the event is still sent.
     */
    private String describeLoadInfo(b.g.a.b.o0.v_2.b_2 loadEventInfo) {
        String desc;
        if (loadEventInfo == null) {
            desc = "loadEventInfo is null";
        } else {
            desc = new StringBuilder(" loadInfo byteLoaded: ").append(loadEventInfo.d)
                .append(" DataSpec: ").append(loadEventInfo.a.toString())
                .append(" loadDuration: ").append(loadEventInfo.c)
                .toString();
        }
        return desc;
    }

    /**
     * A null load data, or a null format inside it, yields placeholder text instead of throwing.
     */
    private String describeMediaLoadData(b.g.a.b.o0.v_2.c mediaLoadData) {
        String desc;
        if (mediaLoadData == null) {
            desc = "mediaLoadData is null";
        } else {
            desc = new StringBuilder().append(" MediaLoadData dataType: ")
                .append(mediaLoadData.a)
                .append(" Format: ").append(mediaLoadData.b == null ? "no format" : mediaLoadData.b.toString())
                .append("" + " mediaStartTimeMs： ").append(mediaLoadData.d)
                .append(" mediaEndTimeMs: ").append(mediaLoadData.e)
                .toString();
        }
        return desc;
    }


}
