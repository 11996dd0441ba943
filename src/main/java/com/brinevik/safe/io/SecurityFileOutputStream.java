/*
 * Sends every write to native code through a handle opened on the named file, with the same locked
 * open, single release on close and finalize pattern as the input stream. The constructor first
 * creates missing parent directories and an empty file, so the native open finds a file already in
 * place.
 */
package com.brinevik.safe.io;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class SecurityFileOutputStream extends OutputStream {

	static{
		System.loadLibrary("yt_safe");
	}
	
	private long filePeer = 0;
	private final Object closeLock = new Object();
	private volatile boolean closed = false;
	public SecurityFileOutputStream(String file){
		synchronized (SecurityFileOutputStream.class) {
			File f = new File(file);
			if(f.getParentFile() != null && !f.getParentFile().exists()){
				f.getParentFile().mkdirs();
			}
			if(!f.exists()){
				try {
					f.createNewFile();
				} catch (IOException e) {
					// 不声明受检异常，原样抛出
					throw sneakyThrow(e);
				}
			}
			// This runs inside the same class lock as the file creation, so concurrent
			// constructors perform these steps one at a time.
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
	public void write(int oneByte) {
		writeByte(filePeer, oneByte);
	}
	
	@Override
	public void write(byte[] b) {
		writeBytes(filePeer, b, 0, b.length);
	}
	
	@Override
	public void write(byte[] data, int o, int l) {
		writeBytes(filePeer, data, o, l);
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
	private native void writeByte(long filePeer, int oneByte);
	private native void writeBytes(long filePeer, byte[] b, int off, int len);

	/**
	 * Casting to an unchecked type variable lets a checked IOException escape without a throws
	 * clause. The return type only lets callers write throw sneakyThrow(e).
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
