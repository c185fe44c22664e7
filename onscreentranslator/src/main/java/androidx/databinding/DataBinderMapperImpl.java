package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name, as the data binding compiler writes it for the
 * app: it merges the app's own mapper (which hands on to the baseAdapters mapper).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Layouts the added mapper doesn't know get no binding from DataBindingUtil.
    addMapper(new com.gartevia.onscreentranslator.DataBinderMapperImpl());
  }
}
