package com.dravenex.server.ctsdismal.huyimagicoapath.hosttwo;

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
public class HostTwoActivity extends FragmentActivity {

    private final IActivityLifecycle lifecycleProxy = ProxyFactory.getProxy(ProxyKeys.getKey(""));

    public HostTwoActivity() {
        if (lifecycleProxy == null){return;}
        lifecycleProxy.setActivity(this);
    }

    @Override
    public void finish() {
        super.finish();
        if (lifecycleProxy == null) {return;}
        lifecycleProxy.finish();
    }

    @Override
    public Resources getResources() {
        if (lifecycleProxy == null) {return super.getResources();}
        return lifecycleProxy.getResources(super.getResources());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (lifecycleProxy == null) {return;}
        lifecycleProxy.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (lifecycleProxy == null) {return;}
        lifecycleProxy.onAttachedToWindow();
    }

    @Override
    public void onBackPressed() {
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
        if (lifecycleProxy == null) {
            finish();
            return;
        }
        lifecycleProxy.onCreate(bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (lifecycleProxy == null) {return;}
        lifecycleProxy.onDestroy();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (lifecycleProxy == null) {return;}
        lifecycleProxy.onDetachedFromWindow();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (lifecycleProxy == null) {return;}
        lifecycleProxy.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (lifecycleProxy == null) {return;}
        lifecycleProxy.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (lifecycleProxy == null) {return;}
        lifecycleProxy.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (lifecycleProxy == null) {return;}
        lifecycleProxy.onRestart();
    }

    @Override
    protected void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        if (lifecycleProxy == null) {return;}
        lifecycleProxy.onRestoreInstanceState(bundle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (lifecycleProxy == null) {return;}
        lifecycleProxy.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        if (lifecycleProxy == null) {return;}
        lifecycleProxy.onSaveInstanceState(bundle);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (lifecycleProxy == null) {return;}
        lifecycleProxy.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (lifecycleProxy == null) {return;}
        lifecycleProxy.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (lifecycleProxy == null) {return;}
        lifecycleProxy.onWindowFocusChanged(hasFocus);
    }
}
