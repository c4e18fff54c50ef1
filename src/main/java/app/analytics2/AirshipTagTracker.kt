/*
 * Pushes the signed-in player's profile, loyalty and finance details to Airship. Nullable inputs
 * are read, blanks and nulls are dropped, and date strings go through Utils.parseDate. The
 * remaining values are passed under fixed string keys to the object returned by
 * UAirship.P().r().C(), and then a() is called on it.
 */
package app.analytics2

import com.vellaria.cn.app.data.models.response.AccountProfile
import com.vellaria.cn.app.data.models.response.Loyalty
import com.vellaria.cn.app.data.models.response.PlayerFinances
import com.vellaria.cn.app.utils.Utils
import com.urbanairship.UAirship

object AirshipTagTracker {
    fun updateAirshipTags(profile: AccountProfile?, loyalty: Loyalty?, finances: PlayerFinances?, lastLoginDate: String?, portalId: String?) {
        // Nothing is read or sent unless UAirship.I() returns true.
        if (UAirship.I()) {
            with(profile) {
                // Blank strings are not sent as attributes
                val username = this?.username?.takeUnless { it.isBlank() }
                val brandId = "M88".takeUnless { it.isBlank() }
                val playerId = this?.playerId
                val currency = this?.currency?.takeUnless { it.isBlank() }
                val registrationDate = this?.registrationDate?.let { with(Utils) { it.parseDate() } }
                val countryCode = this?.countryCode?.takeUnless { it.isBlank() }
                val vipLevel = loyalty?.vipLevel
                val depositCount = finances?.totalSuccessfulDeposits
                // This shadows the lastLoginDate parameter with its parsed form, and the block
                // below uses that parsed value.
                val lastLoginDate = lastLoginDate?.let { with(Utils) { it.parseDate() } }
                val languageUsed = this?.locale?.takeUnless { it.isBlank() }
                val netLossAmount = finances?.netLoss

                // The player ID is passed as text to N on its own, before any of the keyed values.
                playerId?.let { UAirship.P().r().N(it.toString()) }
                // Each call runs only for a non-null value. With a null profile, only Brand,
                // VIPLevel, DepositCount, LastLoginDate, NetLossAmount and PortalID can still be
                // passed.
                UAirship.P().r().C().apply {
                    username?.let { i("Username", it) }
                    brandId?.let { i("Brand", it) }
                    playerId?.let { g("PlayerID", it) }
                    currency?.let { i("Currency", it) }
                    registrationDate?.let { j("RegistrationDate", it) }
                    countryCode?.let { i("Country", it) }
                    vipLevel?.let { i("VIPLevel", it) }
                    depositCount?.let { g("DepositCount", it) }
                    lastLoginDate?.let { j("LastLoginDate", it) }
                    languageUsed?.let { i("LanguageUsed", it) }
                    netLossAmount?.let { e("NetLossAmount", it) }
                    portalId?.let { i("PortalID", it) }
                }.a()
            }
        }
    }
}
