/*
 * Shows the pairing overlay while the progress state reports loading, and removes it from the
 * layout otherwise.
 */
package com.ralrivio.ngp.car_ride_ui.streethail

import android.view.View
import com.ralrivio.core.data.types.Outcome

internal suspend fun StreetHailFragment.updateProgressVisibility(progress: Outcome.Progress<Boolean>) {
    if (progress.loading) {
        binding.flPairStreetHail.visibility = View.VISIBLE
    } else {
        binding.flPairStreetHail.visibility = View.GONE
    }
}
