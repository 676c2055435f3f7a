/*
 * Links runtime lifecycle events to the bootstrap: startup binds the core service through the
 * owning AppBootstrap, and process exit tears services down. Exit acts only when the lifecycle
 * flag is set and the job does not ask to keep the process. It may stop the player service
 * depending on its state, then stops the notification service and kills its own process.
 */
package com.dorvinia.subfm.startup;

import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.dorvinia.subfm.App;
import com.dorvinia.subfm.AppRuntime;
import com.dorvinia.subfm.audioengine.MediaPlayerService;
import com.dorvinia.subfm.audioengine.PlayerManager;
import com.dorvinia.subfm.boot.NotifyReceiver;
import com.dorvinia.subfm.common.log.Logger;
import com.dorvinia.subfm.network.Job;
import com.dorvinia.subfm.network.LifecycleListener;

final class LifecycleDispatcher implements LifecycleListener {
    final AppBootstrap owner;

    LifecycleDispatcher(AppBootstrap bootstrap) {
        owner = bootstrap;
    }

    @Override
    public final void onStartup() {
        owner.bindCoreService(owner.application);
    }

    @Override
    public final void onProcessExit(Job job, boolean lifecycle) {
        // A false lifecycle flag means the exit request is ignored entirely.
        if (!lifecycle) {
            return;
        }

        if (!job.keepProcess) {
            Logger.debug("now killing the working process....");
            int status = AppRuntime.getPlayer().getState();

            // unbind and stop the player service unless it is in state 0, 2 or 3
            if (status != 3
                    && status != 0
                    && status != 2) {
                PlayerManager player = AppRuntime.getPlayer();
                try {
                    // bound is cleared before unbinding, so it stays false even if unbindService
                    // throws. Any exception is logged and the exit continues.
                    if (player.bound) {
                        player.bound = false;
                        Logger.debug("doUnBindService");
                        App.context.unbindService(player.connection);
                        App.context.stopService(new Intent(App.context, MediaPlayerService.class));
                    }
                } catch (Exception e) {
                    Logger.error(e, "context.unbindService exception");
                }
            }

            Context context = App.context;
            // The notification service is stopped whatever the player state was, just before the
            // process kills itself.
            context.stopService(new Intent(context, NotifyReceiver.NotifyService.class));

            Process.killProcess(Process.myPid());
        }
    }
}
