/*
 * Logger that passes each level's tag and message to android.util.Log and returns Log's result.
 */
package com.belmenia.sdk;

import android.util.Log;

class LogcatLogger implements Logger{
    @Override
    public int warn(String tag, String msg) {
        return Log.w(tag, msg);
    }

    @Override
    public int error(String tag, String msg) {
        return Log.e(tag, msg);
    }

    @Override
    public int debug(String tag, String msg) {
        return Log.d(tag, msg);
    }
}
