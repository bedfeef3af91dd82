/*
 * Runs an Android activity that hands its behavior to an IActivityLifecycle delegate resolved by
 * ProxyFactory at construction. Framework callbacks run their FragmentActivity part first, then
 * forward their arguments unchanged to the delegate. For back presses and resources, the
 * delegate's result decides what happens. The single delegate field is fixed for the instance's
 * lifetime. With a null delegate, each method behaves like plain FragmentActivity, and onCreate
 * ends the activity.
 */
package com.dravenex.server.ctsdismal.huyimagicoapath.proxy4;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.component.IActivityLifecycle;

import com.alpha.io.util.ActivityInitializer;
import com.obraren.step_obraren.ProxyKeys;

import net.proxy.fantasy.ProxyFactory;

/**
 * Forwards every lifecycle callback to a proxied {@link IActivityLifecycle};
 * finishes right away when no proxy is available.
 */
public class Proxy4Activity extends FragmentActivity {
    /**
     * Resolved before the constructor body runs and never reassigned, so a null here lasts for the
     * whole lifetime of the activity. Each method therefore tests it.
     */
    private final IActivityLifecycle lifecycle = ProxyFactory.getProxy(ProxyKeys.getKey(""));

    public Proxy4Activity() {
        // No base context is attached yet at this point, so the delegate holds the activity before
        // it can make context calls.
        if (lifecycle != null) {
            lifecycle.setActivity(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (lifecycle != null) {
            lifecycle.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (lifecycle != null) {
            lifecycle.onAttachedToWindow();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (lifecycle != null) {
            lifecycle.onDetachedFromWindow();
        }
    }

    @Override
    public void onBackPressed() {
        if (lifecycle != null) {
            // False means the delegate did not consume the press, and only then does
            // FragmentActivity's default back handling run.
            if (!lifecycle.onBackPressed()) {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (lifecycle != null) {
            lifecycle.finish();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (lifecycle != null) {
            lifecycle.onWindowFocusChanged(hasFocus);
        }
    }

    @Override
    public Resources getResources() {
        if (lifecycle == null) {
            return super.getResources();
        }
        // The framework Resources go through the delegate, which may return a different object
        // used for all resource access here.
        return lifecycle.getResources(super.getResources());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Placed ahead of super.onCreate so its work is finished before fragment state is
        // restored.
        ActivityInitializer.initialize(this);
        super.onCreate(savedInstanceState);
        if (lifecycle != null) {
            lifecycle.onCreate(savedInstanceState);
        } else {
            // Without a delegate the activity ends here. Because finish is called inside onCreate,
            // the framework proceeds straight to onDestroy.
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (lifecycle != null) {
            lifecycle.onStart();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (lifecycle != null) {
            lifecycle.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (lifecycle != null) {
            lifecycle.onDestroy();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (lifecycle != null) {
            lifecycle.onNewIntent(intent);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (lifecycle != null) {
            lifecycle.onStop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (lifecycle != null) {
            lifecycle.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (lifecycle != null) {
            lifecycle.onPause();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (lifecycle != null) {
            lifecycle.onRestart();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The framework writes its state first, then the delegate adds its own entries to the same
        // Bundle. These return through onCreate and onRestoreInstanceState after recreation.
        super.onSaveInstanceState(outState);
        if (lifecycle != null) {
            lifecycle.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (lifecycle != null) {
            lifecycle.onRestoreInstanceState(savedInstanceState);
        }
    }
}
