/*
 * Sorts material items by ascending cost; the constructor argument is ignored.
 */
package app.camera.filter;

import app.chat.item.MaterialItem;

import java.util.Comparator;

public class ItemOrderComparator implements Comparator<MaterialItem> {
    public ItemOrderComparator(Object manager) {}

    @Override
    public int compare(MaterialItem item1, MaterialItem item2) {
        // For example, costs 3 and 5 give -2, so the item costing 3 comes first.
        return item1.cost - item2.cost;
    }
}
