package app.match.detect;

import androidx.lifecycle.MutableLiveData;

import app.camera.filter.CallState;

import com.galtavik.happy.module.match.MiMatchVideoFragment;

/**
 * The face check of the match screen for a one-to-one match.
 */
public class SingleFaceHelper extends MatchFaceHelper {
    public SingleFaceHelper(MiMatchVideoFragment fragment, MutableLiveData<CallState> state) {
        super(fragment, state);
    }
}
