/*
 * Lenient readers of a JSON reply that swallow parse errors: bad input gives false or an empty
 * array.
 */
package com.example.cloudcat.cloudcat.utils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解析上传接口返回的 {success, msg, data:[...]}
 */
public class JsonUtils {

    public static boolean GetSucessful(String json) {
        try {
            // optBoolean also takes the string "true" in any case; a missing key or any other
            // value gives false.
            return new JSONObject(json).optBoolean("success");
        } catch (Exception e) {
            return false;
        }
    }

    public static JSONArray GetData(String json) {
        try {
            JSONArray data = new JSONObject(json).optJSONArray("data");
            return data == null ? new JSONArray() : data;
        } catch (Exception e) {
            return new JSONArray();
        }
    }
}
