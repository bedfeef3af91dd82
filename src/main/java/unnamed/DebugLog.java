package unnamed;

import android.util.Log;

import com.obraren.tool.utils.PrefsUtils;

/** The start flow's trace: log lines, and flags kept for a later look. */
public final class DebugLog {

    private static final String TAG = "DebugLog";

    private DebugLog() {
    }

    public static void log(String tag, String message) {
        Log.d(TAG, tag + " " + message);
    }

    public static void putFlag(String key, boolean value) {
        log(key, String.valueOf(value));
        PrefsUtils.putBoolean("debug_" + key, value);
    }
}
