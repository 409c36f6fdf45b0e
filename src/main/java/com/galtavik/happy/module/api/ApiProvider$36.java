package com.galtavik.happy.module.api;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

import i.b.f0.f_2;

public final class ApiProvider$36 implements f_2<VCProto.MainInfoResponse> {
    @Override
    public void accept(VCProto.MainInfoResponse mainInfoResponse) throws Exception {
        // The null check keeps toString from throwing. The result is unused.
        if (mainInfoResponse != null) {
            mainInfoResponse.toString();
        }
    }
}
