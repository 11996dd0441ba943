/*
 * Base for tests that start a MerchantServer: they keep it in server, and it is stopped after each
 * test unless setup failed first.
 */
package cn.com.jalmevan.xiaocan;

import org.junit.After;

import standin.MerchantServer;

/** A test against the stand-in server: the server it starts in server is stopped after each test. */
public abstract class ServerTest {
    protected MerchantServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }
}
