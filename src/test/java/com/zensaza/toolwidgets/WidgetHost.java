/*
 * Gives the widget tests a JUnit rule: a Robolectric home screen that places widgets and sends
 * them the system's widget broadcasts, plus control of the local hour and of RxJava's timers.
 * setHour and timerClock change process-wide state, and after() restores it when the test ends.
 */
package com.zensaza.toolwidgets;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.RemoteViews;

import com.blankj.utilcode.util.UtilsFileProvider;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The home screen the widget tests place widgets on, and the clocks they run at (set back after each test). */
public final class WidgetHost extends ExternalResource {

    public final Application app;
    public final ShadowAppWidgetManager widgets;
    /**
     * Taken when the rule is built, before any setHour call, so after() can restore it.
     */
    private final TimeZone zone = TimeZone.getDefault();

    public WidgetHost() {
        // what the system does at the process start: the provider hands the app to utilcodex
        Robolectric.setupContentProvider(UtilsFileProvider.class);
        app = RuntimeEnvironment.getApplication();
        widgets = shadowOf(AppWidgetManager.getInstance(app));
    }

    /** Moves the local clock (by its time zone) so that it is now the hour of the day. */
    public static void setHour(int hour) {
        // Picks a whole-hour GMT offset from -12 to +11 that turns the current UTC hour into the
        // wanted one, leaving the minutes alone. For UTC hour 9 and a wanted hour of 12,
        // floorMod(12 - 9 + 12, 24) - 12 = 3, which gives GMT+03:00.
        long utcHour = System.currentTimeMillis() / 3_600_000 % 24;
        long offset = Math.floorMod(hour - utcHour + 12, 24) - 12;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
    }

    @Override
    protected void after() {
        TimeZone.setDefault(zone);
        RxJavaPlugins.reset();
    }

    /** Runs RxJava's timers on a clock that the test moves, each subscribed on the thread that starts it. */
    public static TestScheduler timerClock() {
        TestScheduler clock = new TestScheduler();
        // Timers on the computation scheduler now fire only when the test advances this clock, and
        // IO work runs at once on the calling thread. Call this before the code under test
        // subscribes.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        return clock;
    }

    /** The timer broadcasts (their action is a hidden string) that the widget services send while the clock moves on. */
    public long timerBroadcasts(TestScheduler clock, long seconds) {
        // Counts only broadcasts sent after this point, and of those only the ones with the timer
        // action.
        int before = shadowOf(app).getBroadcastIntents().size();
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        return sent.subList(before, sent.size()).stream().filter(intent -> "".equals(intent.getAction())).count();
    }

    /** Sends one of the system's widget broadcasts to the provider. */
    public void broadcast(String action, Class<? extends AppWidgetProvider> provider, int widgetId) {
        // Sets both the single id extra and the id array extra, then idles the main looper so the
        // receiver has run before this returns.
        app.sendBroadcast(new Intent(action, null, app, provider).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {widgetId}));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Places a widget as the home screen does, and runs the service its onUpdate starts. */
    public int place(Class<? extends AppWidgetProvider> provider, int layout, Class<? extends Service> service) {
        // The enabled broadcast comes first, as on a device. The widget is created next, and its
        // update starts the service; only the service passed in is accepted.
        broadcast(AppWidgetManager.ACTION_APPWIDGET_ENABLED, provider, 0);
        int id = widgets.createWidget(provider, layout);
        Intent started = shadowOf(app).getNextStartedService();
        if (!started.getComponent().getClassName().equals(service.getName())) {
            throw new AssertionError("started " + started.getComponent());
        }
        // Builds the service from the intent it was started with and runs onCreate, then
        // onStartCommand with start id 1.
        Robolectric.buildService(service, started).create().startCommand(0, 1);
        return id;
    }

    /** The system's update of every widget of a provider, which Robolectric's shadow leaves out. */
    @Implements(AppWidgetManager.class)
    public static class ProviderUpdates extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 500 polls 10 ms apart, about five seconds. On timeout it returns without failing
        // and leaves the check to the caller's assertion.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
