// Stands in for com.iflytek.cloud.IdentityVerifier (a cloud face-verification SDK, not served):
// the face check done on the device. An enrol ("sst"="enroll") keeps the written image under its
// "auth_id" and answers {"ret":0}; a verify answers "decision":"accepted" when the image equals the
// one enrolled under that id, "rejected" otherwise, and an error for an id never enrolled. Answers
// come on the main looper, as the service's would.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class IdentityVerifier {

    /** Enrolled face images by auth_id, for the life of the process. */
    private static final Map<String, byte[]> ENROLLED = new HashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private IdentityListener listener;
    private ByteArrayOutputStream data;

    private IdentityVerifier() {
    }

    public static IdentityVerifier createVerifier(Context context, final InitListener listener) {
        IdentityVerifier verifier = new IdentityVerifier();
        if (listener != null) {
            verifier.handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(0);
                }
            });
        }
        return verifier;
    }

    public boolean setParameter(String key, String value) {
        if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
        return true;
    }

    public void startWorking(IdentityListener listener) {
        this.listener = listener;
        data = new ByteArrayOutputStream();
    }

    public void writeData(String type, String params, byte[] buffer, int offset, int length) {
        if (data != null) {
            data.write(buffer, offset, length);
        }
    }

    public void stopWrite(String type) {
        if (listener == null || data == null) {
            return;
        }
        final IdentityListener l = listener;
        final byte[] image = data.toByteArray();
        final String authId = params.get("auth_id");
        final String sst = params.get("sst");
        listener = null;
        data = null;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (authId == null || image.length == 0) {
                    l.onError(new SpeechError(SpeechError.ERROR_INVALID_DATA));
                } else if ("enroll".equals(sst)) {
                    synchronized (ENROLLED) {
                        ENROLLED.put(authId, image);
                    }
                    l.onResult(new IdentityResult("{\"ret\":0,\"sst\":\"enroll\"}"), true);
                } else {
                    byte[] enrolled;
                    synchronized (ENROLLED) {
                        enrolled = ENROLLED.get(authId);
                    }
                    if (enrolled == null) {
                        l.onError(new SpeechError(SpeechError.ERROR_NOT_ENROLLED));
                    } else {
                        String decision = Arrays.equals(enrolled, image) ? "accepted" : "rejected";
                        l.onResult(new IdentityResult("{\"ret\":0,\"sst\":\"verify\",\"decision\":\"" + decision + "\"}"), true);
                    }
                }
            }
        });
    }

    /** Ends the session: drops the listener, any unsent data and answers not yet delivered. */
    public boolean destroy() {
        listener = null;
        data = null;
        handler.removeCallbacksAndMessages(null);
        return true;
    }
}
