/*
 * Observes the material resource load for MiCameraActivity. On a successful result it fills the
 * activity's sticker items, hands them to the sticker adapter, collects the beauty infos, and
 * applies the first one. Non-success and null results are ignored.
 */
package b.p.b.m.camera;

import app.resource.Resource;

import com.live.veegopro.chat.R;
import com.galtavik.happy.model.MaterialResourceInfo;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.camera.MiCameraActivity;

import androidx.lifecycle.Observer;

import java.util.Arrays;

public class CameraResourceObserver implements Observer {
    public final MiCameraActivity activity;

    public CameraResourceObserver(MiCameraActivity miCameraActivity) {
        this.activity = miCameraActivity;
    }

    @Override
    public void onChanged(Object obj) {
        Resource resource = (Resource) obj;
        if (resource != null && resource.status == Resource.Status.SUCCESS) {
            // The drawable id is added first, so the item list holds an Integer in front of the
            // Material objects added from each sticker category.
            this.activity.items.add(Integer.valueOf(R.drawable.ic_none));
            for (VCProto.MaterialCategory materialCategory : ((MaterialResourceInfo) resource.data).getStickerData()) {
                this.activity.items.addAll(Arrays.asList(materialCategory.materials));
            }
            MiCameraActivity cameraActivity = this.activity;
            // The adapter is only fed when the content binding exists, but the items are collected
            // either way.
            if (cameraActivity.contentBinding != null) {
                cameraActivity.stickerAdapter.setData(cameraActivity.items);
            }
            // Infos are appended, not replaced, so a second successful delivery adds the same
            // entries again.
            this.activity.beautyInfos.addAll(((MaterialResourceInfo) resource.data).getBeautyInfoData());
            MiCameraActivity beautyActivity = this.activity;
            // Applies the first beauty info when the list holds one.
            if (!beautyActivity.beautyInfos.isEmpty()) {
                beautyActivity.applyBeauty(beautyActivity.beautyInfos.get(0));
            }
        }
    }
}
