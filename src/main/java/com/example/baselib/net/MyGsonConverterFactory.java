/*
 * Builds Retrofit's Gson converter with one extra adapter, so fastjson JSONObject and JSONArray
 * values pass through Gson intact.
 */
package com.example.baselib.net;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Gson for the beans; fastjson JSONObject / JSONArray (raw answers, BaseBean<JSONObject>, request
 * bodies built with fastjson) pass through as fastjson reads and writes them.
 */
public class MyGsonConverterFactory {

    private static final TypeAdapter<Object> FASTJSON = new TypeAdapter<Object>() {
        @Override
        public void write(JsonWriter out, Object value) throws IOException {
            // jsonValue writes fastjson's serialized text as raw JSON, so Gson does not walk the
            // object's fields itself.
            out.jsonValue(JSON.toJSONString(value));
        }

        @Override
        public Object read(JsonReader in) {
            // Gson reads the JSON tree and prints it back to text, which fastjson parses into a
            // JSONObject for an object or a JSONArray for an array.
            return JSON.parse(JsonParser.parseReader(in).toString());
        }
    };

    public static Converter.Factory create() {
        // Both fastjson classes share one adapter; every other type uses Gson's own.
        return GsonConverterFactory.create(new GsonBuilder()
                .registerTypeAdapter(JSONObject.class, FASTJSON)
                .registerTypeAdapter(JSONArray.class, FASTJSON)
                .create());
    }
}
