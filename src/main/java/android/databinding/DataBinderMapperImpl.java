package android.databinding;

/**
 * The app's generated mapper, created by DataBindingUtil: it merges the app module's mapper with
 * the mappers of its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // addMapper also registers every mapper that this one returns from collectDependencies.
    addMapper(new com.quatevio.xiaoxin.DataBinderMapperImpl());
  }
}
