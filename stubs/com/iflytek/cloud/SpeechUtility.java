// Stands in for com.iflytek.cloud.SpeechUtility (a cloud speech and face SDK, not served): the
// SDK's set-up; the face service here (IdentityVerifier) needs no account, so it holds nothing.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    private static SpeechUtility utility;

    private SpeechUtility() {
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (utility == null) {
            utility = new SpeechUtility();
        }
        return utility;
    }
}
