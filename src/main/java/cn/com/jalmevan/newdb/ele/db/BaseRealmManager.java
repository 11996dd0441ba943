/*
 * Keeps shopping-cart rows in Realm for one bean type, chosen by the subclass's type argument,
 * while the subclass supplies the column names. Most methods open a Realm from RealmUtils, narrow
 * the rows with getQuery, do their work, and close the Realm in a finally block. Every write runs
 * inside a transaction. Two methods use asynchronous queries instead: the Realm stays open and the
 * results wait in pendingResults until their change listener fires, which then closes the Realm.
 * Lists handed to callbacks are detached copies made with copyFromRealm.
 */
package cn.com.jalmevan.newdb.ele.db;

import android.text.TextUtils;

import cn.com.jalmevan.newdb.LoadDataCallBack;
import cn.com.jalmevan.newdb.RealmUtils;
import cn.com.jalmevan.utils.LogUtils;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmModel;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.lang.reflect.ParameterizedType;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public abstract class BaseRealmManager<T extends BaseRealmInterface & RealmModel>
        implements INewShopCartManager<T> {

    // Holds async results until their listener has run. By identity: results are lists whose
    // equals/hashCode follow their (still loading) contents.
    private final Set<RealmResults<T>> pendingResults =
            Collections.newSetFromMap(new IdentityHashMap<RealmResults<T>, Boolean>());

    public abstract String getShopcartGoodsIdColumn();

    public abstract String getBigCategoryIdColumn();

    /**
     * Reads the first type argument of the direct generic superclass, so this works only when the
     * concrete class extends BaseRealmManager with a concrete bean type; otherwise the cast to
     * ParameterizedType fails.
     */
    private Class<T> getBeanClass() {

        return (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public abstract String getBuyCountColumn();

    public abstract String getCheckedColumn();

    public abstract String getInnerCategoryIdColumn();


    @Override
    public int queryCount(String goodsId) {
        Realm realm = RealmUtils.getMigrateInstance();
        try {
            RealmResults<T> results = realm.where(getBeanClass())
                    .equalTo(getShopcartGoodsIdColumn(), goodsId).findAll();
            // Only the first matching row is read; a goods id with no stored row gives 0.
            if (results.isEmpty()) {
                return 0;
            }
            BaseRealmInterface result = results.first();
            return result.getBuyNum();
        } finally {
            realm.close();
        }

    }

    @Override
    public void add(T bean) {
        update(bean);
    }

    @Override
    public void minus(T bean) {
        update(bean);
    }

    @Override
    public void update(final T bean) {
        if (bean == null) {
            return;
        }
        // A positive buy count is written as a checked row stamped with the current time, and
        // insertOrUpdate overwrites any stored row for the same object. A count of 0 or less
        // deletes the row by goods id, so minus taking an item down to 0 removes it from the cart.
        if (bean.getBuyNum() > 0) {//有购买量就添加到购物车
            Realm realm = RealmUtils.getMigrateInstance();
            try {
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // These setters change the caller's bean itself, so it also ends up
                        // checked and time-stamped.
                        bean.setChecked(true);//添加到购物车时,默认为true
                        bean.setShopcartTime(System.currentTimeMillis());//添加时间
                        realm.insertOrUpdate(bean);
                        notifyTotalNumChanged();
                    }
                });
            } finally {
                realm.close();
            }

        } else {//没有购买量删除该条
            delGoods(bean.getShopcartGoodsId());
        }
    }

    @Override
    public double queryTotalPriceBigcategory(int bigCategoryId) {
        return queryTotalPrice(bigCategoryId, 0);
    }

    @Override
    public double queryTotalPriceBigcategoryAndInnerCategory(int bigCategoryId, int innerCategory) {
        return queryTotalPrice(bigCategoryId, innerCategory);
    }

    /**
     * An innerCategory of 0 adds no inner-category filter, which is how queryTotalPriceBigcategory
     * totals a whole big category.
     */
    private double queryTotalPrice(int bigCategoryId, int innerCategory) {
        Realm realm = RealmUtils.getMigrateInstance();
        try {
            // Only checked rows count. For example, rows with price 3.5 and count 2 plus price 1.0
            // and count 4 give 7.0 + 4.0 = 11.0.
            RealmResults<T> results = getQuery(realm, bigCategoryId, innerCategory, null)
                    .equalTo(getCheckedColumn(), true).findAll();
            if (results == null || results.isEmpty()) {
                return 0;
            }
            double totalPrice = 0.0;
            for (BaseRealmInterface result : results) {
                double price = result.getShopcartPrice();
                int buyCount = result.getBuyNum();
                totalPrice += buyCount * price;
            }
            return totalPrice;
        } finally {
            realm.close();
        }
    }


    @Override
    public void updateCheckedSupplier(int mBigcategroyId, boolean checked) {
        Realm realm = RealmUtils.getMigrateInstance();
        try {
            RealmResults<T> results = getQuery(realm, mBigcategroyId, 0, null).findAll();
            // Setting fields on managed results must happen inside a write transaction, so the
            // loop sits between begin and commit.
            realm.beginTransaction();
            for (BaseRealmInterface result : results) {
                result.setChecked(checked);
            }
            realm.commitTransaction();
        } finally {
            realm.close();
        }
    }

    @Override
    public void updateCheckedOfferType(int mBigcategoryId, int mOfferType, boolean checked) {
        Realm realm = RealmUtils.getMigrateInstance();
        try {
            // The offer type is matched against the inner category column.
            RealmResults<T> results = getQuery(realm, mBigcategoryId, mOfferType, null).findAll();
            realm.beginTransaction();
            for (BaseRealmInterface result : results) {
                result.setChecked(checked);
            }
            realm.commitTransaction();
        } finally {
            realm.close();
        }
    }

    @Override
    public void updateCheckedGoods(String offerId, boolean clicked) {
        Realm realm = RealmUtils.getMigrateInstance();
        try {
            // With both category ids 0, only the goods id narrows the query.
            RealmResults<T> results = getQuery(realm, 0, 0, offerId).findAll();
            realm.beginTransaction();
            for (BaseRealmInterface result : results) {
                result.setChecked(clicked);
            }
            realm.commitTransaction();
        } finally {
            realm.close();
        }

    }

    @Override
    public void delSupplierAndOfferType(int bigcategoryId, int innerCategroyId) {
        delGoodsSync(bigcategoryId, innerCategroyId, null);
    }

    @Override
    public void delSupplier(int bigcategoryId) {
        delGoodsSync(bigcategoryId, 0, null);
    }


    @Override
    public void delGoods(String goodId) {
        delGoodsSync(0, 0, goodId);
    }

    private void delGoodsSync(int bigCategoryId, int innerCategroyId, String goodsId) {
        Realm realm = RealmUtils.getMigrateInstance();
        try {
            // The rows are found first and then deleted together inside one transaction.
            RealmResults<T> results = getQuery(realm, bigCategoryId, innerCategroyId, goodsId).findAll();

            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    results.deleteAllFromRealm();
                    notifyTotalNumChanged();
                }
            });

        } finally {
            realm.close();
        }
    }

    @Override
    public boolean queryCheckedSupplier(int supplierId) {
        return queryChecked(supplierId, 0, null);
    }

    @Override
    public boolean queryCheckedOfferType(int bigCateggoryId, int innerCategoryId) {
        return queryChecked(bigCateggoryId, innerCategoryId, null);
    }

    @Override
    public boolean queryCheckedGoods(String goodsId) {
        return queryChecked(0, 0, goodsId);
    }

    /**
     * Returns true when the number of matching rows equals the number of checked ones. For
     * example, 3 rows with 2 checked gives false, and no matching rows gives 0 == 0, so true.
     */
    private boolean queryChecked(int bigCateggoryId, int innerCategoryId, String goodsId) {

        Realm realm = RealmUtils.getMigrateInstance();
        try {
            RealmQuery<T> query = getQuery(realm, bigCateggoryId, innerCategoryId, goodsId);
            long count = query.count();
            // The checked condition is added to the same query after the first count, so the first
            // count covers every matching row and the second only the checked ones.
            long checkedCount = query.equalTo(getCheckedColumn(), true).count();
            LogUtils.d(count + ",  " + checkedCount);
            if (count == checkedCount) {
                return true;
            }

            return false;
        } finally {
            realm.close();
        }
    }


    /**
     * Each argument that is 0, or an empty or null id, adds no condition, so (0, 0, null) matches
     * every row of the bean type.
     */
    private RealmQuery<T> getQuery(Realm realm, int bigcateggoryId, int innerCategoryId, String goodsId) {
        RealmQuery<T> query = realm.where(getBeanClass());
        if (bigcateggoryId != 0) {
            query.equalTo(getBigCategoryIdColumn(), bigcateggoryId);
        }

        if (innerCategoryId != 0) {
            query.equalTo(getInnerCategoryIdColumn(), innerCategoryId);
        }

        if (!TextUtils.isEmpty(goodsId)) {
            query.equalTo(getShopcartGoodsIdColumn(), goodsId);
        }


        return query;
    }

    @Override
    public void queryAllGoods(LoadDataCallBack<T> callBack) {

        if (callBack == null) {
            return;
        }
        Realm realm = RealmUtils.getMigrateInstance();

        try {
            // Only rows with a positive buy count are returned, sorted by big category and then by
            // inner category, both ascending.
            RealmResults<T> results = realm.where(getBeanClass()).greaterThan(getBuyCountColumn(), 0).findAll().sort(getBigCategoryIdColumn(),
                    Sort.ASCENDING, getInnerCategoryIdColumn(), Sort.ASCENDING);
            if (results == null || results.isEmpty()) {
                callBack.onDataEmpty();
                return;
            }
            // The rows are copied out of Realm because the finally block closes the Realm right
            // after the callback returns.
            callBack.onDataLoaded(realm.copyFromRealm(results));
        } finally {
            realm.close();
        }
    }

    @Override
    public void querySomeSupplierOfferGoods(int bigCategoryId, int innerCategoryId, final LoadDataCallBack<T> loadDataCallBack) {
        if (loadDataCallBack == null) {
            return;
        }
        // This Realm is not closed here; the change listener closes it once the asynchronous
        // result has been delivered.
        final Realm realm = RealmUtils.getMigrateInstance();
        // Unlike getQuery, the inner category is always matched, so an id of 0 matches only rows
        // whose inner category is 0.
        final RealmResults<T> results = realm.where(getBeanClass()).greaterThan(getBuyCountColumn(), 0)//BuyCount>0的
                .equalTo(getBigCategoryIdColumn(), bigCategoryId)
                .equalTo(getInnerCategoryIdColumn(), innerCategoryId)
                .equalTo(getCheckedColumn(), true)
                .findAllAsync();
        // Keeps the results reachable until the listener below has run.
        pendingResults.add(results);

        results.addChangeListener(new RealmChangeListener<RealmResults<T>>() {
            @Override
            public void onChange(RealmResults<T> element) {
                // The listeners are removed first so the callback fires only for the first loaded
                // result.
                element.removeAllChangeListeners();//先回收监听器，再判断结果
                pendingResults.remove(results);
                if (element == null || element.isEmpty()) {
                    loadDataCallBack.onDataEmpty();
                    realm.close();
                    return;
                }
                loadDataCallBack.onDataLoaded(realm.copyFromRealm(element));
                realm.close();
            }
        });
    }

    @Override
    public int queryAllGoodsCount() {
        Realm realm = RealmUtils.getMigrateInstance();

        try {
            // Adds up the buy counts, not the number of rows; for example, two rows with counts 2
            // and 3 give 5.
            RealmResults<T> results = realm.where(getBeanClass()).greaterThan(getBuyCountColumn(), 0).findAll();
            if (results.isEmpty()) {
                return 0;
            }
            int totalNum = 0;
            for (T result : results) {
                totalNum += result.getBuyNum();
            }
            return totalNum;
        } finally {
            realm.close();
        }
    }

    /**
     * Called after each insert or delete made in this class.
     */
    private void notifyTotalNumChanged() {
    }

    @Override
    public void delAllGoods() {

        final Realm realm = RealmUtils.getMigrateInstance();

        // Loads every row of the bean type asynchronously; the listener then deletes them all in a
        // transaction and closes the Realm.
        final RealmResults<T> westfoods = realm.where(getBeanClass()).findAllAsync();
        pendingResults.add(westfoods);

        westfoods.addChangeListener(new RealmChangeListener<RealmResults<T>>() {
            @Override
            public void onChange(RealmResults<T> element) {
                realm.beginTransaction();
                element.deleteAllFromRealm();
                realm.commitTransaction();
                notifyTotalNumChanged();
                //移除监听事件
                westfoods.removeAllChangeListeners();
                pendingResults.remove(westfoods);
                realm.close();
            }
        });
    }
}
