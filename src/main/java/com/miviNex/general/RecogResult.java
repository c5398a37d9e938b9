/*
 * Holds one recognition outcome: return code, result count and strings, current result, detection
 * flag, elapsed time and the frame rotation used.
 */
package com.miviNex.general;

public class RecogResult {
    public static final int MAX_RECOG_RESULT = 1000;
    public int m_recogReturnVal = 0;
    public int m_resultCount = 0;
    public String[] m_totalRecogResult = null;
    public String m_curRecogResult;
    public boolean m_isSuccessDetect = false;
    public double m_recogTime = 0.0;
    public int m_frameRotation = 0;

    /**
     * Starts with a two-entry result array already filled, which stays until something replaces
     * it.
     */
    public RecogResult() {
        m_totalRecogResult = new String[2];
        m_totalRecogResult[0] = "1";
        m_totalRecogResult[1] = "2";
    }
}
