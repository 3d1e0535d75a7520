/*
 * Stand-in for the member-card SDK's native library libpgac-jni, which is not in the sources.
 * jp.zenrador.pgacout.CryptManager loads it and reads its key material from it: a seed and a
 * salt for PBKDF2-SHA256, the iteration count, the 16-byte AES/CBC IV and the key version
 * (sent as EncryptedKeyVer). Every value here is this stand-in's own, invented for it.
 * The partner-server stand-in (stubs/server/partner/PartnerServer.java) holds the same values:
 * change them in both places together.
 */
#include <jni.h>
#include <pthread.h>
#include <stdio.h>

#define PGAC_SEED "standin-seed-7Qm2"
#define PGAC_SALT "standin-salt-Kx94"
#define PGAC_STRETCHING 1000
#define PGAC_IV "standin-iv-0A1B2" /* 16 ASCII characters = one AES block */
#define PGAC_VERSION "3"

/* The seed in use: the stand-in's seed joined with the partner code given to initialize. */
static char seed[256] = PGAC_SEED;
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

/* Picks the key material of one partner code; type 1 is the only one the SDK asks for. */
JNIEXPORT void JNICALL Java_jp_zenrador_pgacout_CryptManager_initialize(JNIEnv *env, jclass cls,
        jstring memberId, jint type) {
    const char *code = (*env)->GetStringUTFChars(env, memberId, NULL);
    if (code == NULL) {
        return;
    }
    pthread_mutex_lock(&lock);
    snprintf(seed, sizeof seed, "%s:%s", PGAC_SEED, code);
    pthread_mutex_unlock(&lock);
    (*env)->ReleaseStringUTFChars(env, memberId, code);
}

JNIEXPORT jstring JNICALL Java_jp_zenrador_pgacout_CryptManager_getSeed(JNIEnv *env, jclass cls) {
    char copy[sizeof seed];
    pthread_mutex_lock(&lock);
    snprintf(copy, sizeof copy, "%s", seed);
    pthread_mutex_unlock(&lock);
    return (*env)->NewStringUTF(env, copy);
}

JNIEXPORT jstring JNICALL Java_jp_zenrador_pgacout_CryptManager_getSalt(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, PGAC_SALT);
}

JNIEXPORT jint JNICALL Java_jp_zenrador_pgacout_CryptManager_getStreching(JNIEnv *env, jclass cls) {
    return PGAC_STRETCHING;
}

JNIEXPORT jstring JNICALL Java_jp_zenrador_pgacout_CryptManager_getIV(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, PGAC_IV);
}

JNIEXPORT jstring JNICALL Java_jp_zenrador_pgacout_CryptManager_getVersion(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, PGAC_VERSION);
}
