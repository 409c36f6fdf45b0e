package app.match.detect;

import androidx.lifecycle.MutableLiveData;

import app.camera.filter.CallState;

import com.galtavik.happy.module.match.MiMatchVideoFragment;

/**
 * The face check of the match screen in live mode.
 */
public class LiveFaceHelper extends MatchFaceHelper {
    public LiveFaceHelper(MiMatchVideoFragment fragment, MutableLiveData<CallState> state) {
        super(fragment, state);
    }
}
