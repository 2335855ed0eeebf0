/*
 * The JNI library "native-lib" that AppsRetriever loads. The string that stringFromURL gives in
 * the published app is not part of this project: here it gives none (null).
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_draladex_instasaver_utils_AppsRetriever_stringFromURL(JNIEnv *env, jclass clazz) {
    return NULL;
}
