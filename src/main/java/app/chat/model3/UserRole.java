/*
 * A role with a level; a new instance starts as unknown at level 0.
 */
package app.chat.model3;

public class UserRole {

    public enum Role {
        giver,      // 打赏人
        charming,   // 魅力人
        unknown
    }

    public Role role;
    public int level;

    public UserRole() {
        role = Role.unknown;
        level = 0;
    }
}
