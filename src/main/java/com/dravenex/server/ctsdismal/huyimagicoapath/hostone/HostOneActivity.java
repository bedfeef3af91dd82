package com.dravenex.server.ctsdismal.huyimagicoapath.hostone;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.component.IActivityLifecycle;

import com.alpha.io.util.ActivityInitializer;
import com.obraren.step_obraren.ProxyKeys;

import net.proxy.fantasy.ProxyFactory;

/**
 * Host activity that forwards its lifecycle callbacks to a proxy implementation.
 */
public class HostOneActivity extends FragmentActivity {

    private final IActivityLifecycle lifecycleProxy = ProxyFactory.getProxy(ProxyKeys.getKey(""));

    public HostOneActivity() {
        if (lifecycleProxy == null){return;}
        lifecycleProxy.setActivity(this);
    }

    @Override
    public void finish() {
        super.finish();
        IActivityLifecycle lifecycleProxy = this.lifecycleProxy;
        if (lifecycleProxy == null) {return;}
        lifecycleProxy.finish();
    }

    @Override
    public Resources getResources() {
        IActivityLifecycle lifecycleProxy = this.lifecycleProxy;
        if (lifecycleProxy == null) {return super.getResources();}
        return lifecycleProxy.getResources(super.getResources());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        IActivityLifecycle lifecycleProxy = this.lifecycleProxy;
        if (lifecycleProxy == null) {return;}
        lifecycleProxy.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        IActivityLifecycle lifecycleProxy = this.lifecycleProxy;
        if (lifecycleProxy == null) {return;}
        lifecycleProxy.onAttachedToWindow();
    }

    @Override
    public void onBackPressed() {
        IActivityLifecycle lifecycleProxy = this.lifecycleProxy;
        if (lifecycleProxy == null) {return;}
        // The proxy may consume the back press
        if (lifecycleProxy.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        ActivityInitializer.initialize(this);
        super.onCreate(bundle);
        IActivityLifecycle lifecycleProxy = this.lifecycleProxy;
        if (lifecycleProxy == null) {
            finish();
            return;
        }
        lifecycleProxy.onCreate(bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        IActivityLifecycle lifecycleProxy = this.lifecycleProxy;
        if (lifecycleProxy == null) {return;}
        lifecycleProxy.onDestroy();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        IActivityLifecycle lifecycleProxy = this.lifecycleProxy;
        if (lifecycleProxy == null) {return;}
        lifecycleProxy.onDetachedFromWindow();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        IActivityLifecycle lifecycleProxy = this.lifecycleProxy;
        if (lifecycleProxy == null) {return;}
        lifecycleProxy.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        IActivityLifecycle lifecycleProxy = this.lifecycleProxy;
        if (lifecycleProxy == null) {return;}
        lifecycleProxy.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        IActivityLifecycle lifecycleProxy = this.lifecycleProxy;
        if (lifecycleProxy == null) {return;}
        lifecycleProxy.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        IActivityLifecycle lifecycleProxy = this.lifecycleProxy;
        if (lifecycleProxy == null) {return;}
        lifecycleProxy.onRestart();
    }

    @Override
    protected void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        IActivityLifecycle lifecycleProxy = this.lifecycleProxy;
        if (lifecycleProxy == null) {return;}
        lifecycleProxy.onRestoreInstanceState(bundle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IActivityLifecycle lifecycleProxy = this.lifecycleProxy;
        if (lifecycleProxy == null) {return;}
        lifecycleProxy.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        IActivityLifecycle lifecycleProxy = this.lifecycleProxy;
        if (lifecycleProxy == null) {return;}
        lifecycleProxy.onSaveInstanceState(bundle);
    }

    @Override
    protected void onStart() {
        super.onStart();
        IActivityLifecycle lifecycleProxy = this.lifecycleProxy;
        if (lifecycleProxy == null) {return;}
        lifecycleProxy.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        IActivityLifecycle lifecycleProxy = this.lifecycleProxy;
        if (lifecycleProxy == null) {return;}
        lifecycleProxy.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        IActivityLifecycle lifecycleProxy = this.lifecycleProxy;
        if (lifecycleProxy == null) {return;}
        lifecycleProxy.onWindowFocusChanged(z);
    }
}
