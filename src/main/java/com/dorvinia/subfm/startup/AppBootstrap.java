/*
 * Startup module for the main process. onCreate installs a LifecycleDispatcher as the runtime
 * lifecycle listener and saves the current locale. It then configures the UmsAgent analytics
 * client with a host, the device id and, when someone is logged in, the user id, before posting
 * client data. bindCoreService, reached through the dispatcher's onStartup, binds CoreService
 * through one shared connection. onConfigurationChanged compares the current locale with the saved
 * one.
 */
package com.dorvinia.subfm.startup;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;

import com.wbtech.ums.UmsAgent;
import com.dorvinia.subfm.App;
import com.dorvinia.subfm.AppRuntime;
import com.dorvinia.subfm.LizhiFMApplication;
import com.dorvinia.subfm.activities.ActivityHelper;
import com.dorvinia.subfm.boot.CoreService;
import com.dorvinia.subfm.boot.DispatcherHelper;
import com.dorvinia.subfm.boot.NotifyReceiver;
import com.dorvinia.subfm.common.log.Logger;
import com.dorvinia.subfm.util.EnvUtil;
import com.dorvinia.subfm.util.data.UserSession;

import java.util.Locale;

public final class AppBootstrap extends AppModule {
    /**
     * toString returns this value, so the module prints as the process name.
     */
    public static final String moduleName = App.processName;

    protected Locale locale;

    /**
     * A single connection object is kept for the module's lifetime and passed to every bind.
     */
    private ServiceConnection coreConnection = new CoreServiceConnection(this);

    public AppBootstrap(LizhiFMApplication context) {
        super(context);
    }

    @Override
    public final void onCreate() {
        AppRuntime.setLifecycleListener(new LifecycleDispatcher(this));
        NotifyReceiver.setup();

        locale = ActivityHelper.getLocale(application.getBaseContext());

        // cobub stats host; debuggable builds choose it by server type
        String url = "http://stat.analytics.example";
        // Only debuggable builds consult the stored server type; release builds keep the default
        // host. Types 2 and 3 choose the same host as the default, while 1 and any unmatched value
        // choose the alternative host.
        if ((application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            switch (EnvUtil.getServerType(EnvUtil.serverTypeKey)) {
            case 1:
                url = "http://192.168.1.7";
                break;
            case 2:
                url = "http://stat.analytics.example";
                break;
            case 3:
                url = "http://stat.analytics.example";
                break;
            default:
                url = "http://192.168.1.7";
                break;
            }
        }

        Logger.info("jdoe cobub host=%s", url);
        UmsAgent.setBaseURL(application, url);
        UmsAgent.setDeviceId(application, AppRuntime.getDeviceId());

        UserSession session = AppRuntime.getStorage().userSession;
        // The user id is bound only for a logged-in session, and always before client data is
        // posted.
        if (session.isLoggedIn()) {
        	UmsAgent.bindUserIdentifier(application, String.valueOf(session.userId));
        }
        UmsAgent.postClientData(application);
    }

    public final void bindCoreService(Context context) {
        DispatcherHelper.dispatch(application, "noop");
        Logger.debug("prepare dispatcher / bind core service");
        Intent intent = new Intent(context, CoreService.class);

        // A failed bind is only logged; there is no retry.
        if (!application.bindService(intent, coreConnection, Context.BIND_AUTO_CREATE)) {
            Logger.debug("bindService failed, may be caused by some crashes");
        }
    }

    @Override
    public final void onConfigurationChanged() {
        Locale current = ActivityHelper.getLocale(application.getBaseContext());
        // The locale saved in onCreate is the baseline, so any later change is detected relative
        // to startup.
        if (!current.equals(locale)) {
            Logger.debug("language changed, restart process");
        }
    }

    @Override
    public final String toString() {
        return moduleName;
    }
}
