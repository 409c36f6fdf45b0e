package app.chat2;

import app.chat.impl.ContactType;

/**
 * Single shared holder for the contact type. contactType stays null until something assigns it.
 */
public class ServiceHolder {

    public static final ServiceHolder instance = new ServiceHolder();
    public ContactType contactType;
}
