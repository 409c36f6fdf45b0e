/*
 * Maps any MaterialType to the list from ChatHelper.getEmojiCategories(), so every type gets the
 * same categories.
 */
package app.camera.filter;

import app.main.core.module.util.ChatHelper;
import com.galtavik.happy.model.MaterialType;
import io.reactivex.functions.Function;

public final class MaterialLoader implements Function {
    public MaterialLoader() {
    }

    @Override
    public Object apply(Object obj) throws Exception {
        MaterialType type = (MaterialType) obj;
        return ChatHelper.getEmojiCategories();
    }
}
