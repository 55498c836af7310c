/*
 * Small checks that tell the traffic code what the platform can give: one checks a permission, and
 * the others test the SDK level and whether the device supports traffic counters.
 */
package ru.pelraro.appmetricstracker.internal.util

import android.content.Context
import android.content.pm.PackageManager
import android.net.TrafficStats
import android.os.Build
import android.os.Process

/**
 * Checks the permission for this process's own pid and uid, so the answer is about the app itself,
 * whichever thread asks.
 */
internal fun hasPermission(context: Context, permission: String): Boolean =
    context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED

// NetworkStatsManager exists from Android 6.0.
internal fun isNetworkStatsAvailable(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

// From Android 10 the subscriber id is given only to privileged apps.
internal fun isSubscriberIdRestricted(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

// The device keeps no traffic counters at all.
internal fun isTrafficTrackingDisabled(): Boolean =
    TrafficStats.getTotalRxBytes() == TrafficStats.UNSUPPORTED.toLong()
