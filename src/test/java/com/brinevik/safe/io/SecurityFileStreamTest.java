/*
 * Round-trips data in both directions between EncryptFile and the yt_safe streams. In one test
 * EncryptFile writes and SecurityFileInputStream reads; in the other SecurityFileOutputStream
 * writes and EncryptFile.decryptFile reads. Both tests expect the output to be exactly 64 * 3 =
 * 192 bytes longer than the plaintext, so the ciphertext body keeps the plaintext length.
 * Single-byte calls are mixed with offset array calls, so position handling across block
 * boundaries is exercised.
 */
package com.brinevik.safe.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.brinevik.safe.encrypt.EncryptFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Random;

/** yt_safe 的流与 EncryptFile 读写同一种文件格式（文件头为密钥） */
@RunWith(RobolectricTestRunner.class)
public class SecurityFileStreamTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** 跨过几个 1024 字节的块，长度为奇数 */
    private static byte[] plain() {
        // 2 * 1024 + 517 = 2565 bytes, which is two full blocks plus an odd tail. The fixed seed
        // gives the same data on every run.
        byte[] data = new byte[2 * 1024 + 517];
        new Random(4).nextBytes(data);
        return data;
    }

    @Test
    public void encryptFileReadsBackThroughSecurityFileInputStream() throws Exception {
        byte[] data = plain();
        File in = tmp.newFile("plain.bin");
        Files.write(in.toPath(), data);
        // The safe folder does not exist yet, so the test relies on encryptFile creating the
        // parent directories.
        File out = new File(tmp.getRoot(), "safe/plain.bin.enc");
        EncryptFile.encryptFile(in.getPath(), out.getPath());
        assertEquals(64 * 3 + data.length, out.length());

        SecurityFileInputStream stream = new SecurityFileInputStream(out.getPath());
        ByteArrayOutputStream read = new ByteArrayOutputStream();
        // One single-byte read first shifts every later array read off the block boundaries.
        read.write(stream.read());
        byte[] buf = new byte[700];
        int n;
        // Each read lands at offset 3 of a 700-byte buffer with at most 600 bytes per call, so the
        // stream must honour both off and len. The remaining 2564 bytes take at least five calls.
        while ((n = stream.read(buf, 3, 600)) != -1) {
            read.write(buf, 3, n);
        }
        // After the array read returns -1, the single-byte read must also report end of stream.
        assertEquals(-1, stream.read());
        stream.close();
        assertArrayEquals(data, read.toByteArray());
    }

    @Test
    public void securityFileOutputStreamWritesWhatDecryptFileReads() throws Exception {
        byte[] data = plain();
        File out = new File(tmp.getRoot(), "safe/written.enc");
        SecurityFileOutputStream stream = new SecurityFileOutputStream(out.getPath());
        stream.write(data[0]);
        // After the single-byte write, chunks from offset 1 are 700, 700, 700 and 464 bytes, and 1
        // + 2100 + 464 = 2565.
        for (int off = 1; off < data.length; off += 700) {
            stream.write(data, off, Math.min(700, data.length - off));
        }
        stream.close();
        // The length is checked only after close, so nothing still held by the stream is missed.
        assertEquals(64 * 3 + data.length, out.length());

        File back = new File(tmp.getRoot(), "back.bin");
        EncryptFile.decryptFile(out.getPath(), back.getPath());
        assertArrayEquals(data, Files.readAllBytes(back.toPath()));
    }
}
