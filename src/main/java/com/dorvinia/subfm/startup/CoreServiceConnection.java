/*
 * Connection that only logs, at debug level, when a service connects or is lost.
 */
package com.dorvinia.subfm.startup;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.dorvinia.subfm.common.log.Logger;

final class CoreServiceConnection implements ServiceConnection {
    CoreServiceConnection(AppBootstrap bootstrap) {
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Logger.debug("connected to " + name);
    }

    /**
     * Android calls this when the service's process dies, not on unbind.
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {
        Logger.debug("lost " + name);
    }
}
