/*
 * Stand-in for the native engine "aisystem" (libaisystem.so).
 * Each native that Linkage calls appends one line, its name and arguments,
 * to aisystem.log in the folder that setup was given.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

static char m_log[4096] = "aisystem.log";

static void logLine(const char *line) {
	FILE *fp = fopen(m_log, "a");
	if (fp != NULL) {
		fprintf(fp, "%s\n", line);
		fclose(fp);
	}
}

JNIEXPORT void JNICALL Java_com_ixvivia_libraries_Linkage_setup(JNIEnv *env, jclass cls, jobject assetManager, jstring path, jint width, jint height, jfloat density) {
	const char *dir = (*env)->GetStringUTFChars(env, path, NULL);
	char line[64];
	snprintf(m_log, sizeof(m_log), "%s/aisystem.log", dir);
	(*env)->ReleaseStringUTFChars(env, path, dir);
	snprintf(line, sizeof(line), "setup %d %d %.2f", width, height, density);
	logLine(line);
}

JNIEXPORT void JNICALL Java_com_ixvivia_libraries_Linkage_init(JNIEnv *env, jclass cls, jint width, jint height) {
	char line[64];
	snprintf(line, sizeof(line), "init %d %d", width, height);
	logLine(line);
}

JNIEXPORT void JNICALL Java_com_ixvivia_libraries_Linkage_restore(JNIEnv *env, jclass cls, jint width, jint height) {
	char line[64];
	snprintf(line, sizeof(line), "restore %d %d", width, height);
	logLine(line);
}

JNIEXPORT void JNICALL Java_com_ixvivia_libraries_Linkage_touch(JNIEnv *env, jclass cls, jintArray data, jint max, jint type) {
	jsize len = (*env)->GetArrayLength(env, data);
	jint *touch = (*env)->GetIntArrayElements(env, data, NULL);
	char line[1024];
	int n = snprintf(line, sizeof(line), "touch %d %d", max, type);
	for (jsize i = 0; i < len && i < max * 8 && n < (int)sizeof(line) - 16; i++) {
		n += snprintf(line + n, sizeof(line) - n, " %d", touch[i]);
	}
	(*env)->ReleaseIntArrayElements(env, data, touch, JNI_ABORT);
	logLine(line);
}

JNIEXPORT void JNICALL Java_com_ixvivia_libraries_Linkage_main(JNIEnv *env, jclass cls) {
	logLine("main");
}

JNIEXPORT void JNICALL Java_com_ixvivia_libraries_Linkage_dealloc(JNIEnv *env, jclass cls) {
	logLine("dealloc");
}

JNIEXPORT void JNICALL Java_com_ixvivia_libraries_Linkage_CallbackInappStatus(JNIEnv *env, jclass cls, jint status) {
	char line[64];
	snprintf(line, sizeof(line), "CallbackInappStatus %d", status);
	logLine(line);
}

JNIEXPORT void JNICALL Java_com_ixvivia_libraries_Linkage_CallbackTextbox(JNIEnv *env, jclass cls, jint type, jstring text) {
	const char *str = (*env)->GetStringUTFChars(env, text, NULL);
	char line[1024];
	snprintf(line, sizeof(line), "CallbackTextbox %d %s", type, str);
	(*env)->ReleaseStringUTFChars(env, text, str);
	logLine(line);
}

JNIEXPORT void JNICALL Java_com_ixvivia_libraries_Linkage_CallbackUpdateDate(JNIEnv *env, jclass cls, jint slot, jlong time) {
	char line[64];
	snprintf(line, sizeof(line), "CallbackUpdateDate %d %lld", slot, (long long)time);
	logLine(line);
}
