/*
 * Material entry for the chat panel. Callers fill the public fields of a mutable builder, and
 * build() copies them into a new item. The item's type code is whatever the builder's type holds.
 */
package app.chat.item;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

public class MaterialItem implements ChatItem {
    public String title;
    public boolean enabled;
    public int type;
    public int level;
    public int cost;
    public VCProto.Material material;
    public String localPath;


    public MaterialItem(Builder builder, MaterialItemMarker ignored) {
        type = 2;
        title = builder.title;
        enabled = builder.enabled;
        type = builder.type;
        level = builder.level;
        cost = builder.cost;
        material = builder.material;
        localPath = builder.localPath;
    }

    /**
     * Returns an empty builder; the marker argument is never read, so null is passed.
     */
    public static Builder newBuilder() {
        return new Builder(null);
    }

    /**
     * Returns the type copied from the builder, so a builder whose type was never set yields 0.
     */
    @Override
    public int getType() {
        return type;
    }

    public static final class Builder {
        public String title;
        public String subtitle;
        public boolean enabled;
        public int type;
        public int level;
        public int cost;
        public VCProto.Material material;
        public String localPath;

        public Builder(MaterialItemMarker ignored) {

        }

        /**
         * Each call creates a new item from the builder's current field values.
         */
        public MaterialItem build() {
            return new MaterialItem(this, null);
        }
    }

}
