/*
 * Lets DataBindingUtil reach the app module's generated mapper by registering it once, when the
 * constructor runs.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: the app's own mapper, which collects the library and feature
 * module mappers as its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.dormelin.ixdarix.DataBinderMapperImpl());
  }
}
