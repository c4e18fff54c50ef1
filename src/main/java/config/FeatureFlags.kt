package config

import com.evdedex.infra.Infra

/** The messaging library's switches and settings, read from the app's resources (bool, string, dimen). */
object FeatureFlags {

    private fun resources() = Infra.instance.getContext().resources

    @JvmStatic
    fun isEnabled(boolRes: Int): Boolean = resources().getBoolean(boolRes)

    @JvmStatic
    fun getBoolean(boolRes: Int): Boolean = resources().getBoolean(boolRes)

    @JvmStatic
    fun getString(stringRes: Int): String = resources().getString(stringRes)

    @JvmStatic
    fun getDimension(dimenRes: Int): Float = resources().getDimension(dimenRes)
}
