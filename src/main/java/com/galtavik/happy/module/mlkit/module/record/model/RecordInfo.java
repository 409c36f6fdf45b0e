/*
 * Collects face-detection results for a recording: a list of RecordNode frames, face and no-face
 * frame counters, and the share of frames with a face. The counters change only through
 * autoIncrease or their setters. updateRatio derives faceRatio from nodeList and never reads the
 * counters, so the two kinds of values are updated separately.
 */
package com.galtavik.happy.module.mlkit.module.record.model;

import com.galtavik.happy.utility.EscapeProguard;

import java.util.ArrayList;
import java.util.List;

public class RecordInfo implements EscapeProguard {
    // 帧数
    private List<RecordNode> nodeList;
    // 有脸的帧数
    private int faceCount;
    // 无脸的帧数
    private int noFaceCount;
    // 有脸的比例
    private float faceRatio;

    public RecordInfo() {
        // The list starts empty rather than null, so updateRatio can run before any nodes are
        // added.
        nodeList = new ArrayList<>();
    }

    public float getFaceRatio() {
        return faceRatio;
    }

    public int getFaceCount() {
        return faceCount;
    }

    public int getNoFaceCount() {
        return noFaceCount;
    }

    public void setFaceCount(int faceCount) {
        this.faceCount = faceCount;
    }

    public void setNoFaceCount(int noFaceCount) {
        this.noFaceCount = noFaceCount;
    }

    public void setFaceRatio(float faceRatio) {
        this.faceRatio = faceRatio;
    }

    public void setNodeList(List<RecordNode> nodeList) {
        this.nodeList = nodeList;
    }

    public List<RecordNode> getNodeList() {
        return nodeList;
    }

    /**
     * Each call adds one frame to exactly one of the two counters.
     */
    public void autoIncrease(boolean hasFace) {
        if (hasFace) {
            faceCount++;
        } else {
            noFaceCount++;
        }
    }

    public void updateRatio() {
        int faceLength = 0;
        for (RecordNode node : nodeList) {
            if (node.isHasFace()) {
                faceLength ++;
            }
        }
        // Float division: for example, 3 face nodes out of 4 gives 0.75. An empty list gives 0/0,
        // which is NaN.
        float ratio = faceLength * 1.0f / nodeList.size();
        faceRatio = ratio;
    }
}
