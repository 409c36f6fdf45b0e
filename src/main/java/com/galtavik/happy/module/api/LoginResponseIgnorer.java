/*
 * Consumer for login responses that only turns the response into a string, null included.
 */
package com.galtavik.happy.module.api;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

import io.reactivex.functions.Consumer;

public final class LoginResponseIgnorer implements Consumer<VCProto.LoginResponse> {
    @Override
    public void accept(VCProto.LoginResponse loginResponse) throws Exception {
        String.valueOf(loginResponse);
    }
}
