/*
 * Returns the Ion-backed NetInterface, so callers depend only on the interface.
 */
package cn.com.jalmevan.net;

import cn.com.jalmevan.net.ion.IonNetInterface;

public class NetInterfaceFactory {

    public static NetInterface getNetInterface() {
        return IonNetInterface.get();
    }
}
