package android.databinding;

/**
 * The app's generated mapper, created by DataBindingUtil: it merges the modules' mappers (each
 * also brings the mappers of its dependencies).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.quatevio.xiaoxin.commonlibrary.DataBinderMapperImpl());
    addMapper(new com.netease.nim.uikit.DataBinderMapperImpl());
  }
}
