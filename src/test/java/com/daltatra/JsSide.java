/*
 * A ReactApplicationContext for JVM tests that always reports an active instance and records
 * device events. Every JavaScript module request gets a proxy that appends emit arguments to
 * events in order, so tests read events by index. module builds native modules from
 * MainApplication's AlyMerchantPackage and returns the one with the given JS name, already
 * initialised. promise turns a two-slot array into the result of a call, and ShadowArguments lets
 * event payloads be read back as plain maps.
 */
package com.daltatra;

import android.content.Context;

import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The JavaScript side of React Native for tests: its engine (Hermes) is native code that the JVM
 * can't run, so this React context stands for a running instance and keeps the device events that
 * native code emits to JS. The modules come from the packages that MainApplication hands to React
 * Native, created as React Native creates them.
 */
public class JsSide extends ReactApplicationContext {

    /** Each emitted device event: its name and its payload. */
    public final List<Object[]> events = new ArrayList<>();

    public JsSide(Context context) {
        super(context);
    }

    @Override
    public boolean hasActiveReactInstance() {
        // Always true, so code that checks for a live instance before emitting goes on to
        // getJSModule.
        return true;
    }

    @Override
    public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        // Each JS module interface gets a dynamic proxy. An emit call stores its raw argument
        // array (event name at [0], payload at [1]); every other method is dropped and returns
        // null.
        return jsInterface.cast(Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[]{jsInterface},
                (proxy, method, args) -> {
                    if ("emit".equals(method.getName())) {
                        events.add(args);
                    }
                    return null;
                }));
    }

    /** The module that the app's package registers under the given JS name, as React Native creates it. */
    @SuppressWarnings("unchecked")
    public <T extends NativeModule> T module(MainApplication app, String name) throws Exception {
        // getPackages is not public on ReactNativeHost, so reflection reaches the same package
        // list that the host hands React Native.
        Method getPackages = ReactNativeHost.class.getDeclaredMethod("getPackages");
        getPackages.setAccessible(true);
        for (ReactPackage reactPackage : (List<ReactPackage>) getPackages.invoke(app.getReactNativeHost())) {
            // Only AlyMerchantPackage is searched; modules from any other package are never
            // returned.
            if (!(reactPackage instanceof AlyMerchantPackage)) {
                continue;
            }
            for (NativeModule module : reactPackage.createNativeModules(this)) {
                if (name.equals(module.getName())) {
                    // initialize runs before the module is handed out, as React Native does before
                    // first use.
                    module.initialize();
                    return (T) module;
                }
            }
        }
        // When no module matches, the test fails here instead of receiving null.
        throw new AssertionError("no module " + name);
    }

    /** A JS promise: [0] is "resolve" or "reject", [1] the value or the code. */
    public static Promise promise(Object[] result) {
        return (Promise) Proxy.newProxyInstance(Promise.class.getClassLoader(), new Class<?>[]{Promise.class},
                (proxy, method, args) -> {
                    // Whichever Promise method is called, its name goes in [0] and its first
                    // argument (the resolve value or the reject code) goes in [1], or null when
                    // the call has no arguments. A later call overwrites an earlier one.
                    result[0] = method.getName();
                    result[1] = args == null ? null : args[0];
                    return null;
                });
    }

    /** Arguments.createMap() makes a map in native memory (libreactnativejni); here the JVM's own. */
    @Implements(Arguments.class)
    public static class ShadowArguments {
        @Implementation
        public static WritableMap createMap() {
            // JavaOnlyMap is both writable and readable, so tests can read payloads back through
            // ReadableMap.
            return new JavaOnlyMap();
        }
    }
}
