/*
 * Draws an animated radar-style search indicator: an earth bitmap scrolling inside a circular
 * mask, concentric rings, a rotating sweep gradient and pulsing dots, with small inflated item
 * views that pop up on the rings. startLoading grows the rings through showAnimator, then runs the
 * earth, dot and radar loops and posts a cache message to a background HandlerThread. That thread
 * merges the given list with a JSON file cache, rewrites the file and asks the main-thread handler
 * to inflate item views; an ASYNC_CONTROL loop then places a few of them at random ring positions
 * every second. loadMatchUser sets isOver, places one final view and flies it to a fixed spot,
 * firing LoadingListener. stopLoading fades and shrinks everything, then resetLoading clears
 * queued messages and lists; both threads read circleList, the centre fields and isOver.
 */
package com.galtavik.happy.random;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import app.core.AppStyleables;
import app.databinding.TextValueBinding;
import app.goddess.ui.Point2;
import app.goddess.ui.ViewPoint;
import app.main.core.module.util.ChatHelper;
import app.util2.AppUtils;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;

import app.chat.model3.MediaInfo;

import androidx.databinding.DataBindingUtil;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LoadingView extends FrameLayout {

    private static final String TAG = "Loading view";

    /**
     * Message codes handled by asyncCallback on the background HandlerThread.
     */
    private static final int ASYNC_LOAD_LOCATION = 1001;
    private static final int ASYNC_CONTROL = 1005;
    private static final int ASYNC_LOADCAL_CACHE = 1006;
    private static final int ASYNC_MATCH_USER = 1004;


    /**
     * Name of the app-private file that holds the cached item list as a JSON array; it is read,
     * merged and rewritten on each ASYNC_LOADCAL_CACHE message.
     */
    public static final String LOADING_USER_INFO_SAVE_NAME = "loadingCache";

    /**
     * Message codes handled by callback on the main looper, where child views are added and
     * animators started.
     */
    private static final int UI_LOAD_VIEW = 2001;
    private static final int UI_LOAD_MATCH_VIEW = 2002;
    private static final int UI_LOAD_CONNECTION = 2003;
    private static final int UI_START_ASYNC_LOADING = 2004;
    /**
     * MAX_POINT_COUNT caps pointList in addPoint; MAX_POINT_RADIUS is the dot radius at which
     * updatePoint turns a growing dot into a shrinking one.
     */
    private static final int MAX_POINT_COUNT = 8;
    private static final int MAX_POINT_RADIUS = 18;

    public interface LoadingListener {
        void onLoadStarted();
        void onLoadFinished();
    }

    /**
     * Receives onLoadStarted when the match view starts flying to its final spot, and
     * onLoadFinished when it lands, unless stopLoading() ran in between.
     */
    private LoadingListener loadListener;
    /**
     * Target diameter for showAnimator; init sets it to 72% of the screen width, e.g. 1080 px
     * gives (int) 777.6 = 777.
     */
    private int maxWidth = 0;

    private int earthRadius;
    /**
     * Width of the earth bitmap when scaled to a height of 2 * earthRadius, set in onSizeChanged;
     * e.g. radius 30 and a 400x200 bitmap give 2 * 30 * 400 / 200 = 120.
     */
    private int earthWidth;
    private int circleWidth;
    private int circleColor;
    private int radarColor;

    private Bitmap earthBitmap;
    /**
     * dstRect is where the scrolling earth bitmap is drawn; mosaicDstRectF holds a second copy
     * placed directly to its right, so the texture wraps as the first copy moves left.
     */
    private RectF dstRect;
    private RectF mosaicDstRectF;
    private Rect srcRect;
    private Interpolator linearInterpolator;

    /**
     * Ring i is drawn with entry i, so this array needs at least circleCount entries.
     */
    private int[] cicleColorList = new int[]{Color.parseColor("#99FFFFFF"), Color.parseColor("#66FFFFFF"), Color.parseColor("#33FFFFFF")};
    private Paint circlePaint;
    private Paint earthPaint;
    private Paint radarPaint;
    private Paint pointPaint;

    private int circleCount = 3;//最大圆圈数
    /**
     * Spacing between rings in px, computed by updateSize from the current width.
     */
    private int circleInterval = 0;
    /**
     * Half the view width and height, set in onSizeChanged; used as the centre for the earth,
     * rings, radar and dots.
     */
    private int centerWidth;
    private int centerHeight;
    private SweepGradient sweepGradient;
    /**
     * Canvas rotation in degrees for the radar sweep, driven from 0 to 359 by radarAnimator.
     */
    private float radarAngle = 0;

    /**
     * Shared alpha for earth, rings and radar; hideAnimator lowers it to 0 while shrinking, and
     * startLoading and resetLoading restore 255.
     */
    private int allAlpha = 255;
    /**
     * Set by loadMatchUser; once true, no new dots or item placements are made and existing dots
     * shrink away.
     */
    public boolean isOver = false;


    /**
     * Ring radii in px, rebuilt by updateSize; several entry points treat an empty list as "not
     * sized yet" and do nothing.
     */
    private List<Integer> circleList;
    private List<Point2> pointList;
    /**
     * Item views inflated by startAsyncLoading; while this is non-empty, new startAsyncLoading
     * calls are ignored.
     */
    private List<ViewPoint> bitmapPointList;
    /**
     * Current animated diameter of the ring area, set by updateSize; it differs from the view
     * width during show and hide animations.
     */
    private int width;
    private int height;

    private Handler uiHandler;
    private Handler asyncHandler;
    private HandlerThread asyncThread;
    private Animator startAnimator;
    private AnimatorSet switchAnimator;
    private Animator stopAnimator;
    private AnimatorSet loadingAnimatorSet;

    public LoadingView(Context context) {
        super(context);
        init(null, 0);
    }

    /**
     * True until startLoading and again after stopLoading(); it stops UI_LOAD_CONNECTION,
     * UI_START_ASYNC_LOADING and onLoadFinished from acting.
     */
    private boolean isStop = true;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    /**
     * Reads attributes with defaults (30 px earth radius, 2 px ring stroke), starts one background
     * HandlerThread per view, decodes the earth bitmap and prepares the paints. Attributes must be
     * read before decodeBitmap because it sizes the bitmap from earthRadius.
     */
    private void init(AttributeSet attrs, int defStyle) {
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, AppStyleables.LoadingView);
        try {
            earthRadius = a.getDimensionPixelOffset(AppStyleables.LoadingView_earthRadius, 30);
            circleWidth = a.getDimensionPixelOffset(AppStyleables.LoadingView_circleWidth, 2);
            circleColor = a.getColor(AppStyleables.LoadingView_circleColor, Color.parseColor("#55FFFFFF"));
            radarColor = a.getColor(AppStyleables.LoadingView_radarColor, 0xFFFFFFFF);
        } finally {
            a.recycle();
        }

        asyncThread = new HandlerThread(this.getClass().getSimpleName());
        // The thread must be started before getLooper, otherwise there is no looper to attach
        // asyncHandler to.
        asyncThread.start();
        asyncHandler = new Handler(asyncThread.getLooper(), asyncCallback);
        uiHandler = new Handler(Looper.getMainLooper(), callback);


        porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        circleList = new ArrayList<>();
        earthBitmap = decodeBitmap(R.raw.pic_earth);
        dstRect = new RectF();
        mosaicDstRectF = new RectF();
        // Source rectangle covers the whole decoded bitmap, so each draw scales the full image
        // into dstRect or mosaicDstRectF.
        srcRect = new Rect(0, 0, earthBitmap.getWidth(), earthBitmap.getHeight());
        linearInterpolator = new LinearInterpolator();
        pointList = new ArrayList<>();
        bitmapPointList = new ArrayList<>();

        //创建画笔
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(circleColor);
        circlePaint.setStrokeWidth(circleWidth);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setAlpha(allAlpha);

        earthPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        earthPaint.setAntiAlias(true);
        earthPaint.setColor(Color.WHITE);
        earthPaint.setStrokeWidth(5);
        earthPaint.setStyle(Paint.Style.FILL);
        earthPaint.setAlpha(allAlpha);

        radarPaint = new Paint();
        radarPaint.setStrokeWidth(4);
        radarPaint.setColor(radarColor);
        radarPaint.setAntiAlias(true);
        radarPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        radarPaint.setAlpha(allAlpha);


        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
        pointPaint.setColor(Color.WHITE);
        pointPaint.setStyle(Paint.Style.FILL);


        // FrameLayout skips onDraw by default; this enables the custom drawing.
        setWillNotDraw(false);
        setLayerType(View.LAYER_TYPE_HARDWARE, null);


        maxWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.72);
    }

    /**
     * Drops queued messages on both handlers so pending placements or cache work cannot act after
     * a reset, returns the earth to its start offset, restores alpha and angle, clears rings, dots
     * and item views, and clears Glide's memory cache. Runs after the stop animation, on GONE and
     * on detach.
     */
    private void resetLoading() {
        if (asyncHandler != null) {
            asyncHandler.removeMessages(ASYNC_LOAD_LOCATION);
            asyncHandler.removeMessages(ASYNC_CONTROL);
            asyncHandler.removeMessages(ASYNC_MATCH_USER);
            asyncHandler.removeMessages(ASYNC_LOADCAL_CACHE);
        }
        if (uiHandler != null) {
            uiHandler.removeMessages(UI_LOAD_VIEW);
            uiHandler.removeMessages(UI_LOAD_CONNECTION);
            uiHandler.removeMessages(UI_LOAD_MATCH_VIEW);
            uiHandler.removeMessages(UI_START_ASYNC_LOADING);

        }
        // centerWidth - earthRadius is the start value of earthAnimator, i.e. the bitmap's left
        // edge aligned with the circle's left edge.
        updateEarthLocation(centerWidth - earthRadius);
        allAlpha = 255;
        radarAngle = 0;

        if (circleList != null) {
            circleList.clear();
        }

        if (pointList != null) {
            pointList.clear();
        }
        if (bitmapPointList != null) {
            bitmapPointList.clear();
        }
        Glide.get(MiApp.instance).clearMemory();
    }

    /**
     * Cancels every running animator, resets alpha and angle, then grows the rings to maxWidth;
     * only when that growth ends do the endless earth, dot and radar loops start and the cache
     * load begin.
     */
    public void startLoading() {
        isStop = false;
        if (switchAnimator != null) {
            switchAnimator.cancel();
            switchAnimator = null;
        }
        if (stopAnimator != null) {
            stopAnimator.end();
            stopAnimator = null;
        }
        if (startAnimator != null) {
            startAnimator.cancel();
            startAnimator = null;
        }

        if (loadingAnimatorSet != null) {
            loadingAnimatorSet.cancel();
            loadingAnimatorSet = null;
        }


        // Restored here because a previous hideAnimator may have left allAlpha at 0.
        allAlpha = 255;
        radarAngle = 0;
        isOver = false;
        if (getChildCount() > 0) {
            removeAllViews();
        }
        startAnimator = showAnimator();

        // Built now but started from startAnimator's end listener; earthAnimator captures
        // centerWidth and earthWidth at creation, so the view must already have been sized.
        loadingAnimatorSet = new AnimatorSet();
        loadingAnimatorSet.playTogether(earthAnimator(), pointAnimator(), radarAnimator());
        loadingAnimatorSet.setInterpolator(linearInterpolator);
        // Cancelling startAnimator also reaches onAnimationEnd, because Animator.cancel calls it,
        // so callers cancel loadingAnimatorSet after startAnimator to undo the start made here.
        startAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                startAnimator = null;
                if (loadingAnimatorSet != null) {
                    loadingAnimatorSet.start();
                    // A null payload makes the handler use an empty list, so only cached entries
                    // feed the first round of item views.
                    sendAnsyncMessage(ASYNC_LOADCAL_CACHE, 0, null);
                }
            }
        });
        startAnimator.start();
    }

    /**
     * Sets the ring layout for a given diameter at once, without animation, and removes any placed
     * item views.
     */
    public void loadWidth(int width) {

        if (getChildCount() > 0) {
            removeAllViews();
        }
        updateSize(width);
    }

    /**
     * Inflates one item view per entry and starts the ASYNC_CONTROL placement loop; it returns
     * early if views already exist, and needs a non-empty list.
     */
    public void startAsyncLoading(List<MediaInfo> list) {
        if (bitmapPointList != null && bitmapPointList.size() > 0) {
            return;
        }
        if (list != null && list.size() > 0 && (circleList == null || circleList.size() > 0)) {
            // Discards item views left from a previous round before inflating the new set.
            removeAllViews();
            for (MediaInfo mediaInfo : list) {
                ViewPoint mPoint = createBitmapPoint(mediaInfo);
                bitmapPointList.add(mPoint);
            }

            sendAnsyncMessage(ASYNC_CONTROL, 0, null);

        }
    }

    /**
     * Only acts once rings exist. Setting isOver stops the placement loop and dot spawning; the
     * inflated view then gets a ring position on the background thread via ASYNC_MATCH_USER.
     */
    public void loadMatchUser(MediaInfo mediaInfo) {
        if (circleList != null && circleList.size() > 0) {
            isOver = true;
            ViewPoint viewPoint = new ViewPoint();
            TextValueBinding binding = (TextValueBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.load_item, null, false);
            binding.setSubtitle(mediaInfo.type);
            binding.setTitle(mediaInfo.title);
            viewPoint.view = binding.getRoot();
            sendAnsyncMessage(ASYNC_MATCH_USER, 0, viewPoint);
        }
    }

    /**
     * Sends the list to be merged with the file cache; the merged list starts the item views if
     * none are loaded yet.
     */
    public void loadLoadingUser(List<MediaInfo> infoList) {
        if (infoList != null && infoList.size() > 0 && (circleList == null || circleList.size() > 0)) {
            sendAnsyncMessage(ASYNC_LOADCAL_CACHE, 0, infoList);
        }
    }

    /**
     * Cancels the start and loop animators and ends any running stop animation before building a
     * new one; runnable runs when the fade finishes or is cancelled, and may be null.
     */
    private void stopLoading(final Runnable runnable) {
        if (startAnimator != null) {
            startAnimator.cancel();
            startAnimator = null;
        }

        if (loadingAnimatorSet != null) {
            loadingAnimatorSet.cancel();
            loadingAnimatorSet = null;
        }
        if (stopAnimator != null) {
            stopAnimator.end();
            stopAnimator = null;
        }
        stopAnimator = hideAnimator();
        stopAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                if (runnable != null) {
                    runnable.run();
                }
                stopAnimator = null;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (runnable != null) {
                    runnable.run();
                }
                stopAnimator = null;
            }
        });
        stopAnimator.start();
    }

    /**
     * Marks the view stopped so queued UI messages and onLoadFinished are ignored, then resets
     * everything after the fade-out.
     */
    public void stopLoading() {
        isStop = true;
        stopLoading(new Runnable() {
            @Override
            public void run() {
                resetLoading();
            }
        });
    }

    public void setLoadListener(LoadingListener loadListener) {
        this.loadListener = loadListener;
    }

    /**
     * Moves the matched view from its ring position so its centre lands at the view's horizontal
     * centre and 160 dp from the top, while scaling from the 24 dp item size towards 120 dp, a
     * factor of about 5, over 400 ms.
     */
    private void createSwitchAnimator(final ViewPoint viewPoint) {
        switchAnimator = new AnimatorSet();
        float scale = AppUtils.dipToPx(getContext(), 120) / AppUtils.dipToPx(getContext(), 24);
        // Translation that centres the view horizontally; e.g. view width 1000, child left 700 and
        // child width 72 give 500 - 700 - 36 = -236.
        final int lastX = getWidth() / 2 - viewPoint.view.getLeft() - viewPoint.view.getWidth() / 2;
        final int lastY = AppUtils.dipToPx(getContext(), 160) - viewPoint.view.getTop() - viewPoint.view.getHeight() / 2;
        ValueAnimator translationAnimator = ValueAnimator.ofFloat(0, 1);
        translationAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                viewPoint.view.setTranslationX(lastX * progress);
                viewPoint.view.setTranslationY(lastY * progress);
                postInvalidate();
            }
        });
        translationAnimator.setDuration(400);
        PropertyValuesHolder pvh1 = PropertyValuesHolder.ofFloat(View.SCALE_X, viewPoint.view.getScaleX(), scale);
        // Both axes start from the current X scale, which createMatchUserAnimator has left at 1.
        PropertyValuesHolder pvh2 = PropertyValuesHolder.ofFloat(View.SCALE_Y, viewPoint.view.getScaleX(), scale);
        ObjectAnimator scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(viewPoint.view, pvh1, pvh2);
        switchAnimator.playTogether(translationAnimator, scaleAnimator);
        switchAnimator.setDuration(400);
        switchAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Fades the radar away while the view flies; isStop stays false here, so
                // onLoadFinished still fires at the end.
                stopLoading(null);
                if (loadListener != null) {
                    loadListener.onLoadStarted();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (loadListener != null && !isStop) {
                    loadListener.onLoadFinished();
                }
                viewPoint.view.setVisibility(GONE);
                switchAnimator = null;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                switchAnimator = null;
            }
        });
        switchAnimator.start();
    }

    /**
     * Returns the larger of the rounded height and width ratios, or 1 when the image already fits;
     * e.g. 800x400 with a request of 120x60 gives round(6.67) = 7 for both, so 7.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int width = options.outWidth;
        int height = options.outHeight;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            int halfWidth = width;
            int halfHeight = height;

            inSampleSize = Math.round((float) halfHeight / (float) reqHeight);

            int widthRatio = Math.round((float) halfWidth / (float) reqWidth);

            inSampleSize = inSampleSize <= widthRatio ? widthRatio : inSampleSize;
        }

        return inSampleSize;
    }

    /**
     * Two-pass decode: the first pass reads only bounds, then the image is decoded with a sample
     * size aiming at height 2 * earthRadius and a width that keeps the aspect ratio. RGB_565 has
     * no alpha; the round shape comes from the SRC_IN mask in drawEarth.
     */
    private Bitmap decodeBitmap(int res) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), res, options);
        int size = calculateInSampleSize(options, 2 * earthRadius * options.outWidth / options.outHeight, 2 * earthRadius);
        options.inJustDecodeBounds = false;
        options.inSampleSize = size;
        return BitmapFactory.decodeResource(getResources(), res, options);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        this.height = getHeight();
        centerWidth = getWidth() / 2;
        centerHeight = getHeight() / 2;

        // earthWidth is assigned inside this expression and must be set before the next line uses
        // it.
        dstRect.set(centerWidth - earthRadius, centerHeight - earthRadius, centerWidth - earthRadius + (earthWidth = 2 * earthRadius * earthBitmap.getWidth() / earthBitmap.getHeight()), centerHeight + earthRadius);
        mosaicDstRectF.set(dstRect.left + earthWidth, dstRect.top, dstRect.right + earthWidth, dstRect.bottom);
        // Transparent for the first half of the sweep, then ramping to radarColor at the full
        // turn, so the rotated circle shows one bright trailing wedge.
        sweepGradient = new SweepGradient(centerWidth, centerHeight, new int[]{Color.TRANSPARENT, radarColor}, new float[]{0.5f, 1f});
        radarPaint.setShader(sweepGradient);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Order matters: the radar is painted over the rings and earth, and the dots are painted
        // last so they stay visible.
        if (allAlpha >= 0) {
            drawEarth(canvas);
            drawCircle(canvas);
            drawRadar(canvas);
            drawPoint(canvas);
        }
    }

    /**
     * SRC_IN keeps bitmap pixels only where the earth circle was already drawn in the layer.
     */
    private PorterDuffXfermode porterDuffXfermode;

    /**
     * Draws into an offscreen layer bounded by the earth's square: fills the circle, draws both
     * bitmap copies with SRC_IN so only the part inside the circle survives, composites the layer,
     * then strokes the outline with the same paint.
     */
    private void drawEarth(Canvas canvas) {
        int sc = canvas.saveLayer(centerWidth - earthRadius, centerHeight - earthRadius, centerWidth + earthRadius, centerHeight + earthRadius, null, Canvas.ALL_SAVE_FLAG);
        earthPaint.setAlpha(allAlpha);
        earthPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerWidth, centerHeight, earthRadius, earthPaint);
        earthPaint.setXfermode(porterDuffXfermode);
        canvas.drawBitmap(earthBitmap, srcRect, dstRect, earthPaint);
        // The wrap copy is drawn only once its left edge has scrolled inside the circle's right
        // edge.
        if (mosaicDstRectF.left <= (centerWidth + earthRadius)) {
            canvas.drawBitmap(earthBitmap, srcRect, mosaicDstRectF, earthPaint);
        }
        earthPaint.setXfermode(null);
        canvas.restoreToCount(sc);


        earthPaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(centerWidth, centerHeight, earthRadius, earthPaint);
    }

    /**
     * Stops at the first ring smaller than the earth; e.g. width 40 and radius 30 give interval
     * (20 - 30) / 3 = -3, radii 27, 24, 21, so no ring is drawn while the view is tiny.
     */
    private void drawCircle(Canvas canvas) {
        canvas.save();
        circlePaint.setAlpha(allAlpha);
        for (int i = 0; i < circleList.size(); i++) {
            if (circleList.get(i) < earthRadius) {
                return;
            }
            circlePaint.setColor(cicleColorList[i]);
            canvas.drawCircle(centerWidth, centerHeight, circleList.get(i), circlePaint);
        }
        canvas.restore();
    }

    /**
     * Rotates the canvas about the centre so the sweep gradient turns; the filled radius width / 2
     * matches the outermost ring, e.g. width 600 and radius 30 give rings 120, 210, 300 and a
     * radar radius of 300.
     */
    private void drawRadar(Canvas canvas) {
        canvas.save();
        radarPaint.setAlpha(allAlpha);
        canvas.rotate(radarAngle, centerWidth, centerHeight);
        canvas.drawCircle(centerWidth, centerHeight, width / 2, radarPaint);
        canvas.restore();
    }

    /**
     * Each dot sits on the horizontal line through the centre, a ring radius to the left, and
     * reaches its place on the ring through the canvas rotation by its angle; dots with radius 0
     * or less are hidden.
     */
    private void drawPoint(Canvas canvas) {
        for (Point2 point2 : pointList) {
            if (point2.radius > 0) {
                canvas.save();
                canvas.rotate(point2.angle, centerWidth, centerHeight);
                pointPaint.setAlpha(255);
                canvas.drawCircle(point2.centerX, point2.centerY, point2.radius, pointPaint);
                canvas.restore();
            }
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == GONE) {
            resetLoading();
            removeAllViews();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (earthBitmap != null) {
            earthBitmap.recycle();
        }
        earthBitmap = null;
        resetLoading();
        removeAllViews();
        uiHandler = null;
        asyncHandler = null;
        circleList = null;
        bitmapPointList = null;
        loadListener = null;
        pointList = null;
        if (asyncThread != null) {
            asyncThread.quit();
        }
        asyncThread = null;

    }

    /**
     * Turns radarAngle from 0 to 359 every 3 seconds, forever, and invalidates on each frame.
     */
    private Animator radarAnimator() {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 359);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                radarAngle = progress;
                postInvalidate();
            }
        });
        valueAnimator.setInterpolator(linearInterpolator);
        valueAnimator.setRepeatMode(ValueAnimator.RESTART);
        valueAnimator.setRepeatCount(Animation.INFINITE);
        valueAnimator.setDuration(3000);
        return valueAnimator;
    }

    /**
     * The animated value is not used; this animator only serves as a per-frame tick that runs
     * updatePoint, with errors printed and ignored.
     */
    private Animator pointAnimator() {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                try {
                    updatePoint();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        valueAnimator.setInterpolator(linearInterpolator);
        valueAnimator.setRepeatMode(ValueAnimator.RESTART);
        valueAnimator.setRepeatCount(Animation.INFINITE);
        valueAnimator.setDuration(3000);
        return valueAnimator;
    }

    /**
     * Moves the bitmap left by exactly one earthWidth every 1.5 s; at the end the wrap copy sits
     * where the first copy began, so the restart looks continuous.
     */
    private Animator earthAnimator() {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(centerWidth - earthRadius, centerWidth - earthRadius - earthWidth);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                updateEarthLocation(progress);
            }
        });
        valueAnimator.setInterpolator(linearInterpolator);
        valueAnimator.setRepeatMode(ValueAnimator.RESTART);
        valueAnimator.setRepeatCount(Animation.INFINITE);
        valueAnimator.setDuration(1500);
        return valueAnimator;
    }

    /**
     * Grows the diameter from its current value to maxWidth over 300 ms; updateSize rebuilds the
     * rings and invalidates on each frame.
     */
    private Animator showAnimator() {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(width, maxWidth);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                updateSize(value);
            }
        });
        valueAnimator.setInterpolator(linearInterpolator);
        valueAnimator.setDuration(300);
        return valueAnimator;
    }

    /**
     * Fades allAlpha to 0 and shrinks the diameter to 0 together over 300 ms; the alpha listener
     * does not invalidate, but the size listener does on every frame.
     */
    private Animator hideAnimator() {
        AnimatorSet animatorSet = new AnimatorSet();
        ValueAnimator alphaAnimator = ValueAnimator.ofInt(allAlpha, 0);
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                allAlpha = (int) animation.getAnimatedValue();
            }
        });
        alphaAnimator.setInterpolator(linearInterpolator);
        alphaAnimator.setDuration(300);


        ValueAnimator hideAnimator = ValueAnimator.ofInt(width, 0);
        hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                updateSize(value);
            }
        });
        hideAnimator.setInterpolator(linearInterpolator);
        hideAnimator.setDuration(300);
        animatorSet.playTogether(hideAnimator, alphaAnimator);
        return animatorSet;
    }

    /**
     * Runs on every animation frame: each dot's radius changes by dx and turns to shrinking at
     * MAX_POINT_RADIUS or once isOver is set. A dot below zero has a 30% chance per frame to
     * respawn on a random ring at a random angle; otherwise it stays hidden.
     */
    private void updatePoint() {
        addPoint();
        for (Point2 point2 : pointList) {
            point2.radius += point2.dx;
            if (point2.radius >= MAX_POINT_RADIUS || isOver) {
                point2.dx = -Math.abs(point2.dx);
            } else if (point2.radius < 0) {
                if (!isOver && Math.random() > 0.7 && circleList.size() > 0) {
                    point2.radius = 0;
                    point2.centerX = centerWidth - circleList.get((int) (Math.random() * circleCount));
                    point2.angle = (int) (Math.random() * 359);
                    point2.dx = Math.abs(point2.dx);
                }
            }
        }
    }

    /**
     * Adds a dot with a 10% chance per frame while fewer than MAX_POINT_COUNT exist and no match
     * has been shown.
     */
    private void addPoint() {
        if (!isOver && circleList != null && circleList.size() > 0) {
            if (Math.random() > 0.9 && pointList.size() < MAX_POINT_COUNT) {
                pointList.add(createPoint());
            }
        }
    }

    private Point2 createPoint() {
        Point2 point2 = new Point2();
        point2.centerY = centerHeight;
        // Math.random() is below 1, so the index is 0 to circleCount - 1, i.e. one of the three
        // rings.
        point2.centerX = centerWidth - circleList.get((int) (Math.random() * circleCount));
        point2.angle = (int) (Math.random() * 359);
        return point2;
    }

    /**
     * Keeps the wrap copy touching the right edge of the main copy, so together they always span 2
     * * earthWidth.
     */
    private void updateEarthLocation(float progress) {
        dstRect.left = progress;
        dstRect.right = progress + earthWidth;
        mosaicDstRectF.left = dstRect.right;
        mosaicDstRectF.right = mosaicDstRectF.left + earthWidth;
    }

    /**
     * Spaces circleCount rings evenly between the earth edge and half the diameter; e.g. width 600
     * and radius 30 give interval 90 and rings 120, 210, 300. Integer division truncates the
     * interval.
     */
    private void updateSize(int width) {
        this.width = width;
        circleInterval = (width / 2 - earthRadius) / circleCount;
        if (circleList == null) {
            circleList = new ArrayList<>();
        }
        circleList.clear();
        for (int i = 1; i <= circleCount; i++) {
            circleList.add(i * circleInterval + earthRadius);
        }
        postInvalidate();

    }

    /**
     * Runs on the main thread: it adds or moves item views, starts their animators, and triggers
     * the switch and async loading. It returns false, so Handler's own handleMessage also runs.
     */
    private Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == UI_LOAD_VIEW) {
                final ViewPoint point2 = (ViewPoint) msg.obj;
                LayoutParams layoutParams;
                // A view placed before is still attached, so its existing params are reused and
                // only the margins change.
                if (point2.view.getParent() != null) {
                    layoutParams = (LayoutParams) point2.view.getLayoutParams();

                } else {
                    layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    // Item views are 24 dp square; the 12 dp offset used on the background thread
                    // is half of this, so the view's centre lands on the ring point.
                    layoutParams.width = AppUtils.dipToPx(getContext(), 24);
                    layoutParams.height = AppUtils.dipToPx(getContext(), 24);
                }

                layoutParams.setMarginStart(point2.left);
                layoutParams.topMargin = point2.top;
                if (point2.view.getParent() != null) {
                    point2.view.setLayoutParams(layoutParams);
                } else {
                    addView(point2.view, layoutParams);
                }

                // The same head animator is restarted each time the view reappears.
                point2.animator.start();
            } else if (msg.what == UI_LOAD_MATCH_VIEW) {
                ViewPoint point2 = (ViewPoint) msg.obj;
                LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams.width = AppUtils.dipToPx(getContext(), 24);
                layoutParams.height = AppUtils.dipToPx(getContext(), 24);

                layoutParams.setMarginStart(point2.left);
                layoutParams.topMargin = point2.top;
                // The match view is always newly added, since loadMatchUser inflates a fresh one.
                addView(point2.view, layoutParams);
                point2.animator.start();
            } else if (msg.what == UI_LOAD_CONNECTION) {
                // Ignored after stopLoading(), so no switch starts on a stopped view.
                if (!isStop) {
                    ViewPoint viewPoint = (ViewPoint) msg.obj;
                    createSwitchAnimator(viewPoint);
                }
            } else if (msg.what == UI_START_ASYNC_LOADING) {
                // Ignored after a match or a stop, so cached items do not reappear over the
                // result.
                if (!isOver && !isStop) {
                    List<MediaInfo> list = (List<MediaInfo>) msg.obj;
                    startAsyncLoading(list);
                }
            }
            return false;
        }
    };

    /**
     * Runs on the background thread: it picks positions, runs the placement loop and does the
     * cache file I/O. Anything that touches views is sent back through sendUIMessage, and it
     * returns true.
     */
    private Handler.Callback asyncCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == ASYNC_LOAD_LOCATION) {
                if (circleList != null && circleList.size() > 0 && !isOver) {
                    try {
                        ViewPoint viewPoint = (ViewPoint) msg.obj;
                        // Chooses one of the first three rings, falling back to the innermost when
                        // fewer exist.
                        int next = (int) (Math.random() * 3);
                        Integer radius = circleList.get(next < circleList.size() ? next : 0);
                        int offset = AppUtils.dipToPx(getContext(), 12);

                        double arc = Math.random() * 2 * Math.PI;
                        // Point on the ring at a random angle, shifted up-left by 12 dp; e.g.
                        // centre (300, 400), radius 210, angle 0 and 36 px give left 474, top 364.
                        int left = (int) (centerWidth + radius * Math.cos(arc)) - offset;
                        int top = (int) (centerHeight + radius * Math.sin(arc)) - offset;
                        viewPoint.left = left;
                        viewPoint.top = top;
                        // Built once per view and reused on later placements.
                        if (viewPoint.animator == null) {
                            viewPoint.animator = createHeadAnimator(viewPoint);
                        }
                        sendUIMessage(UI_LOAD_VIEW, 0, viewPoint);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (msg.what == ASYNC_MATCH_USER) {
                try {
                    ViewPoint viewPoint = (ViewPoint) msg.obj;
                    int next = (int) (Math.random() * 3);
                    // Index 0 to 2 picks one of the three rings built by updateSize.
                    Integer radius = circleList.get(next);
                    int offset = AppUtils.dipToPx(getContext(), 12);

                    double arc = Math.random() * 2 * Math.PI;
                    int left = (int) (centerWidth + radius * Math.cos(arc)) - offset;
                    int top = (int) (centerHeight + radius * Math.sin(arc)) - offset;
                    viewPoint.left = left;
                    viewPoint.top = top;
                    viewPoint.animator = createMatchUserAnimator(viewPoint);
                    sendUIMessage(UI_LOAD_MATCH_VIEW, 0, viewPoint);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == ASYNC_CONTROL) {
                try {
                    if (bitmapPointList != null && bitmapPointList.size() > 0 && !isOver) {
                        Collections.sort(bitmapPointList);
                        int middle = (int) (Math.random() * 4);
                        for (int i = 0; i < middle; i++) {
                            try {
                                ViewPoint viewPoint = bitmapPointList.get(i);
                                if (viewPoint != null && !viewPoint.animating) {
                                    // Marked busy so later ticks skip the view until
                                    // createHeadAnimator's end listener clears the flag.
                                    viewPoint.animating = true;
                                    viewPoint.animatorCount++;
                                    sendAnsyncMessage(ASYNC_LOAD_LOCATION, (long) (Math.random() * 1200), viewPoint);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        sendAnsyncMessage(ASYNC_CONTROL, 1000, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == ASYNC_LOADCAL_CACHE) {
                List<MediaInfo> mediaInfoList;
                Object obj = msg.obj;
                if (obj != null) {
                    mediaInfoList = (List<MediaInfo>) obj;
                } else {
                    mediaInfoList = new ArrayList<MediaInfo>();
                }

                byte[] bytes = null;
                FileInputStream stream = null;
                try {
                    // A missing file or a read error leaves bytes null, so the merge is skipped
                    // and only the incoming entries are written.
                    stream = MiApp.instance.openFileInput(LOADING_USER_INFO_SAVE_NAME);
                    bytes = ChatHelper.readAllBytes(stream);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException e) {
                        }
                    }
                }
                if (bytes != null) {
                    // Decoded with the platform default charset, the same one getBytes uses when
                    // the file is written.
                    String jsonString = new String(bytes);
                    List<MediaInfo> listCache = null;
                    try {

                        listCache = JSON.parseArray(jsonString, MediaInfo.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If the cache cannot be parsed, it is ignored and the file is rewritten
                        // with the new list.
                    }
                    if (listCache == null) {
                        listCache = new ArrayList<MediaInfo>();
                    }

                    for (MediaInfo info : mediaInfoList) {
                        MediaInfo find = null;
                        // Only the first cached entry with a matching type is removed for each
                        // incoming entry.
                        for (MediaInfo info2 : listCache) {
                            if (TextUtils.equals(info.type, info2.type)) {
                                find = info2;
                            }

                            if (find != null) {
                                break;
                            }
                        }
                        if (find != null) {
                            listCache.remove(find);
                        }
                    }
                    if (listCache != null && listCache.size() > 0) {
                        mediaInfoList.addAll(listCache);
                    }
                }

                if (mediaInfoList.size() > 15) {
                    // subList returns a view of the first 15 entries, so later entries are neither
                    // saved nor shown.
                    mediaInfoList = mediaInfoList.subList(0, 15);
                }
                String jsonString = JSON.toJSONString(mediaInfoList);
                FileOutputStream outputStream = null;
                try {
                    outputStream = MiApp.instance.openFileOutput(LOADING_USER_INFO_SAVE_NAME, Context.MODE_PRIVATE);
                    byte[] responseBytes = jsonString.getBytes();
                    outputStream.write(responseBytes);
                    outputStream.flush();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException e) {
                        }
                    }
                }
                // Read once into a local because onDetachedFromWindow can set the field to null.
                List<ViewPoint> points = bitmapPointList;
                if (!LoadingView.this.isOver && points != null && points.size() <= 0) {
                    // Starts the item views only if none exist yet and no match has been shown.
                    sendUIMessage(UI_START_ASYNC_LOADING, 0, mediaInfoList);
                }
            }
            return true;
        }
    };

    /**
     * Posts to the background thread; does nothing once onDetachedFromWindow has nulled the
     * handler.
     */
    private void sendAnsyncMessage(int type, long delay, Object obj) {
        if (asyncHandler != null) {
            asyncHandler.sendMessageDelayed(asyncHandler.obtainMessage(type, obj), delay);
        }
    }

    /**
     * Posts to the main thread; does nothing once onDetachedFromWindow has nulled the handler.
     */
    private void sendUIMessage(int type, long delay, Object obj) {
        if (uiHandler != null) {
            uiHandler.sendMessageDelayed(uiHandler.obtainMessage(type, obj), delay);
        }
    }

    /**
     * Pops the match view from scale 0 to 1 in 300 ms, then after 200 ms more sends
     * UI_LOAD_CONNECTION to start the fly-to-centre switch.
     */
    private Animator createMatchUserAnimator(final ViewPoint viewPoint) {
        PropertyValuesHolder phvx = PropertyValuesHolder.ofFloat(View.SCALE_X, 0, 1);
        PropertyValuesHolder phvy = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0, 1);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(viewPoint.view, phvx, phvy);

        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                sendUIMessage(UI_LOAD_CONNECTION, 200, viewPoint);
            }
        });
        objectAnimator.setInterpolator(linearInterpolator);
        objectAnimator.setDuration(300);
        return objectAnimator;
    }

    /**
     * Grows the item from 0 to full size over the first 40% (400 ms), holds it until 60%, then
     * shrinks it back to 0 by 1000 ms; on end it clears animating so the control loop can place
     * the view again.
     */
    private Animator createHeadAnimator(final ViewPoint viewPoint) {
        Keyframe kf0 = Keyframe.ofFloat(0f, 0);
        Keyframe kf1 = Keyframe.ofFloat(.4f, 1);
        Keyframe kf2 = Keyframe.ofFloat(.6f, 1);
        Keyframe kf3 = Keyframe.ofFloat(1f, 0);

        PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X, kf0, kf1, kf2, kf3);
        PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, kf0, kf1, kf2, kf3);

        ObjectAnimator scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(viewPoint.view, pvhScaleX, pvhScaleY);
        scaleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                viewPoint.animating = false;
            }
        });
        scaleAnimator.setInterpolator(linearInterpolator);
        scaleAnimator.setDuration(1000);
        return scaleAnimator;
    }

    /**
     * Inflates one item view showing the entry's type as subtitle and title as title; its position
     * and animator are filled in later by the ASYNC_LOAD_LOCATION handling.
     */
    private ViewPoint createBitmapPoint(MediaInfo info) {
        ViewPoint viewPoint2 = new ViewPoint();
        TextValueBinding binding = (TextValueBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.load_item, null, false);
        binding.setSubtitle(info.type);
        binding.setTitle(info.title);
        viewPoint2.view = binding.getRoot();

        return viewPoint2;
    }
}
