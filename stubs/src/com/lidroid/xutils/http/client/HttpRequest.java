// Replacement for xUtils 2 HttpRequest: only the method enum this app names.
package com.lidroid.xutils.http.client;

public class HttpRequest {
    public enum HttpMethod {
        GET
    }
}
