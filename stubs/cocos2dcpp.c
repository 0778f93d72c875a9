/* Stand-in for the game's native library cocos2dcpp (cocos2d-x engine plus the game's C++), which is not here:
   only the native member the Java calls. It logs what it was handed through android.util.Log, tag cocos2dcpp. */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_dorbedor_zombieSmasher_JniTestHelper_giveBuy(JNIEnv *env, jclass cls, jint id) {
    char text[32];
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    snprintf(text, sizeof text, "giveBuy %d", (int) id);
    fprintf(stderr, "cocos2dcpp: %s\n", text);
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "cocos2dcpp"), (*env)->NewStringUTF(env, text));
}
