package androidx.databinding;

/**
 * DataBindingUtil's static initializer does `new androidx.databinding.DataBinderMapperImpl()`, and
 * the databinding-runtime AAR does not contain that class: the application must ship it (AGP
 * generates exactly this). It registers the app's own mapper, which pulls in its dependencies'
 * mappers through collectDependencies().
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.ixnevo.earbuds.DataBinderMapperImpl());
  }
}
