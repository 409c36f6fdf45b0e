/*
 * Assembles sticker materials and beauty settings into one MaterialResourceInfo and posts it, or
 * an error, under the requested type. Local sticker materials come from the config loader, are
 * ordered by their configured names and wrapped in a category with a cached heart icon. Server
 * categories of type 0 from the session's main info are then pooled, sorted by priority and
 * appended after the local materials. The result holds exactly one sticker category that carries
 * every material.
 */
package app.camera.filter;

import app.main.core.module.util.ChatHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.live.veegopro.chat.R;
import com.galtavik.happy.model.BeautyInfo;
import com.galtavik.happy.utility.AppGlobals;
import com.galtavik.happy.model.MaterialResourceInfo;
import com.galtavik.happy.module.api.protocol.nano.VCProto;

import app.billing.gems.SessionManager;
import b.p.b.m.camera.BeautyConfigLoader;
import app.config.AppConfig;
import app.resource.ObservableValue;
import app.resource.Resource;
import app.rx.functions.EmptyConsumer;
import app.rx.functions.EmptyErrorConsumer;
import app.rx.functions.EmptyFunction;
import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class StickerMaterialLoader extends ObservableValue<MaterialResourceInfo> {
    public static StickerMaterialLoader instance;

    /**
     * Runs the whole build inside a map step on a one-item Observable of type; the success and
     * error consumers both post under that same type, so observers can tell requests apart.
     */
    @Override
    public void load(final int type) {
        ChatHelper.subscribeSimple(Observable.just(type)
                .map(new EmptyFunction() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        // Loaded outside the try below, so a failure here goes straight to the
                        // error consumer.
                        List<BeautyInfo> beautyInfos = BeautyConfigLoader.loadBeautyInfos();
                        VCProto.MaterialCategory materialCard = null;
                        VCProto.Material[] materials = null;
                        // Any failure while loading, naming or sorting local stickers is swallowed
                        // and leaves materials null.
                        try {
                            List<VCProto.Material> loadedMaterials = BeautyConfigLoader.loadMaterials("sticker");
                            List<String> cNames = BeautyConfigLoader.loadBeautyNames("sticker");
                            // Called before copying, so whatever order it gives the list is kept
                            // in the array.
                            BeautyConfigLoader.sortMaterials(cNames, loadedMaterials);
                            // Copies the list into an array of the same size, keeping order.
                            materials = new VCProto.Material[loadedMaterials.size()];
                            int k = 0;
                            for (VCProto.Material m : loadedMaterials) {
                                materials[k] = m;
                                k++;
                            }
                        } catch (Exception e) {
                            materials = null;
                        }
                        //本地贴纸分类
                        if (materials != null && materials.length >= 0) {
                            // The heart icon is decoded from a raw resource and written to the
                            // cache directory only when the file is missing, then reused by path
                            // on later loads.
                            File heartFile = new File(AppGlobals.getContext().getCacheDir() + "/ic_heart");
                            if (!heartFile.exists()) {
                                Bitmap heart = BitmapFactory.decodeResource(AppGlobals.getContext().getResources(), R.raw.ic_heart);
                                BitmapFileWriter.save(heartFile.getAbsolutePath(), heart, Bitmap.CompressFormat.PNG);
                            }
                            materialCard = new VCProto.MaterialCategory();
                            materialCard.categoryName = "local resource";
                            materialCard.categoryIcon = heartFile.getAbsolutePath();
                            materialCard.materials = materials;
                            // The id comes from AppConfig.defaultCount; type 0 is the same type
                            // the server categories are filtered on below.
                            materialCard.categoryId = AppConfig.defaultCount;
                            materialCard.categoryType = 0;
                        }
                        // Local materials come first, in their configured order.
                        ArrayList<VCProto.Material> materialsAll = new ArrayList<>();
                        if (materialCard != null) {
                            materialsAll.addAll(Arrays.asList(materialCard.materials));
                        }
                        VCProto.MaterialCategory[] materialCards = null;
                        // Without main info, only local materials are used.
                        if (SessionManager.getInstance().getMainInfo() != null) {
                            materialCards = SessionManager.getInstance().getMainInfo().materialCategories;
                        }
                        if (materialCards != null) {
                            ArrayList<VCProto.Material> newMaterials = new ArrayList<>();
                            for (int i = 0; i < materialCards.length; i++) {
                                VCProto.MaterialCategory category = materialCards[i];
                                // Only type 0 categories are merged; their materials are pooled
                                // and then sorted by ascending priority, so priorities 5, 1, 3 end
                                // up as 1, 3, 5.
                                if (category.categoryType == 0) {
                                    newMaterials.addAll(Arrays.asList(category.materials));
                                }
                            }
                            Collections.sort(newMaterials, new MaterialPriorityComparator2());
                            if (newMaterials.size() > 0) {
                                materialsAll.addAll(newMaterials);
                            }
                        }
                        //封装
                        VCProto.Material[] material2 = new VCProto.Material[materialsAll.size()];
                        for (int j = 0; j < materialsAll.size(); ++j) {
                            material2[j] = materialsAll.get(j);
                        }
                        // Relies on materialCard from the local branch; when local loading failed
                        // it is null, the dereference throws, and the error consumer posts an
                        // ERROR resource.
                        materialCard.materials = material2;
                        ArrayList<VCProto.MaterialCategory> stickerMaterialList = new ArrayList<>();
                        // The sticker list holds exactly this one category.
                        stickerMaterialList.add(materialCard);
                        MaterialResourceInfo resourceInfo = new MaterialResourceInfo();
                        resourceInfo.setStickerData(stickerMaterialList);
                        resourceInfo.setBeautyInfoData(beautyInfos);
                        return resourceInfo;
                    }
                }), new EmptyConsumer <MaterialResourceInfo>() {
                    @Override
                    public void accept(MaterialResourceInfo info) throws Exception {
                        // Posts a success resource for the requested type.
                        postResource(Resource.success(info), type);
                    }
                }, new EmptyErrorConsumer () {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Posts an ERROR resource with no data and the exception message.
                        postResource(new Resource<>(Resource.Status.ERROR, null, throwable.getMessage()), type);
                    }
                });
    }
}
