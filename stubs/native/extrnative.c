/*
 * Stand-in for the app's native library "extrnative" (com.galvolix.fmpegmediaconverter.ffmpeg.
 * archextractor.NativeLoader), which is not in the sources. Only the two members the app calls:
 * getCPUABI reports this host's architecture in Android ABI names, and extractFromAssets copies
 * the named asset out through the AssetManager it is given and unpacks it with Debian's bsdtar.
 * The return codes are the 7-Zip ones FfmpegManager reads: 0 success, 2 failure.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <spawn.h>
#include <unistd.h>
#include <sys/utsname.h>
#include <sys/wait.h>

extern char **environ;

JNIEXPORT jstring JNICALL
Java_com_galvolix_fmpegmediaconverter_ffmpeg_archextractor_NativeLoader_getCPUABI(JNIEnv *env, jclass cls) {
    struct utsname u;
    if (uname(&u) != 0) return NULL;
    return (*env)->NewStringUTF(env, strcmp(u.machine, "aarch64") == 0 ? "arm64-v8a" : u.machine);
}

/* Writes the asset to fd through AssetManager.open and InputStream.read; 0 on success. */
static int copy_asset(JNIEnv *env, jobject assets, jstring name, int fd) {
    jclass amc = (*env)->GetObjectClass(env, assets);
    jmethodID open = (*env)->GetMethodID(env, amc, "open", "(Ljava/lang/String;)Ljava/io/InputStream;");
    jobject in = open ? (*env)->CallObjectMethod(env, assets, open, name) : NULL;
    if ((*env)->ExceptionCheck(env) || in == NULL) return -1;
    jclass isc = (*env)->GetObjectClass(env, in);
    jmethodID read = (*env)->GetMethodID(env, isc, "read", "([B)I");
    jmethodID close = (*env)->GetMethodID(env, isc, "close", "()V");
    jbyteArray buf = (*env)->NewByteArray(env, 16384);
    jbyte bytes[16384];
    int rc = -1;
    for (;;) {
        jint n = (*env)->CallIntMethod(env, in, read, buf);
        if ((*env)->ExceptionCheck(env)) break;
        if (n < 0) { rc = 0; break; }
        (*env)->GetByteArrayRegion(env, buf, 0, n, bytes);
        if (write(fd, bytes, n) != n) break;
    }
    if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
    (*env)->CallVoidMethod(env, in, close);
    if ((*env)->ExceptionCheck(env)) { (*env)->ExceptionClear(env); rc = -1; }
    return rc;
}

JNIEXPORT jint JNICALL
Java_com_galvolix_fmpegmediaconverter_ffmpeg_archextractor_NativeLoader_extractFromAssets(
        JNIEnv *env, jclass cls, jobject assets, jstring name, jstring extractTo) {
    if (assets == NULL || name == NULL || extractTo == NULL) return 2;
    char tmp[] = "/tmp/extrnative-XXXXXX";
    int fd = mkstemp(tmp);
    if (fd < 0) return 2;
    int ok = copy_asset(env, assets, name, fd) == 0;
    if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
    close(fd);
    if (ok) {
        const char *dir = (*env)->GetStringUTFChars(env, extractTo, NULL);
        char *argv[] = {"bsdtar", "-xf", tmp, "-C", (char *) dir, NULL};
        pid_t pid;
        int status = 0;
        ok = posix_spawnp(&pid, "bsdtar", NULL, NULL, argv, environ) == 0
                && waitpid(pid, &status, 0) == pid && WIFEXITED(status) && WEXITSTATUS(status) == 0;
        (*env)->ReleaseStringUTFChars(env, extractTo, dir);
    }
    unlink(tmp);
    return ok ? 0 : 2;
}
