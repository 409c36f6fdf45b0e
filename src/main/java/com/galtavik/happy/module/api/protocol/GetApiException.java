package com.galtavik.happy.module.api.protocol;

/**
 * A failed API-list lookup; the code tells the step: -1 bad server status, -3 bad signature,
 * -4 no api group, -5 api name not listed, 0 anything else.
 */
public class GetApiException extends RuntimeException {
    public GetApiException(String message, int code) {
        super(message + " (code " + code + ")");
    }
}
