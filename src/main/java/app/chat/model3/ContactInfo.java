/*
 * Plain mutable holder for a contact's name, phone number and email address.
 */
package app.chat.model3;

public class ContactInfo {
    public String name;
    public String phone;
    public String email;
}
