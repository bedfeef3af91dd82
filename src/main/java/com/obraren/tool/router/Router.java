package com.obraren.tool.router;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.blankj.utilcode.util.Utils;
import com.obraren.tool.utils.PrefsUtils;
import com.quavafen.stepaward.module.main.MainActivity;

import unnamed.RouteHandler;

/** The program's service registry. */
public final class Router {

    private static final Router INSTANCE = new Router();

    private final AccountService accountService = new AccountService();
    private final BucketService bucketService = new BucketService();
    private final MineService mineService = new MineService();
    private final NotifyService notifyService = new NotifyService();
    private final MainService mainService = new MainService();
    private final ActivityManager activityManager = new ActivityManager();

    private Router() {
    }

    public static Router getInstance() {
        INSTANCE.activityManager.attach(Utils.getApp());
        return INSTANCE;
    }

    public AccountService getAccountService() {
        return accountService;
    }

    /** The route that takes over the start: the app registers none. */
    public RouteHandler getStartRoute() {
        return null;
    }

    public BucketService getBucketService() {
        return bucketService;
    }

    public MineService getMineService() {
        return mineService;
    }

    public NotifyService getNotifyService() {
        return notifyService;
    }

    /** A hook on the app's start: the app installs none. */
    public AppHook getAppHook() {
        return null;
    }

    public MainService getMainService() {
        return mainService;
    }

    public ActivityManager getActivityManager() {
        return activityManager;
    }

    public interface AppHook {
        void onCreated(Activity activity);
    }

    public static final class AccountService {
        private boolean initialized;
        private boolean loginRequired = true;

        public boolean isInitialized() {
            return initialized;
        }

        public void init() {
            initialized = true;
        }

        public boolean isLoginRequired() {
            return loginRequired;
        }

        public void setLoginRequired(boolean loginRequired) {
            this.loginRequired = loginRequired;
        }
    }

    /** The test bucket the device is in; refresh() keeps it for the next start. */
    public static final class BucketService {
        private String name;
        private int bucketId;

        public void setBucket(String name, int bucketId) {
            this.name = name;
            this.bucketId = bucketId;
        }

        public void refresh() {
            PrefsUtils.putString("bucket_" + name, String.valueOf(bucketId));
        }
    }

    /** The "mine" tab. */
    public static final class MineService {
        private boolean visible = true;

        public boolean isVisible() {
            return visible;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }
    }

    public static final class NotifyService {
        private boolean enabled = true;

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }

    public static final class MainService {
        /** The main screen; callers start its class. */
        public Activity getHomePage() {
            return new MainActivity();
        }
    }

    /** Keeps the activity the user last had in front. */
    public final class ActivityManager implements Application.ActivityLifecycleCallbacks {
        private Application application;
        private Activity topActivity;

        void attach(Application app) {
            if (app != application) {
                application = app;
                topActivity = null;
                app.registerActivityLifecycleCallbacks(this);
            }
        }

        /** The activity the user last had in front, or the main screen when there is none. */
        public Activity getTopActivity() {
            return topActivity != null ? topActivity : mainService.getHomePage();
        }

        @Override
        public void onActivityResumed(Activity activity) {
            topActivity = activity;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
