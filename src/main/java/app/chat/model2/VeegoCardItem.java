/*
 * Pairs a card message with a read flag that starts false.
 */
package app.chat.model2;

import com.galtavik.happy.module.api.protocol.nano.VeegoProto;

public class VeegoCardItem {

    public boolean read = false;
    public VeegoProto.VeegoCard card ;
}
