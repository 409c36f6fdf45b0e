/*
 * Sorts props by ascending priority; the constructor argument is ignored.
 */
package app.camera.filter;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

import java.util.Comparator;

//道具的优先级
public class PropPriorityComparator implements Comparator<VCProto.VPBProp> {

    public PropPriorityComparator(Object manager) {}

    public int compare(VCProto.VPBProp prop1, VCProto.VPBProp prop2) {
        // For example, priorities 2 and 2 give 0, so such props compare as equal.
        return prop1.priority - prop2.priority;
    }
}
