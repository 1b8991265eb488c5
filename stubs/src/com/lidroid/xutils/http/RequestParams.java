// Replacement for xUtils 2 RequestParams: the app only sends GET requests, which carry no body, so body
// parameters are accepted and not sent.
package com.lidroid.xutils.http;

public class RequestParams {
    /**
     * The pair is dropped, whereas xUtils keeps it for the request body.
     */
    public void addBodyParameter(String name, String value) {
    }
}
