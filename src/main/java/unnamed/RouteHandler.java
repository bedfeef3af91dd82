/*
 * Lets a registered route take over the start through a callback, and hands it the activity once
 * the user agrees.
 */
package unnamed;

import android.app.Activity;

import com.obraren.tool.launch.StartCallback;

/** A route that takes over the start, given by the router when one is registered. */
public interface RouteHandler {

    void startWithCallback(StartCallback callback);

    void onAgreed(Activity activity);
}
