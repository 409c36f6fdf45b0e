/*
 * Sorts prop groups by ascending count; the constructor argument is ignored.
 */
package app.camera.filter;

import app.chat.item.PropGroup;

import java.util.Comparator;

public class ValueComparator implements Comparator<PropGroup> {

    public ValueComparator(Object manager) {}

    public int compare(PropGroup propGroup1, PropGroup propGroup2) {
        // For example, counts 7 and 2 give 5, so the group with count 2 comes first.
        return propGroup1.count - propGroup2.count;
    }
}
