package unnamed;

import com.obraren.tool.utils.PrefsUtils;

/** The flags the start flow sets and reads, kept in the app's preferences. */
public final class AppConfig {

    private static final String CHANNEL = "config_channel";
    private static final String NATURE_CHANNEL = "config_nature_channel";
    private static final String WINNING_IDEA = "config_winning_idea";
    private static final String AGREED = "config_agreed";
    private static final String PRIVACY_ACCEPTED = "config_privacy_accepted";
    private static final String INIT_DONE = "config_init_done";
    private static final String SPLASH_SHOWN = "config_splash_shown";
    private static final String SERVER_FLAG = "config_server_flag";

    private AppConfig() {
    }

    public static String getChannel() {
        return PrefsUtils.getString(CHANNEL);
    }

    public static void setChannel(String channel) {
        PrefsUtils.putString(CHANNEL, channel);
    }

    public static void setNatureChannel(boolean natureChannel) {
        PrefsUtils.putBoolean(NATURE_CHANNEL, natureChannel);
    }

    public static void setWinningIdea(String winningIdea) {
        PrefsUtils.putString(WINNING_IDEA, winningIdea);
    }

    /** Whether the user agreed to the privacy terms (LaunchService.markAgreed). */
    public static boolean isAgreed() {
        return PrefsUtils.getBoolean(AGREED);
    }

    public static void setAgreed(boolean agreed) {
        PrefsUtils.putBoolean(AGREED, agreed);
    }

    /** The user state the backend gives: when set, the app runs in safe mode. */
    public static boolean isPrivacyAccepted() {
        return PrefsUtils.getBoolean(PRIVACY_ACCEPTED);
    }

    public static void setPrivacyAccepted(boolean privacyAccepted) {
        PrefsUtils.putBoolean(PRIVACY_ACCEPTED, privacyAccepted);
    }

    public static boolean isInitDone() {
        return PrefsUtils.getBoolean(INIT_DONE);
    }

    public static void setInitDone(boolean initDone) {
        PrefsUtils.putBoolean(INIT_DONE, initDone);
    }

    public static void setSplashShown(boolean splashShown) {
        PrefsUtils.putBoolean(SPLASH_SHOWN, splashShown);
    }

    /** The flag of the server's config. */
    public static void setServerFlag(boolean flag) {
        PrefsUtils.putBoolean(SERVER_FLAG, flag);
    }

    public static boolean getStoredFlag() {
        return PrefsUtils.getBoolean(SERVER_FLAG);
    }
}
