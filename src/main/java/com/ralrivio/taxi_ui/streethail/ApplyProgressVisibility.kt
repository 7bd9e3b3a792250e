/*
 * Shows flPairStreetHail on the fragment's binding while the progress outcome is loading, and
 * hides it otherwise.
 */
package com.ralrivio.taxi_ui.streethail

import android.view.View
import com.ralrivio.core.data.types.Outcome

private fun Outcome.Progress<Boolean>.applyProgressVisibility(fragment: StreetHailFragment) {
    if (loading) {
        fragment.binding.flPairStreetHail.visibility = View.VISIBLE
    } else {
        // GONE rather than INVISIBLE, so the hidden overlay also frees its layout space.
        fragment.binding.flPairStreetHail.visibility = View.GONE
    }
}
