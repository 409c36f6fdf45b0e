/*
 * Holds string values in a public map behind plain get and put, and the static fields name the
 * password and username keys.
 */
package co.weldania.xmpp.utils;

import java.util.HashMap;

public class KeyStorage {
    public static String PasswordKey = "password";
    public static String UsernameKey = "username";

    public HashMap<String,String> values = new HashMap<>();

    public String get(String key) {
        return values.get(key);
    }
    public void put(String key, String value) {
        values.put(key, value);
    }
}
