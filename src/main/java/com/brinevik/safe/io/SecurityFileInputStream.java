/*
 * Serves the named file as an InputStream whose bytes come from native reads, keyed by the handle
 * that open returns. close marks the stream closed under closeLock before freeing the handle, so
 * repeated or concurrent close calls release it only once, and finalize closes a stream left open.
 */
package com.brinevik.safe.io;

import java.io.InputStream;

public class SecurityFileInputStream extends InputStream {

	static{
		System.loadLibrary("yt_safe");
	}
	
	/**
	 * Native handle, or zero when none is held.
	 */
	private long filePeer = 0;
	private final Object closeLock = new Object();
	private volatile boolean closed = false;
	
	public SecurityFileInputStream(String file){
		synchronized (SecurityFileInputStream.class) {
			filePeer = open(file);
		}	
	}
	
	@Override
	public void close() {
		synchronized (closeLock) {
			if(closed)
				return;
			
			closed = true;
		}
		if(filePeer != 0){
			close(filePeer);
			filePeer = 0;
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
	protected void finalize(){
		try {
			close();
		} finally {
			try {
				super.finalize();
			} catch (Throwable t) {
				throw new AssertionError(t);
			}
		}
	}
	
	
	private native synchronized long open(String file);
	private native synchronized void close(long filePeer);
	private native int readByte(long filePeer);
	private native int readBytes(long filePeer, byte[] data, int off, int len);
}
