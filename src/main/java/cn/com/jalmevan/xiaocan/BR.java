/*
 * Only constants: each binding variable name gets a fixed int id, with _all as id 0.
 */
package cn.com.jalmevan.xiaocan;

/**
 * The variable ids of the app's bindings, as a data binding build writes them; the ids match the
 * names in DataBinderMapperImpl's InnerBrLookup.
 */
public class BR {
  public static final int _all = 0;

  public static final int bean = 1;

  public static final int data = 2;
}
