/* Stand-in for the game's native library libcocos2dcpp (the Cocos2d-x C++ game, not part of this project):
 * answers JniBridgeCtrl's native methods. */
#include <jni.h>

#define SECONDS_TO_COIN_FULL 3600

JNIEXPORT void JNICALL Java_com_valtavik_slotfairytale_JniBridgeCtrl_displayRewardVideoComplete(JNIEnv *env, jclass cls, jboolean complete)
{
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID v = (*env)->GetStaticMethodID(env, log, "v", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, v, (*env)->NewStringUTF(env, "cocos2dcpp"),
		(*env)->NewStringUTF(env, complete ? "displayRewardVideoComplete true" : "displayRewardVideoComplete false"));
}

JNIEXPORT jint JNICALL Java_com_valtavik_slotfairytale_JniBridgeCtrl_getTime2CoinFull(JNIEnv *env, jclass cls)
{
	return SECONDS_TO_COIN_FULL;
}
