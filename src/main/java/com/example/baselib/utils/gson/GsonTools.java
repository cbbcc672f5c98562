package com.example.baselib.utils.gson;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

/**
 * Gson helpers for the lenient adapters of this package.
 */
class GsonTools {

    /**
     * Reads past the object the reader stands at.
     */
    static void readObject(JsonReader in) throws IOException {
        in.skipValue();
    }
}
