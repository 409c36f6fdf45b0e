/*
 * Carries two material lists together, beauty settings and sticker categories from the protocol
 * types. Each stays null until its setter runs, and each setter keeps the list reference it is
 * given.
 */
package com.galtavik.happy.model;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

import java.util.List;

public class MaterialResourceInfo {
    private List<BeautyInfo> beautyInfoData;
    private List<VCProto.MaterialCategory> stickerData;

    public List<BeautyInfo> getBeautyInfoData() {
        return beautyInfoData;
    }

    public List<VCProto.MaterialCategory> getStickerData() {
        return stickerData;
    }

    public void setBeautyInfoData(List<BeautyInfo> beautyInfoData) {
        this.beautyInfoData = beautyInfoData;
    }

    public void setStickerData(List<VCProto.MaterialCategory> stickerData) {
        this.stickerData = stickerData;
    }
}
