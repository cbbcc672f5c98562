/*
 * Reads or writes one serialized object per stream, turning any failure into null or false.
 */
package com.example.baselib.cache.converter;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * Java serialization; the cached objects must be Serializable.
 */
public class SerializableDiskConverter implements IDiskConverter {

    @Override
    public Object load(InputStream source) {
        try {
            // A corrupt stream or a mismatched class yields null, indistinguishable from a stored
            // null.
            return new ObjectInputStream(source).readObject();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public boolean writer(OutputStream sink, Object data) {
        try {
            ObjectOutputStream out = new ObjectOutputStream(sink);
            out.writeObject(data);
            // Pushes buffered bytes to sink; closing the stream stays with the caller.
            out.flush();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
