package com.galtavik.happy.module.mlkit.module.record.model;

import com.galtavik.happy.utility.EscapeProguard;

/**
 * One recorded frame of a face record: whether a face was seen in it.
 */
public class RecordNode implements EscapeProguard {
    private boolean hasFace;

    public boolean isHasFace() {
        return hasFace;
    }

    public void setHasFace(boolean hasFace) {
        this.hasFace = hasFace;
    }
}
