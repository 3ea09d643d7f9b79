/*
 * Application subclass that creates a Sistema instance when the process starts.
 */
package br.com.dranero.vozmulhergoogle;

import android.app.Application;

public class VozApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        new Sistema();
    }
}
