/*
 * Orders MaterialGroup items by ascending index; a group with index 2 sorts before one with index
 * 5.
 */
package app.camera.filter;

import app.chat.item.MaterialGroup;

import java.util.Comparator;

public class MaterialOrderComparator implements Comparator<MaterialGroup> {
    public MaterialOrderComparator(ListForwarder listForwarder) {
    }

    @Override
    public int compare(MaterialGroup materialGroup, MaterialGroup materialGroup2) {
        return materialGroup.index - materialGroup2.index;
    }
}
