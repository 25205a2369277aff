package androidx.databinding;

/** What the data-binding compiler would generate: the app's mapper joined to the runtime's. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.mo.cac.DataBinderMapperImpl());
    }
}
