/*
 * Converts between a Type and its name with the enum's own valueOf and name. getType throws
 * IllegalArgumentException for any name but phone or video, and NullPointerException for null.
 */
package com.brivarel.router.service;

/**
 * 支付业务类型，名称即传给支付小程序的 type
 */
public class PayBusinessType {

    public enum Type {
        phone,
        video
    }

    public static Type getType(String name) {
        return Type.valueOf(name);
    }

    public static String getTypeName(Type type) {
        return type.name();
    }
}
