package cn.com.jalsatra;

/**
 * The variable ids of this library's bindings, as a data binding build writes them; the ids match
 * the names in DataBinderMapperImpl's InnerBrLookup.
 */
public class BR {
  public static final int _all = 0;

  public static final int data = 1;
}
