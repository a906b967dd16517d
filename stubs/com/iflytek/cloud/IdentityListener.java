// Stands in for com.iflytek.cloud.IdentityListener (a cloud speech and face SDK, not served): the
// answers of an IdentityVerifier session.
package com.iflytek.cloud;

import android.os.Bundle;

public interface IdentityListener {
    void onResult(IdentityResult result, boolean islast);

    void onError(SpeechError error);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
