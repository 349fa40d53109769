/*
 * On start, forces light mode for AppCompat screens, then builds the Preferences helper with this
 * context, private mode and the package name as preferences name.
 */
package com.pelvino.obscalc;

import androidx.appcompat.app.AppCompatDelegate;

import android.app.Application;

import prefs.Preferences;

public class App extends Application {
  @Override
  public void onCreate() {
    super.onCreate();

    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

    new Preferences.Builder()
        .setContext(this)
        .setMode(MODE_PRIVATE)
        .setPrefsName(getPackageName())
        .setUseDefaultSharedPreference(true)
        .build();
  }
}
