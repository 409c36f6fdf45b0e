/*
 * Wraps a RecordInfo whose nodes, one per index, flag face presence, and serialises it to JSON
 * with Gson.
 */
package app.match.video.face;

import com.google.gson.Gson;
import com.galtavik.happy.module.mlkit.module.record.model.RecordInfo;

public class FaceRecord {
    public RecordInfo recordInfo;
    public int currentIndex;
    public long timestamp;

    public FaceRecord() {
        recordInfo = new RecordInfo();

    }

    /**
     * Out-of-range indexes are ignored; updateRatio runs only when a node actually changes from no
     * face to face.
     */
    public final void markFaceDetected(int index) {
        if (recordInfo.getNodeList().size() > index) {
            if (!recordInfo.getNodeList().get(index).isHasFace()) {
                recordInfo.getNodeList().get(index).setHasFace(true);
                recordInfo.updateRatio();
            }
        }

    }

    @Override
    public String toString() {
        return new Gson().toJson(recordInfo);
    }
}
