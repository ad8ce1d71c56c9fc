package androidx.databinding;

/**
 * The app's entry mapper, which the data binding runtime looks up by this class name: it merges
 * the mapper of the app's own layouts (and, through it, the dependencies it collects).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Lookups for the app's own layouts are answered through this mapper.
   */
  DataBinderMapperImpl() {
    addMapper(new com.calvovan.parkingandbici.DataBinderMapperImpl());
  }
}
