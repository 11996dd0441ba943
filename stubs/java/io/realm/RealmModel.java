/*
 * Stand-in for Realm's io.realm.RealmModel (Realm's bytecode transformer and native store can't run here);
 * part of a plain in-memory stand-in holding only the members this project calls.
 */
package io.realm;

public interface RealmModel {
}
