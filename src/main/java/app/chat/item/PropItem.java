/*
 * Prop entry in the chat panel that reports type code 3 and starts unselected.
 */
package app.chat.item;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

public class PropItem implements ChatItem {
    public String title;
    public int position;
    public String url;
    public VCProto.VPBProp prop;
    public boolean selected;

    public PropItem() {
        selected = false;
    }

    @Override
    public int getType() {
        return 3;
    }
}
