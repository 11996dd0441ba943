/*
 * Encrypts and decrypts files with a key-driven byte permutation. The key's bytes, then every
 * unused byte value in ascending order, fill a 256-entry table read as a 16x16 grid, and each pair
 * of input bytes is rewritten by its grid positions. With no key, encryptFile writes a fresh
 * 192-byte key as a plain header and decryptFile reads it back, and both then run the same
 * cipherFile pass.
 */
package com.brinevik.safe.encrypt;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.SecureRandom;

public class EncryptFile {
	private static final SecureRandom RANDOM = new SecureRandom();

	/**
	 * 加密文件
	 * @param input
	 * @param out
	 */
	public static void encryptFile(String input, String out) {
		encryptFile(input, out, null);
	}

	/**
	 * 加密文件
	 *
	 * @param input
	 * @param out
	 * @param key 密钥（为空时随机生成并写入密文文件头部）
	 */
	public static void encryptFile(String input, String out, byte[] key) {
		try {
			FileInputStream iFile = new FileInputStream(input);
			File fileOut = new File(out);
			if (!fileOut.exists()) {
				File f = fileOut.getParentFile();
				if (f != null && !f.exists()) {
					f.mkdirs();
				}
				fileOut.createNewFile();
			}
			FileOutputStream oFile = new FileOutputStream(fileOut);
			// Only a null key produces a header, so a file must be decrypted in the same mode,
			// with or without an explicit key, that encrypted it.
			if (key == null) {
				key = getKey(iFile, oFile, true);
			}
			cipherFile(iFile, oFile, key);
			iFile.close();
			oFile.close();
		} catch (FileNotFoundException e) {
			throw new RuntimeException(e);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * 解密文件
	 * @param input
	 * @param out
	 */
	public static void decryptFile(String input, String out) {
		decryptFile(input, out, null);
	}

	/**
	 * 解密文件
	 * @param input
	 * @param out
	 * @param key  密钥（可设置为空，密钥在文件头自动获取）
	 */
	public static void decryptFile(String input, String out, byte[] key) {
		try {
			FileInputStream iFile = new FileInputStream(input);
			File fileOut = new File(out);
			if (!fileOut.exists()) {
				File f = fileOut.getParentFile();
				if (f != null && !f.exists()) {
					f.mkdirs();
				}
				fileOut.createNewFile();
			}
			FileOutputStream oFile = new FileOutputStream(fileOut);
			if (key == null) {
				key = getKey(iFile, oFile, false);
			}
			cipherFile(iFile, oFile, key);
			iFile.close();
			oFile.close();
		} catch (FileNotFoundException e) {
			throw new RuntimeException(e);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Key bytes must be distinct and at most 256 long. sbox maps grid position to byte and tmpSbox
	 * is its inverse, so a duplicate would break the permutation.
	 */
	private static void cipherFile(FileInputStream iFile, FileOutputStream oFile, byte[] key) {
		try {
			byte sbox[] = new byte[256];
			byte tmpSbox[] = new byte[256];
			int flag[] = new int[256];
			int i = 0, j = 0;
			for (i = 0; i < 256; i++) {
				flag[i] = i;
			}
			for (i = 0; i < key.length; i++) {
				sbox[i] = key[i];
				tmpSbox[sbox[i] >= 0 ? sbox[i] : sbox[i] + 256] = (byte) i;
				flag[key[i] >= 0 ? key[i] : key[i] + 256] = -1;
			}
			// 用密钥中未出现的字节值补全置换表
			while (i < 256) {
				// A value the key already used holds i in place while j moves on; for example key
				// {3,0} gives sbox 3,0,1,2,4,5 and so on.
				if (flag[j] < 0) {
					i--;
				} else {
					sbox[i] = (byte) flag[j];
					tmpSbox[sbox[i] >= 0 ? sbox[i] : sbox[i] + 256] = (byte) i;
					flag[j] = -1;
				}
				j++;
				i++;
			}

			byte[] buf = new byte[1024];
			int readCount = -1;
			// Each chunk is ciphered on its own, so pairs never span two reads.
			while ((readCount = iFile.read(buf, 0, 1024)) != -1) {
				pfCipher(sbox, tmpSbox, buf, readCount);
				oFile.write(buf, 0, readCount);
			}

			oFile.close();
			iFile.close();

		} catch (FileNotFoundException e) {
			throw new RuntimeException(e);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	private static byte[] getKey(FileInputStream iFile, FileOutputStream oFile,
								 boolean flag) throws IOException {
		byte[] key;
		if (flag) {
			key = genRadom(64 * 3, false);
			// 首先将密钥写入文件（未加密）
			oFile.write(key, 0, key.length);
		} else {
			key = new byte[64 * 3];
			// A header shorter than 192 bytes is rejected, and the caller rethrows it as a
			// RuntimeException.
			if (iFile.read(key) != 64 * 3) {
				throw new IOException("待解密文件不合法");
			}
		}
		return key;
	}

	private static void pfCipher(byte[] sbox, byte[] tmpSbox, byte[] buf,
								 int readCount) {

		int i = 0;
		// Pairs run (0,1), (2,3) and onward; an odd last byte is left unchanged.
		for (i = 0; i < readCount - 1; i += 2) {
			int s1 = tmpSbox[buf[i] >= 0 ? buf[i] : buf[i] + 256];
			int s2 = tmpSbox[buf[i + 1] >= 0 ? buf[i + 1] : buf[i + 1] + 256];
			s1 = s1 >= 0 ? s1 : s1 + 256;
			s2 = s2 >= 0 ? s2 : s2 + 256;
			int i1 = s1 / 16;
			int i2 = s1 % 16;
			int i3 = s2 / 16;
			int i4 = s2 % 16;
			int i5 = 0;
			int i6 = 0;
			// Same row or same column just swaps the two bytes. Otherwise the columns are swapped,
			// so positions 0x12 and 0x34 become 0x14 and 0x32. Applying it twice restores the
			// pair, which is why decryption reuses this routine.
			if (i1 == i3) {
				i5 = i3 * 16 + i4;
				i6 = i3 * 16 + i2;
			} else if (i2 == i4) {
				i5 = i3 * 16 + i4;
				i6 = i1 * 16 + i2;
			} else {
				i5 = i1 * 16 + i4;
				i6 = i3 * 16 + i2;
			}
			buf[i] = sbox[i5];
			buf[i + 1] = sbox[i6];
		}
	}

	public static byte[] genRadom(int len, boolean dup) {
		byte[] ret = new byte[len];
		if (dup) {
			for (int i = 0; i < len; i++) {
				ret[i] = (byte) RANDOM.nextInt(256);
			}
		} else {
			// A repeated value rewinds i so it is drawn again, so len must not exceed 256 or the
			// loop never ends.
			for (int i = 0; i < len; i++) {
				ret[i] = (byte) RANDOM.nextInt(256);
				for (int j = 0; j < i; j++) {
					if(ret[j] == ret[i]){
						--i;
						break;
					}
				}
			}
		}
		return ret;
	}
}
