/*
 * Stand-in for the app's native library JNIEncrypt (the original is not part of the first commit).
 * EngineBU: the server's base URL; EngineAK: the app key; AESEncode/AESDecode: AES/ECB/PKCS5Padding
 * with the key the stub server shares, Base64 text; GetUserConfigPos/GetPositionById: index of the one
 * item the caller offers (0); EnginePathCheck: no such path.
 * Settings (Java system property, else environment variable, else default):
 *   mpapp.server.url / MPAPP_SERVER_URL  (http://127.0.0.1:8765/)
 *   mpapp.app.key    / MPAPP_APP_KEY     (mpapp-dev-key)
 *   mpapp.aes.key    / MPAPP_AES_KEY     (0123456789abcdef)
 */
#include <jni.h>
#include <stdlib.h>

static jstring setting(JNIEnv *env, const char *prop, const char *var, const char *def) {
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, sys, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring v = (jstring) (*env)->CallStaticObjectMethod(env, sys, get, (*env)->NewStringUTF(env, prop));
    if (v != NULL) return v;
    const char *e = getenv(var);
    return (*env)->NewStringUTF(env, e != NULL && *e ? e : def);
}

/* AES through the JVM's own javax.crypto: mode 1 encrypts text to Base64, mode 2 decrypts Base64 to text. */
static jstring aes(JNIEnv *env, jstring data, int mode) {
    if (data == NULL) return NULL;
    jclass str = (*env)->FindClass(env, "java/lang/String");
    jstring utf8 = (*env)->NewStringUTF(env, "UTF-8");
    jstring key = setting(env, "mpapp.aes.key", "MPAPP_AES_KEY", "0123456789abcdef");
    jmethodID getBytes = (*env)->GetMethodID(env, str, "getBytes", "(Ljava/lang/String;)[B");
    jbyteArray keyBytes = (jbyteArray) (*env)->CallObjectMethod(env, key, getBytes, utf8);

    jclass specC = (*env)->FindClass(env, "javax/crypto/spec/SecretKeySpec");
    jobject spec = (*env)->NewObject(env, specC, (*env)->GetMethodID(env, specC, "<init>", "([BLjava/lang/String;)V"),
                                     keyBytes, (*env)->NewStringUTF(env, "AES"));
    jclass cipherC = (*env)->FindClass(env, "javax/crypto/Cipher");
    jobject cipher = (*env)->CallStaticObjectMethod(env, cipherC,
            (*env)->GetStaticMethodID(env, cipherC, "getInstance", "(Ljava/lang/String;)Ljavax/crypto/Cipher;"),
            (*env)->NewStringUTF(env, "AES/ECB/PKCS5Padding"));
    if ((*env)->ExceptionCheck(env)) return NULL;
    (*env)->CallVoidMethod(env, cipher, (*env)->GetMethodID(env, cipherC, "init", "(ILjava/security/Key;)V"), mode, spec);
    if ((*env)->ExceptionCheck(env)) return NULL;

    jclass b64 = (*env)->FindClass(env, "java/util/Base64");
    jmethodID doFinal = (*env)->GetMethodID(env, cipherC, "doFinal", "([B)[B");
    if (mode == 1) {
        jbyteArray plain = (jbyteArray) (*env)->CallObjectMethod(env, data, getBytes, utf8);
        jbyteArray out = (jbyteArray) (*env)->CallObjectMethod(env, cipher, doFinal, plain);
        if ((*env)->ExceptionCheck(env)) return NULL;
        jclass encC = (*env)->FindClass(env, "java/util/Base64$Encoder");
        jobject enc = (*env)->CallStaticObjectMethod(env, b64,
                (*env)->GetStaticMethodID(env, b64, "getEncoder", "()Ljava/util/Base64$Encoder;"));
        return (jstring) (*env)->CallObjectMethod(env, enc,
                (*env)->GetMethodID(env, encC, "encodeToString", "([B)Ljava/lang/String;"), out);
    }
    jclass decC = (*env)->FindClass(env, "java/util/Base64$Decoder");
    jobject dec = (*env)->CallStaticObjectMethod(env, b64,
            (*env)->GetStaticMethodID(env, b64, "getDecoder", "()Ljava/util/Base64$Decoder;"));
    jstring trimmed = (jstring) (*env)->CallObjectMethod(env, data, (*env)->GetMethodID(env, str, "trim", "()Ljava/lang/String;"));
    jbyteArray raw = (jbyteArray) (*env)->CallObjectMethod(env, dec,
            (*env)->GetMethodID(env, decC, "decode", "(Ljava/lang/String;)[B"), trimmed);
    if ((*env)->ExceptionCheck(env)) return NULL;
    jbyteArray plain = (jbyteArray) (*env)->CallObjectMethod(env, cipher, doFinal, raw);
    if ((*env)->ExceptionCheck(env)) return NULL;
    return (jstring) (*env)->NewObject(env, str, (*env)->GetMethodID(env, str, "<init>", "([BLjava/lang/String;)V"), plain, utf8);
}

JNIEXPORT jstring JNICALL Java_ir_almelix_mpapp_api_MajorAPIClient_EngineBU(JNIEnv *env, jobject self) {
    return setting(env, "mpapp.server.url", "MPAPP_SERVER_URL", "http://127.0.0.1:8765/");
}

JNIEXPORT jstring JNICALL Java_ir_almelix_mpapp_dataproviders_OnlineDAO_EngineAK(JNIEnv *env, jobject self) {
    return setting(env, "mpapp.app.key", "MPAPP_APP_KEY", "mpapp-dev-key");
}

JNIEXPORT jstring JNICALL Java_ir_almelix_mpapp_libraries_NativeStringParser_AESEncode(JNIEnv *env, jobject self,
        jobject retrofit, jobject activity, jstring data) {
    return aes(env, data, 1);
}

JNIEXPORT jstring JNICALL Java_ir_almelix_mpapp_libraries_NativeStringParser_AESDecode(JNIEnv *env, jobject self,
        jobject retrofit, jobject activity, jstring data) {
    return aes(env, data, 2);
}

JNIEXPORT jint JNICALL Java_ir_almelix_mpapp_fragments_account_LogedInUserFragment_GetUserConfigPos(JNIEnv *env,
        jobject self, jobject activity) {
    return 0;
}

JNIEXPORT jint JNICALL Java_ir_almelix_mpapp_activities_PostActivity_GetPositionById(JNIEnv *env, jobject self, jint id) {
    return 0;
}

JNIEXPORT jboolean JNICALL Java_ir_almelix_mpapp_activities_StarterActivity_EnginePathCheck(JNIEnv *env, jobject self,
        jstring path) {
    return JNI_FALSE;
}
