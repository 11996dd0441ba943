/*
 * Stand-in for Realm's io.realm.RealmChangeListener (in-memory stand-in, see Realm.java).
 */
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T element);
}
