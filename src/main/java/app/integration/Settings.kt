package app.integration

import com.google.firebase.crashlytics.internal.common.SystemCurrentTimeProvider
import org.json.JSONObject

/**
 * Crash-report settings: the version they were read from, how long they are cached, and when
 * they expire.
 */
class SettingsModel(val settingsVersion: Int, val cacheDurationSeconds: Int, val expiresAtMillis: Long)

/**
 * Turns a settings JSON of one settings_version into a SettingsModel.
 */
interface SettingsJsonTransform {
    fun buildSettings(currentTimeProvider: SystemCurrentTimeProvider, json: JSONObject): SettingsModel
}

/**
 * Used for unknown settings versions: ignores the JSON and gives the default settings, cached for
 * an hour.
 */
class DefaultSettingsTransform : SettingsJsonTransform {
    override fun buildSettings(currentTimeProvider: SystemCurrentTimeProvider, json: JSONObject): SettingsModel {
        return SettingsModel(0, 3600, currentTimeProvider.currentTimeMillis + 3600 * 1000L)
    }
}
