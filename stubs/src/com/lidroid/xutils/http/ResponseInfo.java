// Replacement for xUtils 2 ResponseInfo: carries the response body in result.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {
    public T result;
}
