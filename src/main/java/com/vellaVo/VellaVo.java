/*
 * Java front end to the RecogMeter native library, which reads meter digits from camera frames.
 * The static block loads the library before any native method can run. The constructor reads the
 * dictionary asset into pDic[0] and passes it to loadDictionary, so the engine is ready before
 * recogMeterDigit is called. recogMeterDigit sends a YUV frame and a region to doRecogYuv420p.
 * When the return is positive, it fetches the candidate list with doGetResultArray and packs
 * everything into a RecogResult.
 */
package com.vellaVo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Log;

import com.miviNex.general.CGlobal;
import com.miviNex.general.RecogResult;

import java.io.IOException;
import java.io.InputStream;

public class VellaVo {

    static {
        System.loadLibrary("RecogMeter");
    }

    private static final String TAG = "CarMarkRecog";

    public static String[] assetNames = new String[]{
            "mMQDF_f.dic"
    };

    public byte[][] pDic;
    public int[] pDicLen;
    public Context con;

    public VellaVo(Context c) {

        // getAssetFile indexes these arrays by nVal, so a slot must be below 3. initEngine fills
        // slot 0 only.
        pDic = new byte[3][];
        pDicLen = new int[3];

        con = c;
        initEngine(c);
    }

    public void initEngine(Context c) {
        getAssetFile(assetNames[0], 0);
        loadDictionary(pDic[0], pDicLen[0], 0);

        Log.d("TestEngine.contain", "first:" + pDicLen[0] + "second:" + pDicLen[1]);
    }

    /**
     * Sizes the buffer with available() and reads the asset in one read call. If open throws, it
     * returns 0 and leaves pDic[nVal] as it was.
     */
    public int getAssetFile(String szFilename, int nVal) {
        int nFileSz = 0;

        try {
            InputStream is = con.getResources().getAssets().open(szFilename);
            nFileSz = is.available();

            pDic[nVal] = new byte[nFileSz];
            pDicLen[nVal] = nFileSz;

            is.read(pDic[nVal]);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return nFileSz;
    }

    public RecogResult recogMeterDigit(byte[] yuv420sp, int w, int h, int sysrot, Rect rcValidArea) {

        RecogResult rst = new RecogResult();

        int maxRecogStr = 100;
        int maxResultList = 10000;
        char[] curRecogResult = new char[maxRecogStr];
        int[] partImgCoord = new int[maxRecogStr];
        // The native call takes the region as its first four ints, in the order left, top, right,
        // bottom.
        partImgCoord[0] = rcValidArea.left;
        partImgCoord[1] = rcValidArea.top;
        partImgCoord[2] = rcValidArea.right;
        partImgCoord[3] = rcValidArea.bottom;

        int ret = doRecogYuv420p(yuv420sp, w, h, sysrot, partImgCoord, curRecogResult);
        if (ret > 0)// 인식명령수행후 결과가 나왔으면
        {
            rst.m_curRecogResult = CGlobal.convchar2string(curRecogResult);

            char[] resultList = new char[maxResultList];
            int CharNum = 10;
            int resultCount = doGetResultArray(resultList);

            rst.m_resultCount = resultCount;
            // The array has exactly resultCount entries, so the loop below relies on the native
            // count matching the data in resultList.
            rst.m_totalRecogResult = new String[resultCount];

            // each candidate occupies CharNum chars in the result list
            for (int i = 0; i < resultCount; i++) {
                char[] candidateChars = new char[CharNum];
                for (int j = 0; j < CharNum; j++) {
                    // The list is flat: with CharNum 10, candidate 2 is read from chars 20 to 29.
                    candidateChars[j] = resultList[i * CharNum + j];
                }

                rst.m_totalRecogResult[i] = CGlobal.convchar2string(candidateChars);
            }
        }
        if (ret == 2)//인식성공면
        {
            rst.m_isSuccessDetect = true;
        }

        // The raw code is stored in every case. When ret is not positive, this is the only field
        // set here.
        rst.m_recogReturnVal = ret;

        return rst;
    }

    public native int doRecogYuv420p(byte[] yuv420sp, int w, int h, int sysrot, int[] prcValidArea, char[] curRecogResult);

    public native int doGetResultArray(char[] resultList);

    public native int loadDictionary(byte[] pDic, int nLen, int nDic);

    public native int doRecogInit(int typeOfObj);

    public native int doRecogBitmap(Bitmap img, int sysrot, int[] rcValidArea);
}
