package com.quavafen.stepaward.module.lauch;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.obraren.tool.launch.AbstractStartActivity;
import com.obraren.tool.router.Router;

/** The launcher: runs the start flow from the privacy agreement on, then opens the main screen. */
public class LaunchActivity extends AbstractStartActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPrivacyDialog();
    }

    @Override
    protected void navigateToMain() {
        startActivity(new Intent(this, Router.getInstance().getMainService().getHomePage().getClass()));
        finish();
    }

    @Override
    protected void onPrivacyChecked(boolean accepted) {
        navigateToMain();
    }
}
