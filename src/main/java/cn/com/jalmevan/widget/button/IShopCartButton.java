package cn.com.jalmevan.widget.button;

public interface IShopCartButton {

    /**
     * Total value meaning unlimited stock; ShopCartButton leaves add enabled when the total equals
     * this.
     */
    int MAX_STOCK = -1;

    /**
     * 获取最大总数量（库存数量）
     *
     * @return 总数量
     */
    int getTotalNum();

    /**
     * 商品当前数量
     */
    int getCurrentNum();

    /**
     * 往购物车添加商品
     *
     * @return true ：添加成功，false：添加失败；
     */
    boolean addOne();

    /**
     * 往购物车减少1个商品
     *
     * @return true ：成功，false：失败
     */
    boolean removeOne();
}
