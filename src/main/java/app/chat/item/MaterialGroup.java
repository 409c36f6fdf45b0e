/*
 * Groups a category's materials as a list of lists plus an index. The constructor copies the list
 * reference, index and category from a builder whose public fields callers fill directly, and it
 * never reads the marker argument.
 */
package app.chat.item;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

import java.util.List;

public class MaterialGroup {
    public List<List<MaterialItem>> groups;
    public int index;
    public VCProto.MaterialCategory category;

    public MaterialGroup(Builder builder, MaterialGroupMarker ignored) {
        groups = builder.groups;
        index = builder.index;
        category = builder.category;
    }

    public static final class Builder {
        public int index;
        public VCProto.MaterialCategory category;
        public List<List<MaterialItem>> groups;

        public Builder(MaterialGroupMarker ignored) {
        }
    }

}
