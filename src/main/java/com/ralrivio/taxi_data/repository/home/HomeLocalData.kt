/*
 * Implements HomeDataContract.Local by passing each member through to a single backing store.
 * Every getter reads from that store on each access, with no cached fields, so a value always
 * reflects the last write there. Apart from toggleHomeViewType's branch and the orEmpty on
 * accessToken, settings is the one member that reshapes data: it maps each NGP setting into the
 * older SettingsEntity type.
 */
package com.ralrivio.taxi_data.repository.home

import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.model.taxi.LatLngAddress
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.taxi_data.local.db.ComfortDb
import com.ralrivio.taxi_data.local.entities.CabchargeEntity
import com.ralrivio.taxi_data.local.entities.CreditCardEntity
import com.ralrivio.taxi_data.local.entities.NotificationEntity
import com.ralrivio.taxi_data.local.entities.SettingsEntity
import com.obsatix.comfort.core.ngp_mapper.toSettingsEntity
import com.ralrivio.ngp.common_data.repository.NgpSettingRepository
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.Flow

/**
 * Flags and addresses come from Prefs, credentials and phone details from AuthPrefs, cards and
 * notifications from ComfortDb, and settings from the NGP settings store.
 */
internal class HomeLocalData(
    private val db: ComfortDb,
    private val prefs: Prefs,
    private val authPrefs: AuthPrefs,
    private val settingRepository: NgpSettingRepository
) : HomeDataContract.Local {

    override fun hasAskedCameraPermission() = prefs.hasAskedCameraPermission()

    override fun askedCameraPermission(done: Boolean) {
        prefs.askedCameraPermission(done)
    }

    override fun hasPushedUserToCleverTap() = prefs.hasPushedUserToCleverTap()

    override fun setPushedUserToCleverTap(done: Boolean) {
        prefs.setPushedUserToCleverTap(done)
    }

    /**
     * Not cached; assigning a value writes it straight through to setReferredCampaign.
     */
    override var referredCampaign: String
        get() = prefs.getReferredCampaign()
        set(campaign) {
            prefs.setReferredCampaign(campaign)
        }

    override val homeViewType
        get() = prefs.isMapView()

    /**
     * Decides from the current value. If isMapView() returns true, setHomeScreen() is called; if
     * it returns false, setMapScreen() is called.
     */
    override fun toggleHomeViewType() {
        if (prefs.isMapView()) {
            prefs.setHomeScreen()
        } else {
            prefs.setMapScreen()
        }
    }

    /**
     * A null NGP token comes back as an empty string, so callers of this property never receive
     * null.
     */
    override val accessToken: String
        get() = authPrefs.ngpAccessToken.orEmpty()

    override val pushToken: String
        get() = authPrefs.getPushToken()

    override val unverifiedMobileNumber: String
        get() = authPrefs.unverifiedMobileNumber

    override val unverifiedCountryCode: String
        get() = authPrefs.unverifiedCountryCode

    override val verifiedMobileNumber: String
        get() = authPrefs.verifiedMobileNumber

    override val verifiedCountryCode: String
        get() = authPrefs.verifiedCountryCode

    override val phoneType: Int
        get() = authPrefs.phoneType

    /**
     * Each read runs a fresh DAO query and returns a plain List synchronously, not a stream, so
     * the caller waits for the database. creditCards below behaves the same way.
     */
    override val cabcharges: List<CabchargeEntity>
        get() = db.cabchargeDao().getCabchargeCardsDirect()

    override val creditCards: List<CreditCardEntity>
        get() = db.creditCardDao().getCreditCardsDirect()

    /**
     * The NGP settings stream (fetched again when stale), each emission in the legacy form.
     */
    override val settings: Flow<SettingsEntity>
        get() = settingRepository.getSetting(false, System.currentTimeMillis()).map { it.toSettingsEntity() }

    override val lastLocationPermission: String
        get() = prefs.getLastLocationPermission()

    override val lastUploadedPushToken: String
        get() = authPrefs.getLastUploadedPushToken()

    /**
     * Stores the token that the lastUploadedPushToken getter later returns.
     */
    override fun saveLastUploadedPushToken(token: String) {
        authPrefs.saveLastUploadedPushToken(token)
    }

    /**
     * Saving here and deleting below are separate DAO calls, and this class wraps neither in a
     * transaction.
     */
    override fun saveNotifications(notificationList: List<NotificationEntity>) =
        db.notificationDao().saveNotifications(notificationList)

    override fun deleteNotificationsOtherThan(thoseIds: List<String>) =
        db.notificationDao().deleteNotificationsOtherThan(thoseIds)

    /**
     * Returns the stored Prefs value as is, which may be null; predictedAddress behaves the same
     * way.
     */
    override val addressByLatLng: LatLngAddress?
        get() = prefs.getAddressByLatLng()

    override val predictedAddress: LatLngAddress?
        get() = prefs.getPredictedAddress()

    /**
     * Overwrites the value that addressByLatLng returns; savePredictedAddress does the same for
     * predictedAddress.
     */
    override fun saveAddressByLatLng(latLngAddress: LatLngAddress) =
        prefs.saveAddressByLatLng(latLngAddress)

    override fun savePredictedAddress(latLngAddress: LatLngAddress) =
        prefs.savePredictedAddress(latLngAddress)
}
