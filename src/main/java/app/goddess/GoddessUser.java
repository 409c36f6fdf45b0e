package app.goddess;

import co.weldania.core.dao.User;

/**
 * A host's profile as read from one goddess wall entry.
 */
public class GoddessUser extends User {
}
