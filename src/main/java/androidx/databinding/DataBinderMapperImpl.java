package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name. A Gradle build generates it: it merges the app's
 * own mapper, which also brings in the base adapters' mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.galtavik.happy.DataBinderMapperImpl());
    }
}
