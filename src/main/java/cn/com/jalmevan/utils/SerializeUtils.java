/*
 * obj2Str writes an object with ObjectOutputStream and Base64-encodes the bytes without line
 * breaks. str2Obj reverses both steps and folds every failure into IOException. The list methods
 * are the same calls typed for List.
 */
package cn.com.jalmevan.utils;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

/**
 * Serializable objects to and from strings (Java serialization in Base64), for keeping them in
 * preferences.
 */
public class SerializeUtils {

    public static String obj2Str(Object obj) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // An obj that is not Serializable, or that holds such a field, makes writeObject throw
        // NotSerializableException.
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        try {
            out.writeObject(obj);
        } finally {
            // Closing flushes the object stream's buffered bytes before toByteArray reads them.
            out.close();
        }
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * A text that is no serialized object, or names a class that is gone, throws IOException.
     */
    public static Object str2Obj(String str) throws IOException {
        byte[] bytes;
        try {
            bytes = Base64.decode(str, Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            // Bad Base64 throws IllegalArgumentException; it is turned into IOException so callers
            // handle one type.
            throw new IOException(e);
        }
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes));
        try {
            return in.readObject();
        } catch (ClassNotFoundException | ClassCastException e) {
            throw new IOException(e);
        } finally {
            in.close();
        }
    }

    public static String list2String(List<?> list) throws IOException {
        return obj2Str(list);
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> string2List(String str) throws IOException {
        try {
            // The cast is unchecked: it fails only when the object is no List. Elements are not
            // checked against T, so a wrong T shows later as a ClassCastException where an element
            // is used.
            return (List<T>) str2Obj(str);
        } catch (ClassCastException e) {
            throw new IOException(e);
        }
    }
}
