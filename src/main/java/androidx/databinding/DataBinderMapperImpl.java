package androidx.databinding;

/**
 * The app's merged mapper, which DataBindingUtil loads by this name: it hands each layout to the
 * mapper of the package that owns it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.alvorio.lib_base.DataBinderMapperImpl());
  }
}
