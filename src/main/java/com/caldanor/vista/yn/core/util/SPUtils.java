package com.caldanor.vista.yn.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SharedPreferences by file name. put stores by the value's class: Integer, Boolean, Float, Long;
 * anything else as its text, and null removes the key. Lists and maps are kept as JSON text (Gson).
 */
public class SPUtils {

    private static SharedPreferences sp(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String file, String key, Object value) {
        SharedPreferences.Editor editor = sp(context, file).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /**
     * The stored value as written, whatever its type, or defaultValue when the key is absent; a
     * caller that casts gets a ClassCastException for a value of another type.
     */
    public static Object get(Context context, String file, String key, Object defaultValue) {
        Object value = sp(context, file).getAll().get(key);
        return value != null ? value : defaultValue;
    }

    public static void putList(Context context, String file, String key, List<Map<String, String>> list) {
        put(context, file, key, new Gson().toJson(list));
    }

    /** The stored list, or an empty list when the key is absent. */
    public static List<Map<String, String>> getList(Context context, String file, String key) {
        String json = sp(context, file).getString(key, null);
        List<Map<String, String>> list = json == null ? null
                : new Gson().<List<Map<String, String>>>fromJson(json, new TypeToken<List<Map<String, String>>>() {}.getType());
        return list == null ? new ArrayList<>() : list;
    }

    public static void putMap(Context context, String file, String key, Map<String, String> map) {
        put(context, file, key, new Gson().toJson(map));
    }

    /** The stored map, or an empty map when the key is absent. */
    public static Map<String, String> getMap(Context context, String file, String key) {
        String json = sp(context, file).getString(key, null);
        Map<String, String> map = json == null ? null
                : new Gson().<Map<String, String>>fromJson(json, new TypeToken<Map<String, String>>() {}.getType());
        return map == null ? new HashMap<>() : map;
    }
}
