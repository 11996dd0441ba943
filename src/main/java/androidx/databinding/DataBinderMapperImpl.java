/*
 * Fills the merged mapper when it is constructed. One mapper instance is created directly and a
 * second is registered by package name, so a layout lookup consults both.
 */
package androidx.databinding;

/**
 * The data binding compiler of an Android build writes this class for the app; it stands here in its
 * generated form. DataBindingUtil creates it and asks each mapper added here, and the mappers they
 * collect, for the binding of a layout. The app's mapper is added by its package name (the runtime
 * appends ".DataBinderMapperImpl"), as a build adds a feature's, so that the common library runs with
 * or without the app's classes.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new cn.com.jalsatra.DataBinderMapperImpl());
    addMapper("cn.com.jalmevan.xiaocan");
  }
}
