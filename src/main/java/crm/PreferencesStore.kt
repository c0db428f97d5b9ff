/*
 * Thin wrapper over the Java user Preferences node "vivant-flow". Every write or removal is
 * flushed at once, so the value reaches the backing store before the call returns.
 */
package crm

import java.util.prefs.Preferences

object PreferencesStore {
    private val prefs = Preferences.userRoot().node("vivant-flow")

    @JvmStatic fun getString(key: String, default: String?): String? = prefs.get(key, default)
    @JvmStatic fun putString(key: String, value: String) { prefs.put(key, value); prefs.flush() }
    @JvmStatic fun remove(key: String) { prefs.remove(key); prefs.flush() }
    @JvmStatic fun getDouble(key: String, default: Double): Double = prefs.getDouble(key, default)
    @JvmStatic fun putDouble(key: String, value: Double) { prefs.putDouble(key, value); prefs.flush() }
}
