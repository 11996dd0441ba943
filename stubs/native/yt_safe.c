/*
 * STAND-IN for the native library yt_safe of the file encryption module com.brinevik.safe
 * (the library itself is not in the tree and can't be had). Written from the module's Java
 * classes: only the native methods that YTSafe, SecurityFileInputStream, SecurityFileOutputStream
 * and AssetFileInputStream declare. The Maven build compiles it with gcc and the JDK's JNI headers
 * into ${project.build.directory}/native/libyt_safe.so.
 *
 * The streams read and write the format of EncryptFile (encryptFile/decryptFile with no key):
 *   192 bytes  the key: distinct byte values, written as they are;
 *   the rest   the data in blocks of 1024 bytes, each block ciphered by pairs of bytes over a
 *              16x16 table (the key's bytes first, then the byte values the key lacks, in rising
 *              order): a pair in one row or in one column swaps, any other pair takes the other two
 *              corners of its rectangle; a last odd byte stays as it is. The cipher undoes itself.
 *
 * YTSafe asks the running app through JNI (Context, PackageManager): its package's signatures,
 * the MD5 of its APK file (empty where there is none) and, for the device check, whether a su
 * binary stands in the places where rooted Android devices keep it.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <stdint.h>
#include <unistd.h>
#include <sys/random.h>

#define KEY_LEN (64 * 3)
#define BLOCK 1024
#define GET_SIGNATURES 0x40

typedef struct {
	unsigned char sbox[256];
	unsigned char place[256];	/* byte value -> its index in sbox */
	unsigned char buf[BLOCK];
	int len;			/* bytes in buf */
	int pos;			/* next byte of buf to hand out */
	int eof;
	FILE *file;			/* SecurityFileInputStream, SecurityFileOutputStream */
	jobject stream;			/* AssetFileInputStream: the asset's InputStream */
	jbyteArray chunk;		/* AssetFileInputStream: buffer for InputStream.read */
} safe_file;

static jobject app_context;

static void throw_io(JNIEnv *env, const char *msg)
{
	jclass cls = (*env)->FindClass(env, "java/io/IOException");
	if (cls != NULL)
		(*env)->ThrowNew(env, cls, msg);
}

/* the table of EncryptFile.cipherFile; 0 when the key repeats a byte */
static int make_table(safe_file *sf, const unsigned char *key)
{
	int used[256] = {0};
	int i, j;
	for (i = 0; i < KEY_LEN; i++) {
		if (used[key[i]])
			return 0;
		used[key[i]] = 1;
		sf->sbox[i] = key[i];
		sf->place[key[i]] = (unsigned char) i;
	}
	for (j = 0; j < 256; j++) {
		if (!used[j]) {
			sf->sbox[i] = (unsigned char) j;
			sf->place[j] = (unsigned char) i;
			i++;
		}
	}
	return 1;
}

/* EncryptFile.pfCipher */
static void cipher(const safe_file *sf, unsigned char *buf, int count)
{
	int i;
	for (i = 0; i < count - 1; i += 2) {
		int s1 = sf->place[buf[i]];
		int s2 = sf->place[buf[i + 1]];
		int r1 = s1 / 16, c1 = s1 % 16, r2 = s2 / 16, c2 = s2 % 16;
		int a, b;
		if (r1 == r2 || c1 == c2) {
			a = s2;
			b = s1;
		} else {
			a = r1 * 16 + c2;
			b = r2 * 16 + c1;
		}
		buf[i] = sf->sbox[a];
		buf[i + 1] = sf->sbox[b];
	}
}

static safe_file *peer(JNIEnv *env, jlong filePeer)
{
	safe_file *sf = (safe_file *) (intptr_t) filePeer;
	if (sf == NULL)
		throw_io(env, "Stream Closed");
	return sf;
}

/* reads up to n bytes from the file or the asset; fewer only at its end; -1 on an error */
static int source_read(JNIEnv *env, safe_file *sf, unsigned char *to, int n)
{
	int got = 0;
	if (sf->file != NULL) {
		got = (int) fread(to, 1, n, sf->file);
		if (got < n && ferror(sf->file)) {
			throw_io(env, "read failed");
			return -1;
		}
		return got;
	}
	jclass cls = (*env)->GetObjectClass(env, sf->stream);
	jmethodID read = (*env)->GetMethodID(env, cls, "read", "([BII)I");
	(*env)->DeleteLocalRef(env, cls);
	while (got < n) {
		jint r = (*env)->CallIntMethod(env, sf->stream, read, sf->chunk, 0, n - got);
		if ((*env)->ExceptionCheck(env))
			return -1;
		if (r < 0)
			break;
		(*env)->GetByteArrayRegion(env, sf->chunk, 0, r, (jbyte *) to + got);
		got += r;
	}
	return got;
}

/* opens a ciphered file or asset: reads its key and builds the table */
static safe_file *open_source(JNIEnv *env, FILE *file, jobject stream)
{
	unsigned char key[KEY_LEN];
	safe_file *sf = calloc(1, sizeof(safe_file));
	sf->file = file;
	if (stream != NULL) {
		sf->stream = (*env)->NewGlobalRef(env, stream);
		jbyteArray chunk = (*env)->NewByteArray(env, BLOCK);
		sf->chunk = (*env)->NewGlobalRef(env, chunk);
		(*env)->DeleteLocalRef(env, chunk);
	}
	int got = source_read(env, sf, key, KEY_LEN);
	if (got == KEY_LEN && make_table(sf, key))
		return sf;
	if (!(*env)->ExceptionCheck(env))
		throw_io(env, "待解密文件不合法");
	if (sf->file != NULL)
		fclose(sf->file);
	if (sf->stream != NULL) {
		(*env)->DeleteGlobalRef(env, sf->stream);
		(*env)->DeleteGlobalRef(env, sf->chunk);
	}
	free(sf);
	return NULL;
}

static int fill(JNIEnv *env, safe_file *sf)
{
	int got = source_read(env, sf, sf->buf, BLOCK);
	if (got < 0)
		return -1;
	if (got < BLOCK)
		sf->eof = 1;
	cipher(sf, sf->buf, got);
	sf->len = got;
	sf->pos = 0;
	return got;
}

static jint read_byte(JNIEnv *env, jlong filePeer)
{
	safe_file *sf = peer(env, filePeer);
	if (sf == NULL)
		return -1;
	if (sf->pos == sf->len && (sf->eof || fill(env, sf) <= 0))
		return -1;
	return sf->buf[sf->pos++];
}

static jint read_bytes(JNIEnv *env, jlong filePeer, jbyteArray data, jint off, jint len)
{
	safe_file *sf = peer(env, filePeer);
	if (sf == NULL)
		return -1;
	if (off < 0 || len < 0 || len > (*env)->GetArrayLength(env, data) - off) {
		jclass cls = (*env)->FindClass(env, "java/lang/IndexOutOfBoundsException");
		if (cls != NULL)
			(*env)->ThrowNew(env, cls, NULL);
		return -1;
	}
	int done = 0;
	while (done < len) {
		if (sf->pos == sf->len && (sf->eof || fill(env, sf) <= 0))
			break;
		int n = sf->len - sf->pos;
		if (n > len - done)
			n = len - done;
		(*env)->SetByteArrayRegion(env, data, off + done, n, (jbyte *) sf->buf + sf->pos);
		sf->pos += n;
		done += n;
	}
	if ((*env)->ExceptionCheck(env))
		return -1;
	return done == 0 && len > 0 ? -1 : done;
}

static void close_source(JNIEnv *env, jlong filePeer)
{
	safe_file *sf = (safe_file *) (intptr_t) filePeer;
	if (sf == NULL)
		return;
	if (sf->file != NULL)
		fclose(sf->file);
	if (sf->stream != NULL) {
		jclass cls = (*env)->GetObjectClass(env, sf->stream);
		jmethodID close = (*env)->GetMethodID(env, cls, "close", "()V");
		(*env)->CallVoidMethod(env, sf->stream, close);
		(*env)->DeleteLocalRef(env, cls);
		(*env)->DeleteGlobalRef(env, sf->stream);
		(*env)->DeleteGlobalRef(env, sf->chunk);
	}
	free(sf);
}

/* ---- SecurityFileInputStream ---- */

JNIEXPORT jlong JNICALL Java_com_brinevik_safe_io_SecurityFileInputStream_open(JNIEnv *env, jobject self, jstring file)
{
	const char *path = (*env)->GetStringUTFChars(env, file, NULL);
	FILE *f = fopen(path, "rb");
	(*env)->ReleaseStringUTFChars(env, file, path);
	if (f == NULL) {
		jclass cls = (*env)->FindClass(env, "java/io/FileNotFoundException");
		if (cls != NULL)
			(*env)->ThrowNew(env, cls, "open failed");
		return 0;
	}
	return (jlong) (intptr_t) open_source(env, f, NULL);
}

JNIEXPORT void JNICALL Java_com_brinevik_safe_io_SecurityFileInputStream_close(JNIEnv *env, jobject self, jlong filePeer)
{
	close_source(env, filePeer);
}

JNIEXPORT jint JNICALL Java_com_brinevik_safe_io_SecurityFileInputStream_readByte(JNIEnv *env, jobject self, jlong filePeer)
{
	return read_byte(env, filePeer);
}

JNIEXPORT jint JNICALL Java_com_brinevik_safe_io_SecurityFileInputStream_readBytes(JNIEnv *env, jobject self, jlong filePeer, jbyteArray data, jint off, jint len)
{
	return read_bytes(env, filePeer, data, off, len);
}

/* ---- AssetFileInputStream ---- */

JNIEXPORT jlong JNICALL Java_com_brinevik_safe_io_AssetFileInputStream_open(JNIEnv *env, jobject self, jobject context, jstring file)
{
	jclass cls = (*env)->GetObjectClass(env, context);
	jmethodID getAssets = (*env)->GetMethodID(env, cls, "getAssets", "()Landroid/content/res/AssetManager;");
	jobject assets = (*env)->CallObjectMethod(env, context, getAssets);
	if ((*env)->ExceptionCheck(env))
		return 0;
	jclass assetsCls = (*env)->GetObjectClass(env, assets);
	jmethodID open = (*env)->GetMethodID(env, assetsCls, "open", "(Ljava/lang/String;)Ljava/io/InputStream;");
	jobject stream = (*env)->CallObjectMethod(env, assets, open, file);
	if ((*env)->ExceptionCheck(env))
		return 0;
	return (jlong) (intptr_t) open_source(env, NULL, stream);
}

JNIEXPORT void JNICALL Java_com_brinevik_safe_io_AssetFileInputStream_close(JNIEnv *env, jobject self, jlong filePeer)
{
	close_source(env, filePeer);
}

JNIEXPORT jint JNICALL Java_com_brinevik_safe_io_AssetFileInputStream_readByte(JNIEnv *env, jobject self, jlong filePeer)
{
	return read_byte(env, filePeer);
}

JNIEXPORT jint JNICALL Java_com_brinevik_safe_io_AssetFileInputStream_readBytes(JNIEnv *env, jobject self, jlong filePeer, jbyteArray data, jint off, jint len)
{
	return read_bytes(env, filePeer, data, off, len);
}

/* ---- SecurityFileOutputStream ---- */

/* a fresh key as EncryptFile.genRadom(64 * 3, false) makes it: random bytes, no byte twice */
static int new_key(unsigned char *key)
{
	int used[256] = {0};
	unsigned char random[256];
	int n = 0;
	while (n < KEY_LEN) {
		if (getrandom(random, sizeof(random), 0) != (ssize_t) sizeof(random))
			return 0;
		for (int i = 0; i < (int) sizeof(random) && n < KEY_LEN; i++) {
			if (!used[random[i]]) {
				used[random[i]] = 1;
				key[n++] = random[i];
			}
		}
	}
	return 1;
}

static int flush_block(JNIEnv *env, safe_file *sf)
{
	cipher(sf, sf->buf, sf->len);
	if (fwrite(sf->buf, 1, sf->len, sf->file) != (size_t) sf->len) {
		throw_io(env, "write failed");
		return 0;
	}
	sf->len = 0;
	return 1;
}

JNIEXPORT jlong JNICALL Java_com_brinevik_safe_io_SecurityFileOutputStream_open(JNIEnv *env, jobject self, jstring file)
{
	unsigned char key[KEY_LEN];
	const char *path = (*env)->GetStringUTFChars(env, file, NULL);
	FILE *f = fopen(path, "wb");
	(*env)->ReleaseStringUTFChars(env, file, path);
	if (f == NULL) {
		jclass cls = (*env)->FindClass(env, "java/io/FileNotFoundException");
		if (cls != NULL)
			(*env)->ThrowNew(env, cls, "open failed");
		return 0;
	}
	safe_file *sf = calloc(1, sizeof(safe_file));
	sf->file = f;
	/* the key goes first, as it is */
	if (!new_key(key) || !make_table(sf, key) || fwrite(key, 1, KEY_LEN, f) != KEY_LEN) {
		throw_io(env, "write failed");
		fclose(f);
		free(sf);
		return 0;
	}
	return (jlong) (intptr_t) sf;
}

JNIEXPORT void JNICALL Java_com_brinevik_safe_io_SecurityFileOutputStream_close(JNIEnv *env, jobject self, jlong filePeer)
{
	safe_file *sf = (safe_file *) (intptr_t) filePeer;
	if (sf == NULL)
		return;
	flush_block(env, sf);
	if (fclose(sf->file) != 0 && !(*env)->ExceptionCheck(env))
		throw_io(env, "close failed");
	free(sf);
}

JNIEXPORT void JNICALL Java_com_brinevik_safe_io_SecurityFileOutputStream_writeByte(JNIEnv *env, jobject self, jlong filePeer, jint oneByte)
{
	safe_file *sf = peer(env, filePeer);
	if (sf == NULL)
		return;
	sf->buf[sf->len++] = (unsigned char) oneByte;
	if (sf->len == BLOCK)
		flush_block(env, sf);
}

JNIEXPORT void JNICALL Java_com_brinevik_safe_io_SecurityFileOutputStream_writeBytes(JNIEnv *env, jobject self, jlong filePeer, jbyteArray b, jint off, jint len)
{
	safe_file *sf = peer(env, filePeer);
	if (sf == NULL)
		return;
	if (off < 0 || len < 0 || len > (*env)->GetArrayLength(env, b) - off) {
		jclass cls = (*env)->FindClass(env, "java/lang/IndexOutOfBoundsException");
		if (cls != NULL)
			(*env)->ThrowNew(env, cls, NULL);
		return;
	}
	while (len > 0) {
		int n = BLOCK - sf->len;
		if (n > len)
			n = len;
		(*env)->GetByteArrayRegion(env, b, off, n, (jbyte *) sf->buf + sf->len);
		sf->len += n;
		off += n;
		len -= n;
		if (sf->len == BLOCK && !flush_block(env, sf))
			return;
	}
}

/* ---- YTSafe ---- */

static jobject package_info(JNIEnv *env, jobject context, jint flags)
{
	jclass cls = (*env)->GetObjectClass(env, context);
	jmethodID getPackageManager = (*env)->GetMethodID(env, cls, "getPackageManager", "()Landroid/content/pm/PackageManager;");
	jmethodID getPackageName = (*env)->GetMethodID(env, cls, "getPackageName", "()Ljava/lang/String;");
	jobject pm = (*env)->CallObjectMethod(env, context, getPackageManager);
	jobject name = (*env)->CallObjectMethod(env, context, getPackageName);
	if ((*env)->ExceptionCheck(env) || pm == NULL || name == NULL) {
		(*env)->ExceptionClear(env);
		return NULL;
	}
	jclass pmCls = (*env)->GetObjectClass(env, pm);
	jmethodID getPackageInfo = (*env)->GetMethodID(env, pmCls, "getPackageInfo", "(Ljava/lang/String;I)Landroid/content/pm/PackageInfo;");
	jobject info = (*env)->CallObjectMethod(env, pm, getPackageInfo, name, flags);
	if ((*env)->ExceptionCheck(env)) {
		/* NameNotFoundException: the package is not installed */
		(*env)->ExceptionClear(env);
		return NULL;
	}
	return info;
}

static jboolean init(JNIEnv *env, jobject context)
{
	if (context == NULL)
		return JNI_FALSE;
	jclass cls = (*env)->GetObjectClass(env, context);
	jmethodID getApplicationContext = (*env)->GetMethodID(env, cls, "getApplicationContext", "()Landroid/content/Context;");
	jobject app = (*env)->CallObjectMethod(env, context, getApplicationContext);
	if ((*env)->ExceptionCheck(env))
		(*env)->ExceptionClear(env);
	if (app == NULL)
		app = context;
	if (package_info(env, app, 0) == NULL)
		return JNI_FALSE;
	if (app_context != NULL)
		(*env)->DeleteGlobalRef(env, app_context);
	app_context = (*env)->NewGlobalRef(env, app);
	return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_brinevik_safe_YTSafe_checkDevice(JNIEnv *env, jclass cls, jobject context)
{
	static const char *su[] = {"/system/bin/su", "/system/xbin/su", "/system/sbin/su", "/su/bin/su", "/vendor/bin/su"};
	for (size_t i = 0; i < sizeof(su) / sizeof(su[0]); i++) {
		if (access(su[i], F_OK) == 0)
			return JNI_FALSE;
	}
	return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_brinevik_safe_YTSafe_native_1init__Landroid_content_Context_2(JNIEnv *env, jclass cls, jobject context)
{
	return init(env, context);
}

JNIEXPORT jboolean JNICALL Java_com_brinevik_safe_YTSafe_native_1init__Landroid_content_Context_2Z(JNIEnv *env, jclass cls, jobject context, jboolean checkDevice)
{
	if (!init(env, context))
		return JNI_FALSE;
	return checkDevice ? Java_com_brinevik_safe_YTSafe_checkDevice(env, cls, context) : JNI_TRUE;
}

/* the MD5 of the app's APK file, in lower-case hex; empty where there is none */
JNIEXPORT jstring JNICALL Java_com_brinevik_safe_YTSafe_getApkMd5(JNIEnv *env, jclass cls, jobject context)
{
	static const char hex[] = "0123456789abcdef";
	char text[33] = "";
	if (context == NULL)
		return (*env)->NewStringUTF(env, text);
	jclass ctxCls = (*env)->GetObjectClass(env, context);
	jmethodID getPackageCodePath = (*env)->GetMethodID(env, ctxCls, "getPackageCodePath", "()Ljava/lang/String;");
	jstring apk = (*env)->CallObjectMethod(env, context, getPackageCodePath);
	if ((*env)->ExceptionCheck(env) || apk == NULL) {
		(*env)->ExceptionClear(env);
		return (*env)->NewStringUTF(env, text);
	}
	const char *path = (*env)->GetStringUTFChars(env, apk, NULL);
	FILE *f = fopen(path, "rb");
	(*env)->ReleaseStringUTFChars(env, apk, path);
	if (f == NULL)
		return (*env)->NewStringUTF(env, text);

	jclass mdCls = (*env)->FindClass(env, "java/security/MessageDigest");
	jmethodID getInstance = (*env)->GetStaticMethodID(env, mdCls, "getInstance", "(Ljava/lang/String;)Ljava/security/MessageDigest;");
	jmethodID update = (*env)->GetMethodID(env, mdCls, "update", "([BII)V");
	jmethodID digest = (*env)->GetMethodID(env, mdCls, "digest", "()[B");
	jobject md = (*env)->CallStaticObjectMethod(env, mdCls, getInstance, (*env)->NewStringUTF(env, "MD5"));
	unsigned char buf[8192];
	jbyteArray chunk = (*env)->NewByteArray(env, sizeof(buf));
	size_t n;
	while (!(*env)->ExceptionCheck(env) && (n = fread(buf, 1, sizeof(buf), f)) > 0) {
		(*env)->SetByteArrayRegion(env, chunk, 0, (jsize) n, (jbyte *) buf);
		(*env)->CallVoidMethod(env, md, update, chunk, 0, (jint) n);
	}
	int failed = ferror(f);
	fclose(f);
	if ((*env)->ExceptionCheck(env) || failed) {
		(*env)->ExceptionClear(env);
		return (*env)->NewStringUTF(env, text);
	}
	jbyteArray sum = (*env)->CallObjectMethod(env, md, digest);
	jbyte bytes[16];
	(*env)->GetByteArrayRegion(env, sum, 0, 16, bytes);
	for (int i = 0; i < 16; i++) {
		text[i * 2] = hex[(bytes[i] >> 4) & 0xf];
		text[i * 2 + 1] = hex[bytes[i] & 0xf];
	}
	text[32] = 0;
	return (*env)->NewStringUTF(env, text);
}

/* the signatures of the app's package (Signature.toCharsString), as init found the app; empty where none */
JNIEXPORT jobjectArray JNICALL Java_com_brinevik_safe_YTSafe_getSignatures(JNIEnv *env, jclass cls)
{
	jclass stringCls = (*env)->FindClass(env, "java/lang/String");
	jobject info = app_context == NULL ? NULL : package_info(env, app_context, GET_SIGNATURES);
	jobjectArray signatures = NULL;
	if (info != NULL) {
		jclass infoCls = (*env)->GetObjectClass(env, info);
		jfieldID field = (*env)->GetFieldID(env, infoCls, "signatures", "[Landroid/content/pm/Signature;");
		signatures = (*env)->GetObjectField(env, info, field);
	}
	jsize count = signatures == NULL ? 0 : (*env)->GetArrayLength(env, signatures);
	jobjectArray result = (*env)->NewObjectArray(env, count, stringCls, NULL);
	for (jsize i = 0; i < count; i++) {
		jobject signature = (*env)->GetObjectArrayElement(env, signatures, i);
		if (signature == NULL)
			continue;
		jclass sigCls = (*env)->GetObjectClass(env, signature);
		jmethodID toCharsString = (*env)->GetMethodID(env, sigCls, "toCharsString", "()Ljava/lang/String;");
		jobject text = (*env)->CallObjectMethod(env, signature, toCharsString);
		(*env)->SetObjectArrayElement(env, result, i, text);
		(*env)->DeleteLocalRef(env, text);
		(*env)->DeleteLocalRef(env, sigCls);
		(*env)->DeleteLocalRef(env, signature);
	}
	return result;
}
