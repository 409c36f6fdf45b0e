package com.galtavik.happy.module.api;

import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.google.protobuf.nano.MessageNano;

/**
 * Builds the protobuf request of an API by name from its parameters (P), with the client, device and user
 * headers every request carries.
 */
public interface IRequestBuilder<P> {

    VCProto.ClientInfo buildClientInfo();

    VCProto.DeviceInfo buildDeviceInfo();

    VCProto.UserInfo buildUserInfo();

    MessageNano buildRequest(String name, P params);
}
