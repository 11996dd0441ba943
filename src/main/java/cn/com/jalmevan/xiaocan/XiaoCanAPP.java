/*
 * Application start-up: onCreate publishes the instance first, then runs the debug set-up and the
 * pay module's environment, in that order.
 */
package cn.com.jalmevan.xiaocan;

import android.app.Application;

import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.InitUtils;
import cn.com.raldato.spdbpay.Engine;

/**
 * The merchant app's Application. It holds the instance that the static helpers reach through
 * getInstance(), and runs the start-up of InitUtils with the debug switch of Config; the parts that
 * need the privacy rule to be accepted wait inside InitUtils for AppSettingUtils.getHasReadRule().
 */
public class XiaoCanAPP extends Application {
    /**
     * Static so helpers without a Context can reach the application; set once in onCreate.
     */
    private static XiaoCanAPP instance;

    /**
     * Null until onCreate has run.
     */
    public static XiaoCanAPP getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first: InitUtils.setDebug reads the instance back through getInstance().
        instance = this;
        InitUtils.setDebug(Config.isDebug);
        // The bank pay module keeps the application for PayHelper's Engine.launchStage.
        Engine.initEnvironment(this, Config.isDebug, null);
    }
}
