/*
 * Serves an asset file as an InputStream through the native yt_safe library. The constructor
 * stores a native handle in filePeer, each read passes that handle to a native call, and close
 * releases it. Opening runs under the class lock. closeLock and the volatile closed flag let only
 * the first close release the handle, and finalize calls close so an unclosed stream still frees
 * it.
 */
package com.brinevik.safe.io;

import android.content.Context;

import java.io.InputStream;

/**
 * 用于读取assets目录下的资源
 */

public class AssetFileInputStream extends InputStream {

    static {
        System.loadLibrary("yt_safe");
    }

    /**
     * Zero means no native handle is held; close resets it to zero after releasing it.
     */
    private long filePeer = 0;
    private final Object closeLock = new Object();
    private volatile boolean closed = false;

    public AssetFileInputStream(Context context, String assetFileName) {
        synchronized (AssetFileInputStream.class) {
            filePeer = open(context, assetFileName);
        }
    }

    @Override
    public int read() {
        return readByte(filePeer);
    }

    @Override
    public int read(byte[] data) {
        return readBytes(filePeer, data, 0, data.length);
    }

    @Override
    public int read(byte[] data, int o, int l) {
        return readBytes(filePeer, data, o, l);
    }

    @Override
    public void close() {
        synchronized (closeLock) {
            if (closed)
                return;

            closed = true;
        }
        if (filePeer != 0) {
            close(filePeer);
            filePeer = 0;
        }
    }

    @Override
    protected void finalize() {
        try {
            close();
        } finally {
            try {
                super.finalize();
            } catch (Throwable e) {
                throw new AssertionError(e);
            }
        }
    }

    private native synchronized long open(Context context, String file);

    private native synchronized void close(long filePeer);

    private native int readByte(long filePeer);

    private native int readBytes(long filePeer, byte[] data, int off, int len);
}
