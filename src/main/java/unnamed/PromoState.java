package unnamed;

/**
 * The two states the start flow stores, under the names their readers use: the safe mode the backend's user
 * state puts the app in (its shell mode), and the flag of the server's config (its audit mode).
 */
public final class PromoState {

    private PromoState() {
    }

    public static boolean isShellMode() {
        return AppConfig.isPrivacyAccepted();
    }

    public static boolean isAuditMode() {
        return AppConfig.getStoredFlag();
    }

    public static boolean isPromoActive() {
        return isShellMode();
    }

    public static boolean isPromoEnded() {
        return isAuditMode();
    }

    public static boolean isRefreshRestricted() {
        return isShellMode();
    }

    public static boolean isRefreshBlocked() {
        return isAuditMode();
    }
}
