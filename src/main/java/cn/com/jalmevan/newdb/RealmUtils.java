/*
 * Opens the app's Realm file at schema version 3; on a schema change the stored data is deleted
 * instead of migrated, and callers must close each instance.
 */
package cn.com.jalmevan.newdb;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class RealmUtils {
    public static Realm getMigrateInstance() {

        RealmConfiguration configuration = new RealmConfiguration
                .Builder()
                .schemaVersion(3)//设置版本号
                .deleteRealmIfMigrationNeeded()

                .name("Jalmevan.realm")
                .build();
        return Realm.getInstance(configuration);
    }
}
