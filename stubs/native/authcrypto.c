/*
 * STAND-IN for the native library authcrypto of the face liveness module com.zalnemex.auth.sdk
 * (the library itself is not in the tree and can't be had). Written from the module's Java: only
 * the native method that it calls, CryptoUtil.crypto_data(bytes, size, direction), which
 * AuthenFactory uses to encrypt its data (direction 0) and its extra (direction 1) before Base64.
 * The real cipher and its keys are unknown: this one XORs the first size bytes with a keystream
 * from a xorshift generator seeded by the direction, so it undoes itself. The Maven build compiles
 * it with gcc and the JDK's JNI headers into ${project.build.directory}/native/libauthcrypto.so.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>

JNIEXPORT jbyteArray JNICALL
Java_com_zalnemex_auth_sdk_utils_CryptoUtil_crypto_1data(JNIEnv *env, jclass clazz, jbyteArray bytes,
                                                        jint size, jint direction)
{
    if (bytes == NULL || size < 0) {
        return NULL;
    }
    jsize length = (*env)->GetArrayLength(env, bytes);
    if (size > length) {
        size = length;
    }
    jbyte *data = malloc(size > 0 ? size : 1);
    if (data == NULL) {
        return NULL;
    }
    (*env)->GetByteArrayRegion(env, bytes, 0, size, data);

    uint32_t state = direction == 0 ? 0x9E3779B9u : 0x7F4A7C15u;
    for (jint i = 0; i < size; i++) {
        state ^= state << 13;
        state ^= state >> 17;
        state ^= state << 5;
        data[i] = (jbyte) (data[i] ^ (state & 0xFF));
    }

    jbyteArray out = (*env)->NewByteArray(env, size);
    if (out != NULL) {
        (*env)->SetByteArrayRegion(env, out, 0, size, data);
    }
    free(data);
    return out;
}
