package com.caldanor.vista.yn.trtc.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Objects kept across restarts: each is written with Java serialisation, as Base64 text, to the
 * SharedPreferences file "hawk" of the context given to init(Context) by the Application class.
 */
public class HawkUtil {

    private static final HawkUtil INSTANCE = new HawkUtil();
    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("hawk", Context.MODE_PRIVATE);
    }

    public static HawkUtil getInstance() {
        return INSTANCE;
    }

    /** Stores a Serializable object under key; null removes the key. */
    public void saveData(String key, Object value) {
        if (value == null) {
            sp.edit().remove(key).apply();
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject((Serializable) value);
            out.close();
            sp.edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply();
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot save " + key, e);
        }
    }

    /** The object stored under key, or null when there is none. */
    public Object getSaveData(String key) {
        String text = sp.getString(key, null);
        if (text == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }
}
