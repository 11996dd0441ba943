package cn.com.jalmevan.base.adapter.recyclerview;

/**
 * 如果想要实现不同的 item 效果，扩展 ViewHolder 实现此接口
 *
 */
public interface MultiItemTypeSupport<T>
{
    /**
     * 根据 item 类型返回需要显示的布局
     */
    int getLayoutId(int itemType);

    /**
     * 根据数据源 position 返回需要显示的 item view 类型，这里最好以 layout 的 id 来区分，并以此为依据返回 view 类型，
     * 此方法主要应用于 RecyclerView.getItemViewType(int)
     */
    int getItemViewType(int position, T t);
}
