// Part of the backend replacement (see Backend.java): the endpoints of one area of the app.
package com.melbemex.aitangyi.backend;

class CircleApi {
    static void register(Backend b) {
    }
}
