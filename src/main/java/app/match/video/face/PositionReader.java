/*
 * RxJava mapping that ignores its tick and returns the video view's current position, also storing
 * it in state.position.
 */
package app.match.video.face;

import app.databinding.LiveCallBinding;

/**
 * 获取视频当前播放的位置
 */
public final class PositionReader implements io.reactivex.functions.Function {
    public final FaceState state;
    public final LiveCallBinding binding;

    public PositionReader(FaceState state, LiveCallBinding binding) {
        this.state = state;
        this.binding = binding;
    }

    @Override
    public final Object apply(Object tick) {
        return state.position = binding.videoView.getCurrentPosition();
    }
}
