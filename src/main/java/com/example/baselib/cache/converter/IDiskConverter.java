package com.example.baselib.cache.converter;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * How RxCache turns a cached object into bytes on disk and back.
 */
public interface IDiskConverter {
    Object load(InputStream source);

    boolean writer(OutputStream sink, Object data);
}
