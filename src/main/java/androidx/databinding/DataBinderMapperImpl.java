package androidx.databinding;

/**
 * The program's root mapper, which data binding looks up by name: the launcher's mapper and those it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    public DataBinderMapperImpl() {
        // Lookups this mapper cannot answer fall through to the launcher's mapper and its
        // dependencies.
        addMapper(new com.a13.launcher.DataBinderMapperImpl());
    }
}
