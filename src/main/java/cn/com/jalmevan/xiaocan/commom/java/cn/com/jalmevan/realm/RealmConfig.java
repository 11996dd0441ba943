/*
 * Initialises Realm once with the application context, so no Activity context is held.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.realm;

import android.content.Context;

import io.realm.Realm;

public class RealmConfig {
    public static void init(Context context){
        Realm.init(context.getApplicationContext());
    }
}
