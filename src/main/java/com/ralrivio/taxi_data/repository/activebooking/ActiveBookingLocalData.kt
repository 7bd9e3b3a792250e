/*
 * Serves active-booking data kept on the device: cab rewards and settings from database DAOs, and
 * the flat-fare surge indicator from prefs. It also builds a driver photo URL from the base URL
 * and the signed-in user's auth values, without making a request.
 */
package com.ralrivio.taxi_data.repository.activebooking

import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.util.urlhelper.BaseUrlHelper
import com.ralrivio.taxi_data.local.db.ComfortDb
import java.net.URLEncoder

class ActiveBookingLocalData(
    private val prefs: Prefs,
    private val authPrefs: AuthPrefs,
    private val comfortDb: ComfortDb,
    private val baseUrlHelper: BaseUrlHelper
) : ActiveBookingDataContract.Local {
    override fun getCabRewards() = comfortDb.cabRewardsDao().getCabRewardsLiveData()

    override fun getDriverPhotoUrl(bookingReferenceId: String): String {
        // The query carries the booking id, the access token, the verified mobile number and the
        // country code, each URL-encoded, so a reference such as "A B&C" becomes "A+B%26C".
        return baseUrlHelper.getBaseUrl().dcpUrl + "v3/driverPhoto?refID=" + encodeQueryValue(bookingReferenceId) + "&accessToken=" + encodeQueryValue(authPrefs.accessToken) + "&mobile=" + encodeQueryValue(authPrefs.verifiedMobileNumber) + "&countryCode=" + encodeQueryValue(authPrefs.verifiedCountryCode)
    }

    private fun encodeQueryValue(value: Any?): String {
        // Values go through toString() first, so a null value is sent as the text "null". Form
        // encoding turns spaces into "+".
        return URLEncoder.encode(value.toString(), "UTF-8")
    }

    override fun getFlatFareSurgeInd() = prefs.flatFareSurgeInd

    override fun getSettings() = comfortDb.settingsDao().getSettingsEntity()
}
