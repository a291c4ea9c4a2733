package androidx.databinding;

/**
 * The merged mapper the data-binding compiler generates for an app: DataBindingUtil instantiates
 * it by name. It adds the app's own mapper, which in turn names the library's adapters mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.fenletia.jfw2.DataBinderMapperImpl());
    }
}
