/*
 * Orders materials by ascending priority.
 */
package app.camera.filter;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

import java.util.Comparator;

public class MaterialPriorityComparator2 implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        VCProto.Material material1 = (VCProto.Material) o1;
        VCProto.Material material2 = (VCProto.Material) o2;
        int result = 0;
        try {
            // Subtraction is negative when the first priority is lower; for example 3 and 7 give
            // -4, so the first sorts earlier.
            result = material1.priority - material2.priority;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
