package com.galtavik.happy.module.live;

import android.view.View;
import android.view.ViewGroup;

import app.camera.filter.FilterPipeline;
import app.camera.filter.VideoCallManager;

/**
 * The camera's beauty effects: each parameter goes to the filter pipeline of the running capture,
 * if there is one.
 */
public class BeautyEngine {
    private static final BeautyEngine INSTANCE = new BeautyEngine();

    public static BeautyEngine getInstance() {
        return INSTANCE;
    }

    public void setBeautyParam(int type, float value) {
        FilterPipeline pipeline = VideoCallManager.instance.capturerFilter;
        if (pipeline != null) {
            pipeline.setParam(type, value);
        }
    }

    /** Shows the camera preview (started when start is set) in container, moved from where it was shown. */
    public void attachPreview(ViewGroup container, boolean start) {
        if (start) {
            VideoCallManager.instance.startPreview();
        }
        View preview = VideoCallManager.instance.localView;
        if (preview == null) {
            return;
        }
        if (preview.getParent() != null) {
            ((ViewGroup) preview.getParent()).removeView(preview);
        }
        container.addView(preview);
    }

    public void release() {
        VideoCallManager.instance.release();
    }
}
