/*
 * Stand-in for the native meter-digit recogniser RecogMeter behind com.vellaVo.VellaVo, which no
 * served package provides. It reads text from a frame's luminance: inside the valid area each row
 * whose first byte is not zero is one candidate, its bytes up to the first zero, at most
 * CHARS_PER_CANDIDATE of them. It implements the native methods that the app calls.
 */
#include <jni.h>
#include <string.h>

#define CHARS_PER_CANDIDATE 10
#define MAX_CANDIDATES 1000
#define SUCCESS 2

static char candidates[MAX_CANDIDATES][CHARS_PER_CANDIDATE];
static int candidateCount = 0;

JNIEXPORT jint JNICALL Java_com_vellaVo_VellaVo_loadDictionary(JNIEnv *env, jobject self,
        jbyteArray dictionary, jint length, jint index) {
    return 1;
}

JNIEXPORT jint JNICALL Java_com_vellaVo_VellaVo_doRecogInit(JNIEnv *env, jobject self,
        jint typeOfObject) {
    candidateCount = 0;
    return 1;
}

static int clamp(int value, int low, int high) {
    return value < low ? low : (value > high ? high : value);
}

JNIEXPORT jint JNICALL Java_com_vellaVo_VellaVo_doRecogYuv420p(JNIEnv *env, jobject self,
        jbyteArray yuv, jint width, jint height, jint rotation, jintArray validArea,
        jcharArray curRecogResult) {
    jint area[4];
    (*env)->GetIntArrayRegion(env, validArea, 0, 4, area);
    int left = clamp(area[0], 0, width), top = clamp(area[1], 0, height);
    int right = clamp(area[2], left, width), bottom = clamp(area[3], top, height);
    jbyte *luminance = (*env)->GetByteArrayElements(env, yuv, NULL);

    candidateCount = 0;
    for (int y = top; y < bottom && candidateCount < MAX_CANDIDATES; y++) {
        const jbyte *row = luminance + (size_t) y * width;
        if (row[left] == 0) {
            continue;
        }
        char *candidate = candidates[candidateCount++];
        memset(candidate, 0, CHARS_PER_CANDIDATE);
        for (int x = left; x < right && x - left < CHARS_PER_CANDIDATE && row[x] != 0; x++) {
            candidate[x - left] = (char) row[x];
        }
    }
    (*env)->ReleaseByteArrayElements(env, yuv, luminance, JNI_ABORT);

    if (candidateCount == 0) {
        return 0;
    }
    jsize capacity = (*env)->GetArrayLength(env, curRecogResult);
    for (jsize i = 0; i < capacity && i < CHARS_PER_CANDIDATE; i++) {
        jchar c = (jchar) (unsigned char) candidates[0][i];
        (*env)->SetCharArrayRegion(env, curRecogResult, i, 1, &c);
    }
    return SUCCESS;
}

JNIEXPORT jint JNICALL Java_com_vellaVo_VellaVo_doGetResultArray(JNIEnv *env, jobject self,
        jcharArray resultList) {
    jsize count = (*env)->GetArrayLength(env, resultList) / CHARS_PER_CANDIDATE;
    if (count > candidateCount) {
        count = candidateCount;
    }
    for (jsize i = 0; i < count; i++) {
        jchar chars[CHARS_PER_CANDIDATE];
        for (int j = 0; j < CHARS_PER_CANDIDATE; j++) {
            chars[j] = (jchar) (unsigned char) candidates[i][j];
        }
        (*env)->SetCharArrayRegion(env, resultList, i * CHARS_PER_CANDIDATE, CHARS_PER_CANDIDATE, chars);
    }
    return count;
}
