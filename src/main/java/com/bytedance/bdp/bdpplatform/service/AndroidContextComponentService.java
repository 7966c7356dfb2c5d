/*
 * Default BdpAndroidComponentService that passes each call straight to the same method on the
 * given Context, adding no logic of its own. The annotation registers it for that service with
 * priority -10.
 */
package com.bytedance.bdp.bdpplatform.service;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.bytedance.bdp.bdpbase.annotation.BdpServiceImpl;
import com.bytedance.bdp.serviceapi.defaults.BdpAndroidComponentService;

@BdpServiceImpl(
    services = {
        BdpAndroidComponentService.class
    },
    owner = "jdoe",
    title = "系统Context实现",
    desc = "基于系统context方法实现",
    priority = -10
)
public class AndroidContextComponentService implements BdpAndroidComponentService {
    @Override
    public void startActivity(Context context, Intent intent, Bundle options) {
        // The options Bundle is passed on unchanged; Android accepts null here.
        context.startActivity(intent, options);
    }

    @Override
    public ComponentName startService(Context context, Intent intent) {
        // Returns what Context.startService gives: the started component, or null when no such
        // service exists.
        return context.startService(intent);
    }

    @Override
    public Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // Returns the first sticky Intent that matches the filter, or null if none does.
        return context.registerReceiver(receiver, filter);
    }

    @Override
    public void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        // Android throws IllegalArgumentException if the receiver was never registered on this
        // Context.
        context.unregisterReceiver(receiver);
    }
}
