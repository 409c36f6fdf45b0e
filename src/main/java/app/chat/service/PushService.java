/*
 * Subscribes to or leaves a named push channel, each call returning a boolean.
 */
package app.chat.service;

public interface PushService {
    boolean subscribeToPushChannel(String channel);

    boolean unsubscribeToPushChannel(String channel);
}
