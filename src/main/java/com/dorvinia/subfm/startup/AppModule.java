/*
 * Startup module base that receives the application's onCreate and configuration changes; its
 * package-private constructor keeps subclasses in this package.
 */
package com.dorvinia.subfm.startup;

import com.dorvinia.subfm.LizhiFMApplication;

public abstract class AppModule {
    final LizhiFMApplication application;

    AppModule(LizhiFMApplication application) {
        this.application = application;
    }

    public abstract void onCreate();

    public abstract void onConfigurationChanged();
}
