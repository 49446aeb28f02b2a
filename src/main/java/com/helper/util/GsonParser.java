/*
 * Both fromJsonAll overloads deserialize with the shared Gson; the TypeToken form keeps generic
 * types such as a list of a model. toJsonAll serializes against a TypeToken type. Every failure is
 * printed and turned into null, so callers must check the result.
 */
package com.helper.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * JSON through one shared Gson. Bad or empty JSON gives null instead of an exception.
 */
public class GsonParser {

    private static final Gson gson = new Gson();

    public static <T> T fromJsonAll(String json, TypeToken<T> typeToken) {
        try {
            return gson.fromJson(json, typeToken.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> T fromJsonAll(String json, Class<T> classOfT) {
        try {
            return gson.fromJson(json, classOfT);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> String toJsonAll(Object object, TypeToken<T> typeToken) {
        try {
            return gson.toJson(object, typeToken.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
