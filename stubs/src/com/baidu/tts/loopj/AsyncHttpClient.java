// Stand-in for the HTTP client bundled in the Baidu TTS SDK: the app only uses its static log, which writes to
// android.util.Log.
package com.baidu.tts.loopj;

import android.util.Log;

public class AsyncHttpClient {
    public static final Logger log = new Logger();

    public static class Logger {
        public void i(String tag, String msg) {
            Log.i(tag, msg);
        }
    }
}
