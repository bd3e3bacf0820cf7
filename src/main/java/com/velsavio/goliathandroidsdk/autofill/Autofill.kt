/*
 * Reads device, app and locale facts for event fields, querying the Context, Build, the JVM or
 * system services on every call, so nothing is cached. The two Async methods look up the
 * advertising info on a new thread and call back on that thread, with a fallback value when the
 * lookup fails.
 */
package com.velsavio.goliathandroidsdk.autofill

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.provider.Settings
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.velsavio.goliathandroidsdk.Goliath
import com.velsavio.goliathandroidsdk.logger.LogLevel
import java.util.Locale
import java.util.TimeZone
import kotlin.concurrent.thread

/**
 * The device information that the game fills into its events, read from the device.
 */
class Autofill(private val context: Context) {
    /**
     * A smallest width of 600dp or more counts as a tablet; for example, 411 gives phone and 800
     * gives tablet.
     */
    fun deviceType(): String =
        if (context.resources.configuration.smallestScreenWidthDp >= 600) "tablet" else "phone"

    fun bundleId(): String = context.packageName

    /**
     * A null versionName becomes an empty string.
     */
    fun clientGameVersion(): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()

    /**
     * The first ABI is the device's preferred one; an empty list gives an empty string.
     */
    fun deviceArchitecture(): String = Build.SUPPORTED_ABIS.firstOrNull().orEmpty()

    fun deviceLanguage(): String = Locale.getDefault().language

    fun deviceName(): String = "${Build.MANUFACTURER} ${Build.MODEL}"

    fun deviceNrCores(): Int = Runtime.getRuntime().availableProcessors()

    /** Total memory in bytes. */
    fun deviceRam(): Long {
        val info = ActivityManager.MemoryInfo()
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(info)
        return info.totalMem
    }

    fun deviceDisplayHeight(): Int = context.resources.displayMetrics.heightPixels

    fun deviceDisplayWidth(): Int = context.resources.displayMetrics.widthPixels

    fun osVersion(): String = Build.VERSION.RELEASE

    fun platform(): String = "android"

    fun timezone(): String = TimeZone.getDefault().id

    fun vendorId(): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()

    /** The advertising id, or "" when it cannot be read; answered off the main thread. */
    fun deviceIdAsync(callback: (String) -> Unit) {
        thread { callback(advertisingInfo()?.id.orEmpty()) }
    }

    fun advertisingTrackingEnabledAsync(callback: (Boolean) -> Unit) {
        // True only when the info was read and ad tracking is not limited; a failed lookup gives
        // false.
        thread { callback(advertisingInfo()?.isLimitAdTrackingEnabled == false) }
    }

    /**
     * runCatching catches any failure of the lookup, logs its message and yields null.
     */
    private fun advertisingInfo(): AdvertisingIdClient.Info? =
        runCatching { AdvertisingIdClient.getAdvertisingIdInfo(context) }
            .onFailure { Goliath.logger.log(LogLevel.ERROR, "Advertising id unavailable: ${it.message}") }
            .getOrNull()
}
