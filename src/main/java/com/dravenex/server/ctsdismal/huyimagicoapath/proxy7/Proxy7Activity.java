package com.dravenex.server.ctsdismal.huyimagicoapath.proxy7;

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
public class Proxy7Activity extends FragmentActivity {
    private final IActivityLifecycle lifecycle = ProxyFactory.getProxy(ProxyKeys.getKey(""));

    public Proxy7Activity() {
        IActivityLifecycle iActivityLifecycle = this.lifecycle;
        if (iActivityLifecycle != null) {
            iActivityLifecycle.setActivity(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        IActivityLifecycle iActivityLifecycle = this.lifecycle;
        if (iActivityLifecycle != null) {
            iActivityLifecycle.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        IActivityLifecycle iActivityLifecycle = this.lifecycle;
        if (iActivityLifecycle != null) {
            iActivityLifecycle.onAttachedToWindow();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        IActivityLifecycle iActivityLifecycle = this.lifecycle;
        if (iActivityLifecycle != null) {
            iActivityLifecycle.onDetachedFromWindow();
        }
    }

    @Override
    public void onBackPressed() {
        IActivityLifecycle iActivityLifecycle = this.lifecycle;
        if (iActivityLifecycle != null) {
            if (!iActivityLifecycle.onBackPressed()) {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        IActivityLifecycle iActivityLifecycle = this.lifecycle;
        if (iActivityLifecycle != null) {
            iActivityLifecycle.finish();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        IActivityLifecycle iActivityLifecycle = this.lifecycle;
        if (iActivityLifecycle != null) {
            iActivityLifecycle.onWindowFocusChanged(hasFocus);
        }
    }

    @Override
    public Resources getResources() {
        IActivityLifecycle iActivityLifecycle = this.lifecycle;
        if (iActivityLifecycle == null) {
            return super.getResources();
        }
        return iActivityLifecycle.getResources(super.getResources());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInitializer.initialize(this);
        super.onCreate(savedInstanceState);
        IActivityLifecycle iActivityLifecycle = this.lifecycle;
        if (iActivityLifecycle != null) {
            iActivityLifecycle.onCreate(savedInstanceState);
        } else {
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        IActivityLifecycle iActivityLifecycle = this.lifecycle;
        if (iActivityLifecycle != null) {
            iActivityLifecycle.onStart();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        IActivityLifecycle iActivityLifecycle = this.lifecycle;
        if (iActivityLifecycle != null) {
            iActivityLifecycle.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        IActivityLifecycle iActivityLifecycle = this.lifecycle;
        if (iActivityLifecycle != null) {
            iActivityLifecycle.onDestroy();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        IActivityLifecycle iActivityLifecycle = this.lifecycle;
        if (iActivityLifecycle != null) {
            iActivityLifecycle.onNewIntent(intent);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        IActivityLifecycle iActivityLifecycle = this.lifecycle;
        if (iActivityLifecycle != null) {
            iActivityLifecycle.onStop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        IActivityLifecycle iActivityLifecycle = this.lifecycle;
        if (iActivityLifecycle != null) {
            iActivityLifecycle.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        IActivityLifecycle iActivityLifecycle = this.lifecycle;
        if (iActivityLifecycle != null) {
            iActivityLifecycle.onPause();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        IActivityLifecycle iActivityLifecycle = this.lifecycle;
        if (iActivityLifecycle != null) {
            iActivityLifecycle.onRestart();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        IActivityLifecycle iActivityLifecycle = this.lifecycle;
        if (iActivityLifecycle != null) {
            iActivityLifecycle.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        IActivityLifecycle iActivityLifecycle = this.lifecycle;
        if (iActivityLifecycle != null) {
            iActivityLifecycle.onRestoreInstanceState(savedInstanceState);
        }
    }
}
