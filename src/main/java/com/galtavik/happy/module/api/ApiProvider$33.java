package com.galtavik.happy.module.api;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

import i.b.f0.f_2;

public final class ApiProvider$33 implements f_2<VCProto.LoginResponse> {
    @Override
    public void accept(VCProto.LoginResponse loginResponse) throws Exception {
        // Converts the response to a string and drops it. It has no effect beyond that.
        String.valueOf(loginResponse);
    }
}
