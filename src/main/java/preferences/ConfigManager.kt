package preferences

import android.content.Context
import com.evdedex.infra.Infra

/**
 * The messaging library's settings store: values kept per brand (or per preferences group) in the
 * app's private shared preferences, read through the library's context.
 */
class ConfigManager private constructor() {

    private fun prefs() = Infra.instance.getContext().getSharedPreferences("lp_config", Context.MODE_PRIVATE)

    private fun key(name: String, brandId: String) = "$brandId:$name"

    fun getString(name: String, brandId: String, defaultValue: String?): String? =
        prefs().getString(key(name, brandId), defaultValue)

    fun setString(name: String, brandId: String, value: String?) {
        prefs().edit().putString(key(name, brandId), value).apply()
    }

    fun getBoolean(name: String, brandId: String, defaultValue: Boolean): Boolean =
        prefs().getBoolean(key(name, brandId), defaultValue)

    companion object {
        private val instance = ConfigManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
