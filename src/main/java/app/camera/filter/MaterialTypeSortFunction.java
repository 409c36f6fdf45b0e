/*
 * Rx mapping step that turns a material type into its list of materials, sorted by a priority
 * comparator.
 */
package app.camera.filter;

import app.main.core.module.util.ChatHelper;
import com.galtavik.happy.model.MaterialType;
import com.galtavik.happy.module.api.protocol.nano.VCProto;

import java.util.Collections;
import java.util.List;

import io.reactivex.functions.Function;

public final class MaterialTypeSortFunction implements Function {
    @Override
    public Object apply(Object o) throws Exception {
        MaterialType type = (MaterialType) o;
        List<VCProto.Material> filterMaterials = ChatHelper.getMaterialsByType(type);
        // Collections.sort reorders the returned list itself, and that same list object is emitted
        // downstream.
        Collections.sort(filterMaterials, new MaterialPriorityComparator(null));
        return filterMaterials;
    }
}
