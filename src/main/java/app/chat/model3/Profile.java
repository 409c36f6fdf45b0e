/*
 * Holds only a display name. Both constructors keep just the name; the four-argument one catches
 * any parse failure of level or id, so null or non-numeric text never makes construction throw.
 */
package app.chat.model3;

import android.text.TextUtils;

public class Profile {
    public String name;

    public Profile(String name, OnlineState onlineState) {
        this.name = name;
    }

    public Profile(String name, String level, String id, String isFemaleKind) {
        this.name = name;
        // the parsed values are not kept
        try {
            Long.valueOf(level).longValue();
        } catch (Exception e) {
        }
        try {
            Integer.valueOf(id).intValue();
        } catch (Exception e) {
        }
        TextUtils.equals(isFemaleKind, "1");
    }

}
