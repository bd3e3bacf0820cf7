// Stand-in for Firebase Crashlytics' settings transform for settings version 3 (renamed): reads
// the cache duration, an hour when absent.
package settings

import app.integration.SettingsJsonTransform
import app.integration.SettingsModel
import com.google.firebase.crashlytics.internal.common.SystemCurrentTimeProvider
import org.json.JSONObject

class SettingsTransform(kind: Int) : SettingsJsonTransform {
    override fun buildSettings(currentTimeProvider: SystemCurrentTimeProvider, json: JSONObject): SettingsModel {
        val cacheDuration = json.optInt("cache_duration", 3600)
        return SettingsModel(json.getInt("settings_version"), cacheDuration,
            currentTimeProvider.currentTimeMillis + cacheDuration * 1000L)
    }
}
