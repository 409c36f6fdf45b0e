/*
 * Sorts protocol materials by ascending priority; the constructor argument is ignored.
 */
package app.camera.filter;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

import java.util.Comparator;

//素材优先级排序
public class MaterialPriorityComparator implements Comparator<VCProto.Material> {

    public MaterialPriorityComparator(Object manager) {}

    public int compare(VCProto.Material material1, VCProto.Material material2) {
        // For example, priorities 1 and 4 give -3, so the material with priority 1 comes first.
        return material1.priority - material2.priority;
    }
}
