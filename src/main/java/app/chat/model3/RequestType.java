/*
 * Kind of request passed to ContactService when adding or deleting a contact.
 */
package app.chat.model3;

public enum RequestType {
    Contact,
    help,
    payHelp,    // 付费索取帮助
    Blocked,
}
