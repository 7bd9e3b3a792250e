/*
 * Holds one promo-session record in a MutableStateFlow, exposed read-only as a StateFlow and
 * through getters that read its current value. Each mutator swaps in a copied record.
 * savePromoInfo may stash the earlier auto-applied promo as a snapshot when an unverified,
 * different code replaces it. markPromoVerified drops that snapshot, and revertToPreviousPromo
 * restores it.
 */
package com.ralrivio.ngp.car_ride_ui.ridelanding

import com.ralrivio.ngp.car_ride_ui.booking.PromoSessionState
import com.ralrivio.ngp.car_ride_ui.booking.PromoSnapshot
import com.ralrivio.ngp.car_ride_ui.booking.PromoSource
import com.ralrivio.ngp.promo_data.domain.NgpPromoCode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class PromoShareDelegateImpl : PromoShareDelegate {

    private val _promoSessionState = MutableStateFlow(PromoSessionState())
    override val promoSessionState: StateFlow<PromoSessionState> = _promoSessionState

    override val promoSelected: NgpPromoCode? get() = _promoSessionState.value.selectedPromo

    override val isPromoVerified: Boolean get() = _promoSessionState.value.isVerified

    override val promoSource: PromoSource get() = _promoSessionState.value.promoSource

    /**
     * True only when the feature flag is on and the last save, removal or revert did not leave the
     * promo marked as manually updated.
     */
    override fun shouldAutoApplyPromo(isFeatureEnabled: Boolean): Boolean {
        return _promoSessionState.value.run {
            isFeatureEnabled && !hasManuallyUpdatedPromo
        }
    }

    override fun revertToPreviousPromo(): PromoSnapshot? {
        // With no stashed snapshot this returns null and leaves the state unchanged.
        val previousSnapshot = _promoSessionState.value.previousPromoSnapshot ?: return null

        _promoSessionState.update {
            // A snapshot with a null promo restores source NONE, whatever source it recorded. The
            // restored state counts as verified, and the snapshot is used up.
            it.copy(
                selectedPromo = previousSnapshot.promo,
                promoSource = previousSnapshot.source.takeIf { previousSnapshot.promo != null }
                    ?: PromoSource.NONE,
                hasManuallyUpdatedPromo = previousSnapshot.hasManuallyUpdatedPromo,
                isVerified = true,
                previousPromoSnapshot = null,
            )
        }

        return previousSnapshot
    }

    override fun savePromoInfo(promoCode: NgpPromoCode?, source: PromoSource, isVerified: Boolean) {
        // A snapshot is taken once per pending verification. For example, if code A is
        // auto-applied, save(B, MANUALLY_SELECTED, isVerified = false) stashes A. A later
        // unverified save of C keeps A's snapshot, because one already exists.
        _promoSessionState.update { current ->
            val shouldSnapshotPrevious =
                current.previousPromoSnapshot == null
                    && !isVerified
                    && current.promoSource == PromoSource.AUTO_APPLIED
                    && current.selectedPromo?.promoCode != promoCode?.promoCode

            val previousPromoSnapshot =
                if (shouldSnapshotPrevious) {
                    PromoSnapshot(current.selectedPromo, current.promoSource, current.hasManuallyUpdatedPromo)
                } else {
                    current.previousPromoSnapshot
                }

            // The source falls back to NONE when the code is null. The manual flag still follows
            // the passed source in that case.
            current.copy(
                selectedPromo = promoCode,
                promoSource = promoCode?.let { source } ?: PromoSource.NONE,
                hasManuallyUpdatedPromo = source == PromoSource.MANUALLY_SELECTED,
                isVerified = isVerified,
                previousPromoSnapshot = previousPromoSnapshot,
            )
        }
    }

    override fun markPromoVerified() {
        _promoSessionState.update {
            it.copy(
                isVerified = true,
                previousPromoSnapshot = null,
            )
        }
    }

    override fun removePromoInfo(isManuallyRemoved: Boolean) {
        _promoSessionState.update {
            it.copy(
                selectedPromo = null,
                promoSource = PromoSource.NONE,
                hasManuallyUpdatedPromo = isManuallyRemoved,
                isVerified = true,
                previousPromoSnapshot = null,
            )
        }
    }

    override fun resetSession() {
        _promoSessionState.value = PromoSessionState()
    }
}
