/*
 * Implements the NTA decision by combining a remote config flag, a first-time preference and trip
 * details. The NTA mode flag and the latest promo code are kept in memory as plain fields, set and
 * read through the paired setters and getters.
 */
package com.ralrivio.ngp.car_ride_ui.util.delegates

import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.util.isNotNullOrEmpty
import com.ralrivio.ngp.car_ride_ui.util.extensions.isSixSeaterFareVersion
import timber.log.Timber

class NTADelegateImpl constructor(
    val configRepository: ConfigDataContract.Repository,
    val prefs: Prefs
) : NTADelegate {
    /**
     * Starts false for each instance and changes only through setNTAMode.
     */
    private var isInNTAMode = false
    private var recentPromoCode: String? = null

    override fun getRecentPromoCode(): String? {
        return recentPromoCode
    }

    override fun isInNTAMode(): Boolean {
        return isInNTAMode
    }

    override fun setNTAMode(value: Boolean) {
        isInNTAMode = value
    }

    override fun setRecentPromoCode(promoCode: String?) {
        recentPromoCode = promoCode
    }

    /**
     * Reads the config flag on every call; shouldKickInNTAFlow checks the same flag directly
     * instead of calling this method.
     */
    override fun shouldEnableKeyNtaFlow() = configRepository.isNTAFlowEnabled()

    override fun shouldKickInNTAFlow(
        firstDestination: NgpAddress?,
        productId: String?,
        vehicleTypeID: Int,
        fallbackFareId: String?,
        fareVersion: Int
    ): Boolean {

        // Six-seater fares need a fallback fare; otherwise only standard sedan/stretch trips with a destination qualify
        val shouldKickInNTAFlow = if (fareVersion.isSixSeaterFareVersion()) {
            fallbackFareId.isNotNullOrEmpty()
        } else {
            // Example: with a fareVersion that is not six-seater, productId STD001, vehicleTypeID
            // 3 and a non-null destination, this gives true; vehicleTypeID 1 gives false.
            firstDestination != null && productId == "STD001" && (vehicleTypeID == 0 || vehicleTypeID == 3)
        }

        Timber.tag("SearchingFlow").d("fareVersion: $fareVersion, fallbackFareId: $fallbackFareId")

        Timber.tag("SearchingFlow").d(
                "shouldKickInNTAFlow : %b & %b & %b, %d, %b",
                prefs.isFirstTimeShowNtaFlow,
                firstDestination != null,
                productId == "STD001",
                vehicleTypeID,
                shouldKickInNTAFlow
            )


        // Returns true only when the config flag is on, the first-time preference is still set and
        // the trip check above passed.
        return if (!configRepository.isNTAFlowEnabled() || !prefs.isFirstTimeShowNtaFlow || !shouldKickInNTAFlow) {
            false
        } else {
            true
        }
    }
}
