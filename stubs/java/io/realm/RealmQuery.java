/*
 * Stand-in for Realm's io.realm.RealmQuery (in-memory stand-in, see Realm.java): conditions are
 * ANDed and read the named field of each stored object by reflection.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmModel> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Condition> conditions = new ArrayList<>();

    private interface Condition {
        boolean test(Object value);
    }

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(final String field, final String value) {
        return add(field, v -> value == null ? v == null : value.equals(v));
    }

    public RealmQuery<E> equalTo(final String field, final Integer value) {
        return add(field, v -> v instanceof Number && value != null ? ((Number) v).longValue() == value : v == value);
    }

    public RealmQuery<E> equalTo(final String field, final Boolean value) {
        return add(field, v -> value == null ? v == null : value.equals(v));
    }

    public RealmQuery<E> greaterThan(final String field, final int value) {
        return add(field, v -> v instanceof Number && ((Number) v).doubleValue() > value);
    }

    private RealmQuery<E> add(final String field, final Condition condition) {
        conditions.add(object -> condition.test(read(object, field)));
        return this;
    }

    static Object read(Object object, String name) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("no field " + name + " in " + object.getClass());
    }

    /**
     * The list is fixed when built, so later inserts never show in it, unlike Realm's live
     * results, which update after each commit.
     */
    public RealmResults<E> findAll() {
        List<E> list = new ArrayList<>();
        List<Object> table = realm.table(clazz);
        synchronized (realm) {
            for (Object object : table) {
                boolean match = true;
                for (Condition condition : conditions) {
                    if (!condition.test(object)) {
                        match = false;
                        break;
                    }
                }
                if (match) {
                    list.add(clazz.cast(object));
                }
            }
        }
        return new RealmResults<>(realm, list);
    }

    /**
     * The query runs at once on the calling thread, unlike Realm, which returns at once and loads
     * async results in the background.
     */
    public RealmResults<E> findAllAsync() {
        return findAll();
    }

    public long count() {
        return findAll().size();
    }
}
