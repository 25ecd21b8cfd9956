/* Stand-in for the app's native-lib (SplashActivity's getDATA and AppsListURL): each returns a
 * setting of this machine, a Java system property, so that runs and tests reach loopback servers.
 * speedmeter.config.url: the ad-configuration API base URL; speedmeter.apps.url: the more-apps list URL. */
#include <jni.h>

static jstring property(JNIEnv *env, const char *name) {
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, sys, "getProperty", "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, sys, get, (*env)->NewStringUTF(env, name), (*env)->NewStringUTF(env, ""));
}

JNIEXPORT jstring JNICALL Java_com_garlenor_infosoft_internetspeed4gfast_activity_SplashActivity_getDATA(JNIEnv *env, jclass cls) {
    return property(env, "speedmeter.config.url");
}

JNIEXPORT jstring JNICALL Java_com_garlenor_infosoft_internetspeed4gfast_activity_SplashActivity_AppsListURL(JNIEnv *env, jclass cls) {
    return property(env, "speedmeter.apps.url");
}
