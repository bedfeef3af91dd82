package com.quavafen.stepaward.module.main;

import android.app.Activity;

/** The main screen. */
public class MainActivity extends Activity {
}
