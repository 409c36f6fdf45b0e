/*
 * Turns an array of asset file names into a list of sticker groups for the picker. Each name
 * becomes a material whose thumbnail URL points into the app's bundled asset folder. All items
 * share one new, empty category and are split by ChatHelper.chunkList. It is meant to consume the
 * names that AssetListSource emits from the same folder.
 */
package app.gift.data;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

import app.main.core.module.util.ChatHelper;
import app.chat.item.MaterialItem;
import app.chat.item.MaterialGroup;

import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AssetStickerMapper implements Function<String[],List<MaterialGroup>> {

    public final StickerRepository repository;

    /**
     * Must match AssetListSource's folder, or the thumbnail URLs point at files that are not
     * there.
     */
    private static final String FREE_EN_CATEGORY_NAME = "message_sticker.classic.en.videochat";

    public AssetStickerMapper(StickerRepository repository) {
        this.repository = repository;
    }

    @Override public List<MaterialGroup> apply(String[] names) throws Exception {
        List<MaterialGroup> groups = new ArrayList<>();

        VCProto.MaterialCategory category = new VCProto.MaterialCategory();

        List<MaterialItem> emojis = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            VCProto.Material material = new VCProto.Material();
            material.name = names[i];
            material.thumbUrl = "file:///android_asset/" + FREE_EN_CATEGORY_NAME + File.separator + material.name;
            MaterialItem emoji = ChatHelper.buildEmojiItem(category, null, material);
            emojis.add(emoji);
        }

        MaterialGroup.Builder builder = new MaterialGroup.Builder(null);
        builder.category = category;
        // Pages of 8 items, the same page size GiftPagerAdapter uses for props.
        builder.groups = ChatHelper.chunkList(emojis, 8);

        // The result always holds exactly one group, even when names is empty.
        groups.add(new MaterialGroup(builder, null));

        return groups;
    }
}
