/* Stand-in for the app's "native-lib" JNI library: fundevpolicy() returns the POLICY_URL setting. */
#include <jni.h>
#include <stdlib.h>

JNIEXPORT jstring JNICALL
Java_fun_dev_emicalculator_currencyconverter_musical_team_SplashActivity_fundevpolicy(JNIEnv *env, jclass cls)
{
    /* Java system property POLICY_URL first, then the environment variable, else about:blank. */
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    if (sys != NULL) {
        jmethodID get = (*env)->GetStaticMethodID(env, sys, "getProperty",
                "(Ljava/lang/String;)Ljava/lang/String;");
        if (get != NULL) {
            jobject v = (*env)->CallStaticObjectMethod(env, sys, get, (*env)->NewStringUTF(env, "POLICY_URL"));
            if ((*env)->ExceptionCheck(env)) {
                (*env)->ExceptionClear(env);
            } else if (v != NULL) {
                return (jstring) v;
            }
        }
    }
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
    }
    const char *url = getenv("POLICY_URL");
    return (*env)->NewStringUTF(env, url != NULL ? url : "about:blank");
}
