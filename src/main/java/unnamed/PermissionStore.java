package unnamed;

import com.obraren.tool.utils.PrefsUtils;

/** Which permissions the app has asked for already. */
public final class PermissionStore {

    private static final String PREFIX = "permission_requested_";

    private PermissionStore() {
    }

    public static boolean isRequested(String permission) {
        return PrefsUtils.getBoolean(PREFIX + permission);
    }

    public static void markRequested(String permission) {
        PrefsUtils.putBoolean(PREFIX + permission, true);
    }
}
