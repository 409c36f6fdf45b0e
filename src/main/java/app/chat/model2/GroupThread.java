/*
 * Adds no members to ThreadItem; never equals a ContactThread sharing its entityId.
 */
package app.chat.model2;

public class GroupThread extends ThreadItem {
}
