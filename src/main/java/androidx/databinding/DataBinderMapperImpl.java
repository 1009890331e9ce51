package androidx.databinding;

/**
 * What the data-binding compiler generates for the app: DataBindingUtil's mapper, which hands the
 * app's layouts to WhosfanDataBinderMapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.ixretor.whosfan.WhosfanDataBinderMapper());
    }
}
