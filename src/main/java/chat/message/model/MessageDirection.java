/*
 * Tells whether a message type is sent, received, or neither.
 */
package chat.message.model;

public enum MessageDirection {
    DirectionSend,
    DirectionReceive,
    DirectionNone,
}
