/*
 * Settings panel with six seek bars for live beauty-filter strengths, keeping three stores in
 * step: the BeautyEngine parameters, the bar positions and the AppConfig ints under the "beauty_*"
 * keys. While a bar moves, onProgressChanged sends its value to the engine at once. Only when the
 * drag ends does onStopTrackingTouch log the value and save it. updateBeauty reapplies the saved
 * values to the engine and the bars, and the reset path writes all three stores. Values are kept
 * as integer percentages and divided by 100 just before they reach the engine.
 */
package com.galtavik.happy.module.live.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

import app.config.AppConfig;

import com.live.veegopro.chat.R;
import com.galtavik.happy.databinding.SpecialBeautyBinding;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.live.BeautyEngine;
import com.galtavik.happy.module.track.AnalyticsTracker;

/**
 * Widget bound to a VCProto.Material. The view acts as its own click and seek-bar listener, so
 * every interaction ends up in the methods below.
 */
public class SpecialBeautyView extends AbsWidgetView<VCProto.Material, SpecialBeautyBinding>
        implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    public SpecialBeautyView(Context context) {
        super(context);
    }

    public SpecialBeautyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpecialBeautyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        // Registers this view on the mask, the reset button and all six bars; a bar left out here
        // would move without changing the engine or being saved.
        binding.maskView.setOnClickListener(this);
        binding.panel.btnReset.setOnClickListener(this);

        binding.panel.sbEye.setOnSeekBarChangeListener(this);
        binding.panel.sbChin.setOnSeekBarChangeListener(this);
        binding.panel.sbCheek.setOnSeekBarChangeListener(this);
        binding.panel.sbDerma.setOnSeekBarChangeListener(this);
        binding.panel.sbWhite.setOnSeekBarChangeListener(this);
        binding.panel.sbRosy.setOnSeekBarChangeListener(this);
    }

    public void updateBeauty(){
        // Engine first, then bars, both from the persisted ints; nothing is written back because
        // the values already come from AppConfig.
        updateBeautyParam(AppConfig.getInstance().getIntConfig("beauty_rosy"),
                AppConfig.getInstance().getIntConfig("beauty_cheek"),
                AppConfig.getInstance().getIntConfig("beauty_chin"),
                AppConfig.getInstance().getIntConfig("beauty_derma"),
                AppConfig.getInstance().getIntConfig("beauty_eye"),
                AppConfig.getInstance().getIntConfig("beauty_white"));

        updateBeautyProgressUI(AppConfig.getInstance().getIntConfig("beauty_rosy"),
                AppConfig.getInstance().getIntConfig("beauty_cheek"),
                AppConfig.getInstance().getIntConfig("beauty_chin"),
                AppConfig.getInstance().getIntConfig("beauty_derma"),
                AppConfig.getInstance().getIntConfig("beauty_eye"),
                AppConfig.getInstance().getIntConfig("beauty_white"));

    }

    @Override
    public int getLayoutId() {
        return R.layout.la;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.a3o://setDefaultBeauty
                defaultBeauty();
                break;
            case R.id.a7p://onHide
                hideView();
                break;
        }
    }

    /**
     * 恢复默认美颜
     */
    private void defaultBeauty() {
        // Chooses the reset target: per-parameter integer resources when automatic beauty is on,
        // otherwise 0 for every parameter, so each bar goes to 0 and the engine gets 0f.
        boolean isAuto = AppConfig.getInstance().getBoolean("is_automatic_beauty");
        int rosy = isAuto ? getResources().getInteger(R.integer.h) : 0;
        int cheek = isAuto ? getResources().getInteger(R.integer.d) : 0;
        int chin = isAuto ? getResources().getInteger(R.integer.e) : 0;
        int derma = isAuto ? getResources().getInteger(R.integer.f) : 0;
        int eye = isAuto ? getResources().getInteger(R.integer.g) : 0;
        int white = isAuto ? getResources().getInteger(R.integer.i) : 0;
        updateBeautyParam(rosy,cheek,chin,derma,eye,white);
        updateBeautyProgressUI(rosy,cheek,chin,derma,eye,white);
        // Persisting last keeps the next updateBeauty in step with what the reset just applied to
        // the engine and the bars.
        updateBeautySp(rosy,cheek,chin,derma,eye,white);
    }


    // beauty param ids: 6 cheek, 7 chin, 3 derma, 5 eye, 1 rosy, 4 white
    private void updateBeautyParam(int rosy,int cheek,int chin,int derma,int eye,int white) {
        // The float cast comes before the division, so a stored 35 becomes 0.35f; integer division
        // would give 0 for every value below 100.
        BeautyEngine.getInstance().setBeautyParam(6, (float) cheek / 100);
        BeautyEngine.getInstance().setBeautyParam(7, (float) chin / 100);
        BeautyEngine.getInstance().setBeautyParam(3, (float) derma / 100);
        BeautyEngine.getInstance().setBeautyParam(5, (float) eye / 100);
        BeautyEngine.getInstance().setBeautyParam(1, (float) rosy / 100);
        BeautyEngine.getInstance().setBeautyParam(4, (float) white / 100);
    }

    private void updateBeautyProgressUI(int rosy,int cheek,int chin,int derma,int eye,int white) {
        // The animated setProgress overload exists only from API 24 (N); older devices jump
        // straight to the value. When a value changes, setProgress also calls onProgressChanged
        // with fromUser false, so the engine gets the same values a second time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.panel.sbRosy.setProgress(rosy,true);
            binding.panel.sbEye.setProgress(eye,true);
            binding.panel.sbChin.setProgress(chin,true);
            binding.panel.sbCheek.setProgress(cheek,true);
            binding.panel.sbDerma.setProgress(derma,true);
            binding.panel.sbWhite.setProgress(white,true);
        } else {
            binding.panel.sbRosy.setProgress(rosy);
            binding.panel.sbEye.setProgress(eye);
            binding.panel.sbChin.setProgress(chin);
            binding.panel.sbCheek.setProgress(cheek);
            binding.panel.sbDerma.setProgress(derma);
            binding.panel.sbWhite.setProgress(white);
        }
    }

    private void updateBeautySp(int rosy,int cheek,int chin,int derma,int eye,int white) {
        AppConfig.getInstance().saveInt("beauty_rosy",rosy);
        AppConfig.getInstance().saveInt("beauty_cheek",cheek);
        AppConfig.getInstance().saveInt("beauty_chin",chin);
        AppConfig.getInstance().saveInt("beauty_derma",derma);
        AppConfig.getInstance().saveInt("beauty_eye",eye);
        AppConfig.getInstance().saveInt("beauty_white",white);
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Same percentage scaling as updateBeautyParam; a progress of 50 reaches the engine as
        // 0.5f.
        float value = (float) progress / 100;
        // The checks are separate ifs, but each bar is a distinct object, so only one branch runs
        // per call. fromUser is not checked, so programmatic changes reach the engine too.
        if (seekBar == binding.panel.sbCheek) {//cheek
            BeautyEngine.getInstance().setBeautyParam(6, value);
        }

        if (seekBar == binding.panel.sbChin) {//chin
            BeautyEngine.getInstance().setBeautyParam(7, value);
        }

        if (seekBar == binding.panel.sbDerma) {//derma
            BeautyEngine.getInstance().setBeautyParam(3, value);
        }

        if (seekBar == binding.panel.sbEye) {//eye
            BeautyEngine.getInstance().setBeautyParam(5, value);
        }

        if (seekBar == binding.panel.sbRosy) {//rosy
            BeautyEngine.getInstance().setBeautyParam(1, value);
        }

        if (seekBar == binding.panel.sbWhite) {//white
            BeautyEngine.getInstance().setBeautyParam(4, value);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Positions between drag start and release are applied but never saved; only the final
        // progress at release is logged and stored.
        if (seekBar == binding.panel.sbCheek) {//cheek
            AnalyticsTracker.logBeautyChange("Cheek",seekBar.getProgress());
            AppConfig.getInstance().saveInt("beauty_cheek" , seekBar.getProgress());
        }

        if (seekBar == binding.panel.sbChin) {//chin
            AnalyticsTracker.logBeautyChange("chin",seekBar.getProgress());
            AppConfig.getInstance().saveInt("beauty_chin" , seekBar.getProgress());
        }

        if (seekBar == binding.panel.sbDerma) {//derma
            AnalyticsTracker.logBeautyChange("Dermabrasion",seekBar.getProgress());
            AppConfig.getInstance().saveInt("beauty_derma" , seekBar.getProgress());
        }

        if (seekBar == binding.panel.sbEye) {//eye
            AnalyticsTracker.logBeautyChange("Eye",seekBar.getProgress());
            AppConfig.getInstance().saveInt("beauty_eye" , seekBar.getProgress());
        }

        if (seekBar == binding.panel.sbRosy) {//rosy
            AnalyticsTracker.logBeautyChange("Rosy",seekBar.getProgress());
            AppConfig.getInstance().saveInt("beauty_rosy" , seekBar.getProgress());
        }

        if (seekBar == binding.panel.sbWhite) {//white
            AnalyticsTracker.logBeautyChange("White",seekBar.getProgress());
            AppConfig.getInstance().saveInt("beauty_white" , seekBar.getProgress());
        }
    }
}
