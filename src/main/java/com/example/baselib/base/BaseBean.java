package com.example.baselib.base;

/**
 * The envelope of every backend answer: {"code":200,"msg":"...","data":...}. Some answers carry
 * status instead of code, or list instead of data; the subscribers map those over.
 */
public class BaseBean<T> {
    private int code;
    private int status;
    private String msg;
    private T data;
    private T list;
    private String isNeedAgainLogin;
    private String againLoginMsg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public T getList() {
        return list;
    }

    public String getIsNeedAgainLogin() {
        return isNeedAgainLogin;
    }

    public String getAgainLoginMsg() {
        return againLoginMsg;
    }
}
