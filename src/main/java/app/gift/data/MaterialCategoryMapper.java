/*
 * Ignores the fetched category array it is given and returns whatever
 * ChatHelper.getEmojiCategories produces, so the server data never shapes the result.
 */
package app.gift.data;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

import app.main.core.module.util.ChatHelper;
import app.chat.item.MaterialGroup;

import io.reactivex.functions.Function;

import java.util.List;

public class MaterialCategoryMapper implements Function<VCProto.MaterialCategory[], List<MaterialGroup>> {
    public MaterialCategoryMapper(StickerRepository stickerRepository) {

    }

    @Override public List<MaterialGroup> apply(VCProto.MaterialCategory[] materialCategories) throws Exception {
        return ChatHelper.getEmojiCategories();
    }
}
