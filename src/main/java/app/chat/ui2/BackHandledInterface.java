/*
 * Interface through which a chat fragment tells its host activity that it handles back presses.
 */
package app.chat.ui2;

public interface BackHandledInterface {
    void setBackHandledFragment(ChatBaseFragment fragment);
}
