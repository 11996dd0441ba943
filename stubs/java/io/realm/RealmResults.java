/*
 * Stand-in for Realm's io.realm.RealmResults (in-memory stand-in, see Realm.java): a snapshot list;
 * a change listener is called once on the main thread with the results, as after an async query loads.
 */
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {
    private final Realm realm;
    private final List<E> list;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new ArrayList<>();

    RealmResults(Realm realm, List<E> list) {
        this.realm = realm;
        this.list = list;
    }

    @Override
    public E get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    public E first() {
        return list.get(0);
    }

    public RealmResults<E> sort(String field1, Sort order1, String field2, Sort order2) {
        List<E> sorted = new ArrayList<>(list);
        Collections.sort(sorted, comparator(field1, order1).thenComparing(comparator(field2, order2)));
        return new RealmResults<>(realm, sorted);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Comparator<E> comparator(final String field, final Sort order) {
        Comparator<E> comparator = (a, b) -> {
            Comparable va = (Comparable) RealmQuery.read(a, field);
            Comparable vb = (Comparable) RealmQuery.read(b, field);
            if (va == null || vb == null) {
                return va == null ? (vb == null ? 0 : -1) : 1;
            }
            return va.compareTo(vb);
        };
        return order == Sort.DESCENDING ? comparator.reversed() : comparator;
    }

    /**
     * This works outside a transaction, where Realm would throw IllegalStateException.
     */
    public boolean deleteAllFromRealm() {
        if (list.isEmpty()) {
            return false;
        }
        for (E e : list) {
            List<Object> table = realm.table(e.getClass());
            synchronized (realm) {
                table.remove(e);
            }
        }
        list.clear();
        return true;
    }

    /**
     * Realm calls the listener again after every change that touches the results, on the thread
     * that registered it; here it runs only once.
     */
    public void addChangeListener(final RealmChangeListener<RealmResults<E>> listener) {
        listeners.add(listener);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listeners.contains(listener)) {
                listener.onChange(RealmResults.this);
            }
        });
    }

    public void removeAllChangeListeners() {
        listeners.clear();
    }
}
