package com.lordenor.qwapp.entity;

/** The server's answer: code 0 on success, a message, and the data. */
public class HttpResult<T> {
    public int code;
    public String message;
    public T data;
}
