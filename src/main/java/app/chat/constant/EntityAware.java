/*
 * Contract for objects that accept an entity ID string through a setter.
 */
package app.chat.constant;

public interface EntityAware {
    void setEntityID(String id);
}
