/*
 * Consumer for main-info responses: it calls toString on a non-null response and does nothing for
 * null.
 */
package com.galtavik.happy.module.api;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

import io.reactivex.functions.Consumer;

public final class MainInfoResponseIgnorer implements Consumer<VCProto.MainInfoResponse> {
    @Override
    public void accept(VCProto.MainInfoResponse mainInfoResponse) throws Exception {
        if (mainInfoResponse != null) {
            mainInfoResponse.toString();
        }
    }
}
