// Stands in for com.iflytek.cloud.IdentityResult (a cloud speech and face SDK, not served): one
// JSON answer of an IdentityVerifier session.
package com.iflytek.cloud;

public class IdentityResult {

    private final String result;

    public IdentityResult(String result) {
        this.result = result;
    }

    public String getResultString() {
        return result;
    }
}
