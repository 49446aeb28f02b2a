/*
 * Converts between JSON strings and typed objects through a fresh Gson instance per call that
 * reads and writes only @Expose fields and writes nulls out. Failures are printed, after which
 * fromJson yields null and toJson an empty string.
 */
package com.study.util;

import com.google.gson.reflect.TypeToken;

import com.google.gson.GsonBuilder;

public class GsonParser{
	public static <T> T fromJson(String json, TypeToken<T> typeToken) {
		T t = null;
		try {
			t = new GsonBuilder()
					.excludeFieldsWithoutExposeAnnotation()
					.serializeNulls()
					.create()
					.fromJson(json, typeToken.getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return t;
	}

	public static <T> String toJson(Object model, TypeToken<T> typeToken) {
		String json = "";
		try {
			json = new GsonBuilder()
					.excludeFieldsWithoutExposeAnnotation()
					.serializeNulls()
					.create()
					.toJson(model, typeToken.getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
}
