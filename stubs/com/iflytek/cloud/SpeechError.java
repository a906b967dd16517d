// Stands in for com.iflytek.cloud.SpeechError (a cloud speech and face SDK, not served): an error
// code with a readable description. The codes are the ones IdentityVerifier here answers.
package com.iflytek.cloud;

public class SpeechError extends Exception {

    /** Verification of an id that has no enrolled face. */
    public static final int ERROR_NOT_ENROLLED = 11700;
    /** A session's parameters or written data are missing. */
    public static final int ERROR_INVALID_DATA = 10109;

    private final int errorCode;

    public SpeechError(int errorCode) {
        super("error " + errorCode);
        this.errorCode = errorCode;
    }

    public String getPlainDescription(boolean containErrorCode) {
        String description;
        switch (errorCode) {
            case ERROR_NOT_ENROLLED:
                description = "该用户尚未注册人脸";
                break;
            case ERROR_INVALID_DATA:
                description = "无效的参数或图片数据";
                break;
            default:
                description = "未知错误";
        }
        return containErrorCode ? description + "(错误码:" + errorCode + ")" : description;
    }
}
