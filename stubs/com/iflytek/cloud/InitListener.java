// Stands in for com.iflytek.cloud.InitListener (a cloud speech and face SDK, not served): told
// when an engine is ready, 0 meaning success.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
