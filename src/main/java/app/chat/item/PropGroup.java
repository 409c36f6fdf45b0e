/*
 * Holds a prop category with a count and props arranged as a list of lists. All three are copied
 * by reference from a builder whose public fields callers set directly; the marker arguments are
 * never read.
 */
package app.chat.item;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

import java.util.List;

public class PropGroup {
    public int count;
    public VCProto.PropCategory category;
    public List<List<VCProto.VPBProp>> props;

    public PropGroup(Builder builder, PropGroupMarker ignored) {
        count = builder.count;
        category = builder.category;
        props = builder.props;
    }

    public static final class Builder {
        public int count;
        public VCProto.PropCategory category;
        public List<List<VCProto.VPBProp>> props;

        public Builder(PropGroupMarker ignored) {
        }
    }

}
