/*
 * Groups the ChatState values, from active and composing to paused, inactive and gone.
 */
package app.chat.service;

public interface ChatStates {
    enum ChatState {
        active,
        composing,
        paused,
        inactive,
        gone
    }
}
