package cn.com.jalmevan.newdb.ele.db;

import cn.com.jalmevan.newdb.LoadDataCallBack;

import io.realm.RealmModel;

public interface INewShopCartManager<T extends BaseRealmInterface & RealmModel> {

    /**
     * 根据商品id查询商品的数量
     * @return 返回0表示没有，大于0是数量
     */
    int queryCount(String offerId);

    /**
     * Stores the bean as given; the caller sets the new count first.
     */
    void add(T addBean);

    /**
     * Same as add; a count of 0 or less removes the row.
     */
    void minus(T minusBean);

    /**
     * 更新或添加购物车
     */
    void update(T element);

    /**
     * 根据当前的一级分类,返回该分类下的商品总价格 ,只算上checke为true的类别和商品
     * @param mBigcategroyId
     */
    double queryTotalPriceBigcategory(int mBigcategroyId);
    /**
     * 根据当前的一级分类,二级分类返回该二级分类下的商品总价格 ,只算上checke为true的类别和商品
     * @param mBigcategroyId
     * @param mInnerCategroyId
     */
    double queryTotalPriceBigcategoryAndInnerCategory(int mBigcategroyId,int mInnerCategroyId);




    /**
     * 更新该一级菜单下所有商品的标记状态,即实现全选状态
     * @param supplierId
     * @param clicked 全选的状态
     */
     void updateCheckedSupplier(int supplierId,boolean clicked);
    /**
     * 更新该二级菜单下所有商品的标记状态,即实现全选与反选状态 clicked=true 全选,clicked=false 反选
     * @param bigCategoryId
     * @param offerType
     * @param clicked
     */
     void updateCheckedOfferType(int bigCategoryId,int offerType,boolean clicked);
   /**
     * 更新该商品的标记状态,即实现单选与反选状态 clicked=true 单选,clicked=false 反选
     * @param offerId
     * @param clicked
     */
    void updateCheckedGoods(String offerId,boolean clicked);

    /**
     * 删除所选的二级分类的商品数据
     * @param mBigcategroyId
     * @param mInnerCategroyId
     */
    void delSupplierAndOfferType(int mBigcategroyId,int mInnerCategroyId);
    /**
     * 删除所选的一级分类的商品数据
     * @param mBigcategroyId
     */
    void delSupplier(int mBigcategroyId);
    /**
     * 删除所选商品的商品数据
      */
    void delGoods(String offerId);



    /**
     * 判断一级分类下所有商品是否处于checked=true状态
     * @param mBigcategroyId
     * @return 返回true表示商品都是处于点击状态
     */
    boolean queryCheckedSupplier(int mBigcategroyId);

    /**
     * 判断二级分类下所有商品是否处于checked=true状态
     * @param mBigcategoryId
     * @param mInnerCategryId
     */
    boolean queryCheckedOfferType(int mBigcategoryId,int mInnerCategryId);

    /**
     * 判断指定的一个商品是否处于checked=true状态
     * @param offerId
     */
    boolean queryCheckedGoods(String offerId);

    /**
     * 获取购物车所有的商品数据
     */
    void queryAllGoods(LoadDataCallBack<T> callBack);

    /**
     * 根据一级菜单id和二级菜单id获取对应的商品集合
     * @param supplierId
     * @param offerType
     */
    void querySomeSupplierOfferGoods(int supplierId, int offerType,LoadDataCallBack<T> loadDataCallBack);

    int queryAllGoodsCount();

    void delAllGoods();

}
