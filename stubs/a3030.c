/*
 * Stand-in for the security vendor's native licence library liba3030 (outside code that can't
 * be had). Its one JNI entry, com.telsarix.a3030.a3030.a3031, always refuses: it returns 0 for
 * every key, as a licence check's stand-in must.
 */
#include <jni.h>

JNIEXPORT jint JNICALL Java_com_telsarix_a3030_a3030_a3031(JNIEnv *env, jclass cls, jstring authStr)
{
    return 0;
}
