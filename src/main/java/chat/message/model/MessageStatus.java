/*
 * Send and receive states of a message; Nil is the unset default.
 */
package chat.message.model;

public enum MessageStatus {
    Nil,
    Sending,
    SendFailed,
    SendSuccess,
    SendUserRead,
    ReceiveSuccess,
}
