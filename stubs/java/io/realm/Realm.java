/*
 * Stand-in for Realm (io.realm.Realm). The real library needs its bytecode transformer and a native
 * store, neither of which can run here, so this is a plain in-memory store: one list of objects per
 * class per realm name, kept for the life of the process. Only the members this project calls exist.
 * Objects are stored by reference; insertOrUpdate replaces an equal object.
 */
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    private static final Map<String, Map<Class<?>, List<Object>>> STORES = new HashMap<>();

    private final Map<Class<?>, List<Object>> store;
    private boolean inTransaction;
    private boolean closed;

    private Realm(Map<Class<?>, List<Object>> store) {
        this.store = store;
    }

    /**
     * This is empty here; Realm's init loads its native library.
     */
    public static void init(Context context) {
    }

    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        Map<Class<?>, List<Object>> store = STORES.get(configuration.getRealmFileName());
        if (store == null) {
            store = new HashMap<>();
            STORES.put(configuration.getRealmFileName(), store);
        }
        return new Realm(store);
    }

    synchronized List<Object> table(Class<?> clazz) {
        List<Object> table = store.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            store.put(clazz, table);
        }
        return table;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        inTransaction = true;
    }

    public void commitTransaction() {
        inTransaction = false;
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } finally {
            commitTransaction();
        }
    }

    /**
     * No open transaction is needed here, while Realm throws IllegalStateException outside a write
     * transaction and matches by primary key, not equals.
     */
    public void insertOrUpdate(RealmModel object) {
        List<Object> table = table(object.getClass());
        synchronized (this) {
            int index = table.indexOf(object);
            if (index >= 0) {
                table.set(index, object);
            } else {
                table.add(object);
            }
        }
    }

    /**
     * The same stored objects come back, so changes to them reach the store; Realm returns
     * detached deep copies.
     */
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> results) {
        List<E> list = new ArrayList<>();
        for (E e : results) {
            list.add(e);
        }
        return list;
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
