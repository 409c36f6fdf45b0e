/*
 * Wraps an ExoPlayer instance behind the VideoPlayer interface and reports its player, video and
 * analytics callbacks to AnalyticsEvents. A static block builds one data source factory with a
 * custom user agent, and every constructed player shares a lazily built bandwidth meter. The
 * constructor wires three listener objects into the player and binds it to a PlayerView. Callers
 * run prepare with a URL, then start, pause or resume, and finally release. Each handler starts
 * from a fresh map holding the current videoUrl, adds its own fields and the common parameters,
 * and sends one named event; the state and error handlers also call the ready, completion or view
 * host callbacks.
 */
package app.media.player;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.util.ArrayMap;
import android.util.Log;

import app.analytics.AnalyticsEvents;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.video.VideoListener;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.match.MiMatchVideoFragment;

import java.io.IOException;
import java.util.Map;

public class ExoVideoPlayer implements VideoPlayer {

    /**
     * Built once when the class loads and used by every prepare call, so all players send the same
     * user agent.
     */
    public static final DataSource.Factory defaultDataSourceFactory;

    static {
        // MiApp.instance must already be set when this class is first touched, because the static
        // block reads strings and package info from it.
        MiApp app = MiApp.instance;
        String appName = app.getString(R.string.app_name);
        // Stays "?" if the package lookup throws; a null versionName would instead be appended as
        // the text null.
        String clientVersion = "?";
        try {
            String packageName = app.getPackageName();
            clientVersion = app.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // For an app name Foo, version 1.0 and release 11 this yields "Foo/1.0 (Linux;Android 11)
        // ExoPlayerLib/" followed by the fixed library tag, with no space after the semicolon.
        String userAgent = new StringBuilder()
            .append(appName)
            .append("/" + clientVersion +
                " (Linux;" +
                "Android " + Build.VERSION.RELEASE + ")")
            .append(" " + "ExoPlayerLib/" + "2.9.6")
            .toString();

        defaultDataSourceFactory = new DefaultDataSourceFactory(app, userAgent);
    }


    /**
     * The bandwidth meter all players share.
     */
    public static BandwidthMeter sharedBandwidthMeter;

    /**
     * Created in the constructor and used by every control method; once release has run, no other
     * method here should be called.
     */
    public SimpleExoPlayer player;
    /**
     * Called from the state listener on the first STATE_READY only, guarded by readyNotified.
     */
    public ReadyListener readyListener;
    /**
     * Set to true before onReady runs; nothing in this class clears it, so a second ready after
     * rebuffering or a new prepare does not notify again.
     */
    public boolean readyNotified;
    /**
     * Called on every STATE_ENDED transition, with no once-only guard.
     */
    public CompletionListener completionListener;

    /**
     * Set by prepare and copied into every analytics event as video_url; null until the first
     * prepare.
     */
    public String videoUrl;
    /**
     * Must be a MiMatchVideoFragment when non-null, because the error handler casts it to that
     * type to pass on the error message.
     */
    public ViewHost viewHost;


    public ExoVideoPlayer(Context context, PlayerView playerView) {
        super();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(context);
        DefaultRenderersFactory defaultRendererFactory = new DefaultRenderersFactory(context);
        DefaultLoadControl defaultLoadControl = new DefaultLoadControl();
        // Player callbacks are delivered on this looper, so listeners run on the constructing
        // thread, or on the main thread if that thread has no looper, and the player should be
        // called from there.
        Looper looper = Looper.myLooper();
        if (looper == null) {
            looper = Looper.getMainLooper();
        }
        // shared bandwidth meter, created on first use
        BandwidthMeter bandwidthMeter;
        // Locking on the class keeps two constructors on different threads from each building a
        // meter; whichever runs first supplies the context it is built from.
        synchronized (ExoVideoPlayer.class) {
            if (sharedBandwidthMeter == null) {
                sharedBandwidthMeter = new DefaultBandwidthMeter.Builder(context).build();
            }
            bandwidthMeter = sharedBandwidthMeter;
        }
        player = new SimpleExoPlayer.Builder(context, defaultRendererFactory)
            .setTrackSelector(trackSelector)
            .setLoadControl(defaultLoadControl)
            .setBandwidthMeter(bandwidthMeter)
            .setLooper(looper)
            .build();
        // Keeps prepare from starting playback on its own; start or resume must set this to true.
        player.setPlayWhenReady(false);
        player.addListener(playerListener);
        //not remove listener actually.
        player.addVideoListener(videoSizeListener);
        // register the analytics listener on the player
        player.addAnalyticsListener(analyticsListener);
        // Attaches the player so its video renders into the given view.
        playerView.setPlayer(player);
    }

    /**
     * Field initializers run before the constructor body, so this and the other two listeners
     * already exist when the constructor registers them.
     */
    public Player.EventListener playerListener = new Player.EventListener() {



        @Override
        public void onTracksChanged(TrackGroupArray arg0, TrackSelectionArray arg1) {
            // Sends only the URL and common parameters; the track groups and selections are not
            // read.
            Map<String, String> params = baseEventParams();
            AnalyticsEvents.addCommonParams(params);
            AnalyticsEvents.sendEvent("event_tracks_change", params);
        }




        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int state) {
            String desc;
            // The cases map ExoPlayer's state constants 1 to 4 to readable names; any other value
            // is sent with an empty state.
            switch (state) {
                case 1:
                    desc = "STATE_IDLE";
                    break;
                case 2:
                    desc = "STATE_BUFFERING";
                    break;
                case 3:
                    desc = "STATE_READY";
                    // Example: states go buffering, ready, buffering, ready; onReady fires at the
                    // first ready only, and the flag is set before the callback runs.
                    if (readyListener != null && !readyNotified) {
                        readyNotified = true;
                        readyListener.onReady(ExoVideoPlayer.this);
                    }
                    break;
                case 4:
                    desc = "STATE_ENDED";
                    // Runs on each ended transition, so re-preparing and replaying the same player
                    // reports completion again.
                    if (completionListener != null) {
                        completionListener.onCompleted(ExoVideoPlayer.this);
                    }
                    break;
                default:
                    desc = "";
                    break;
            }

            // The event is sent for every state, including unrecognized ones, after any callback
            // above has returned.
            Map<String, String> params = baseEventParams();
            params.put("state", desc);
            params.put("playWhenReady", String.valueOf(playWhenReady));
            AnalyticsEvents.addCommonParams(params);
            AnalyticsEvents.sendEvent("event_play_state_change", params);
        }


        @Override
        public void onPlayerError(ExoPlaybackException error) {
            Map<String, String> params = baseEventParams();

            // Types 0, 1 and 2 are handled as source, renderer and unexpected errors; any other
            // type sends the event with no type or error_reason entry.
            int type = error.type;
            switch (type) {
                case 0:
                    // Each branch takes the cause matching its type, hands its message to the view
                    // host if one is set, and records the same message as error_reason.
                    IOException source = error.getSourceException();
                    if (viewHost != null) {
                        ((MiMatchVideoFragment) viewHost).onVideoError(ExoVideoPlayer.this, source.getMessage());
                    }
                    source.getMessage();
                    params.put("type", "TYPE_SOURCE");
                    params.put("error_reason", source.getMessage());
                    break;
                case 1:
                    Exception rendererException = error.getRendererException();
                    if (viewHost != null) {
                        ((MiMatchVideoFragment) viewHost).onVideoError(ExoVideoPlayer.this, rendererException.getMessage());
                    }
                    rendererException.getMessage();
                    params.put("type", "TYPE_RENDERER");
                    params.put("error_reason", rendererException.getMessage());
                    break;
                case 2:
                    RuntimeException unexpectedException = error.getUnexpectedException();
                    if (viewHost != null) {
                        ((MiMatchVideoFragment) viewHost).onVideoError(ExoVideoPlayer.this, unexpectedException.getMessage());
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

    public VideoListener videoSizeListener = new VideoListener() {
        @Override
        public void onRenderedFirstFrame() {
            Map<String, String> params = baseEventParams();
            AnalyticsEvents.addCommonParams(params);
            AnalyticsEvents.sendEvent("event_render_first_frame", params);
        }

        @Override
        public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
            Map<String, String> params = baseEventParams();
            params.put("width", String.valueOf(width));
            params.put("height", String.valueOf(height));
            params.put("unappliedRotationDegrees", String.valueOf(unappliedRotationDegrees));
            params.put("pixelWidthHeightRatio", String.valueOf(pixelWidthHeightRatio));
            AnalyticsEvents.addCommonParams(params);
            AnalyticsEvents.sendEvent("event_on_size_change", params);
        }

    };


    public AnalyticsListener analyticsListener = new AnalyticsListener() {

        @Override
        public void onDecoderInitialized(EventTime eventTime, int trackType, String decoderName, long initializationDurationMs) {
            Map<String, String> params = baseEventParams();
            // realtimeMs is the device's elapsed realtime when the event happened, not the
            // playback position.
            params.put("eventTime", String.valueOf(eventTime.realtimeMs));
            params.put("trackType", String.valueOf(trackType));
            params.put("decoderName", decoderName);
            params.put("initializationDurationMs", String.valueOf(initializationDurationMs));
            AnalyticsEvents.addCommonParams(params);
            AnalyticsEvents.sendEvent("event_decoder_initialized", params);
        }

        @Override
        public void onLoadStarted(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
            Map<String, String> params = baseEventParams();
            params.put("eventTime", String.valueOf(eventTime.realtimeMs));
            // The describe helpers flatten the load details into single strings because the event
            // map only holds text.
            params.put("loadEventInfo", describeLoadInfo(loadEventInfo));
            params.put("mediaLoadData", describeMediaLoadData(mediaLoadData));
            AnalyticsEvents.addCommonParams(params);
            AnalyticsEvents.sendEvent("event_load_start", params);
        }

        @Override
        public void onLoadError(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
            error.getMessage();
            Map<String, String> params = baseEventParams();
            params.put("eventTime", String.valueOf(eventTime.realtimeMs));
            params.put("loadEventInfo", describeLoadInfo(loadEventInfo));
            params.put("mediaLoadData", describeMediaLoadData(mediaLoadData));
            // wasCanceled tells whether the failed load had been canceled; error_reason holds the
            // exception message, which may be null.
            params.put("wasCanceled", String.valueOf(wasCanceled));
            params.put("error_reason", error.getMessage());
            AnalyticsEvents.addCommonParams(params);
            AnalyticsEvents.sendEvent("event_load_error", params);
        }

        @Override
        public void onLoadCompleted(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
            Map<String, String> params = baseEventParams();
            params.put("eventTime", String.valueOf(eventTime.realtimeMs));
            params.put("loadEventInfo", describeLoadInfo(loadEventInfo));
            params.put("mediaLoadData", describeMediaLoadData(mediaLoadData));
            AnalyticsEvents.addCommonParams(params);
            AnalyticsEvents.sendEvent("event_load_completed", params);
        }

        @Override
        public void onLoadCanceled(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
            Map<String, String> params = baseEventParams();
            params.put("eventTime", String.valueOf(eventTime.realtimeMs));
            params.put("loadEventInfo", describeLoadInfo(loadEventInfo));
            params.put("mediaLoadData", describeMediaLoadData(mediaLoadData));
            AnalyticsEvents.addCommonParams(params);
            AnalyticsEvents.sendEvent("event_load_cancel", params);
        }

        @Override
        public void onDecoderDisabled(EventTime eventTime, int trackType, DecoderCounters analyticsData) {
            Map<String, String> params = baseEventParams();
            params.put("eventTime", String.valueOf(eventTime.realtimeMs));
            params.put("trackType", String.valueOf(trackType));
            AnalyticsEvents.addCommonParams(params);
            AnalyticsEvents.sendEvent("event_decoder_disable", params);
        }

        @Override
        public void onDecoderEnabled(EventTime eventTime, int trackType, DecoderCounters analyticsData) {
            Map<String, String> params = baseEventParams();
            params.put("eventTime", String.valueOf(eventTime.realtimeMs));
            params.put("trackType", String.valueOf(trackType));
            AnalyticsEvents.addCommonParams(params);
            AnalyticsEvents.sendEvent("event_decoder_enable", params);
        }

        // Fires for the same first frame as the video listener's callback, so one frame produces
        // both event_render_first_frame and event_render_start.
        @Override
        public void onRenderedFirstFrame(EventTime eventTime, Object output, long renderTimeMs) {
            Map<String, String> params = baseEventParams();
            AnalyticsEvents.addCommonParams(params);
            AnalyticsEvents.sendEvent("event_render_start", params);
        }
























    };

    /**
     * Loads the url as progressive media; playback waits for start.
     */
    @Override
    public void prepare(String url) {
        // Stored before the source is set so every event raised during loading already carries
        // this URL.
        videoUrl = url;
        // Each call builds a new progressive source over the shared data source factory, replacing
        // any earlier one; progressive sources suit single media files rather than streaming
        // manifests.
        player.setMediaSource(new ProgressiveMediaSource.Factory(defaultDataSourceFactory)
            .createMediaSource(MediaItem.fromUri(url)));
        // Starts loading; playback begins only once playWhenReady is true, which start or resume
        // sets.
        player.prepare();
    }

    @Override
    public void start() {
        // Also works before prepare: the flag persists and playback begins once the player reaches
        // ready.
        player.setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        player.setPlayWhenReady(false);
    }

    @Override
    public void resume() {
        // Identical to start; both only set playWhenReady.
        player.setPlayWhenReady(true);
    }

    @Override
    public void release() {
        // Frees the player's codecs and loaders; the field still references the released player,
        // so nothing else here should be called afterwards.
        player.release();
    }

    @Override
    public boolean isPlaying() {
        // True only while the player is ready, set to play and not suppressed, so it is false
        // during buffering even after start.
        return player.isPlaying();
    }

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        // Returns the library's unset-time constant until the duration is known, for example
        // before preparation finishes.
        return player.getDuration();
    }

    //==================private methods==========================
    private Map<String, String> baseEventParams() {
        // A new map per event, so each handler adds its own keys without affecting other events;
        // ArrayMap keeps these small maps compact.
        Map<String, String> params = new ArrayMap<>();
        params.put("video_url", videoUrl);
        return params;
    }

    private String describeLoadInfo(LoadEventInfo loadEventInfo) {
        String desc;
        // Null input yields a fixed placeholder instead of throwing, so the event is still sent.
        if (loadEventInfo == null) {
            desc = "loadEventInfo is null";
        } else {
            // Example: 5000 bytes over 120 ms gives " loadInfo byteLoaded: 5000 DataSpec: ...
            // loadDuration: 120", with the data spec in its own toString form.
            desc = new StringBuilder(" loadInfo byteLoaded: ").append(loadEventInfo.bytesLoaded)
                .append(" DataSpec: ").append(loadEventInfo.dataSpec.toString())
                .append(" loadDuration: ").append(loadEventInfo.loadDurationMs)
                .toString();
        }
        return desc;
    }

    private String describeMediaLoadData(MediaLoadData mediaLoadData) {
        String desc;
        if (mediaLoadData == null) {
            desc = "mediaLoadData is null";
        } else {
            desc = new StringBuilder().append(" MediaLoadData dataType: ")
                .append(mediaLoadData.dataType)
                .append(" Format: ").append(mediaLoadData.trackFormat == null ? "no format" : mediaLoadData.trackFormat.toString())
                .append("" + " mediaStartTimeMs： ").append(mediaLoadData.mediaStartTimeMs)
                .append(" mediaEndTimeMs: ").append(mediaLoadData.mediaEndTimeMs)
                .toString();
        }
        return desc;
    }


}
