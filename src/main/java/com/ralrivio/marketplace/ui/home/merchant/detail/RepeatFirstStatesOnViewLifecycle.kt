/*
 * Runs the merchant detail fragment's state collectors only while its view is in the given
 * lifecycle state. When the view drops below that state, all the collector coroutines are
 * cancelled, and they start again when it returns. Loaded details are stored on the fragment and
 * then rendered. An error either leads to not-found navigation or is shown.
 */
package com.ralrivio.marketplace.ui.home.merchant.detail

import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import com.ralrivio.core.data.client.MerchantNotFoundException

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import com.ralrivio.marketplace.util.UiResource

/**
 * Observes the merchant detail states while the view lifecycle is at least [minActiveState].
 */
internal suspend fun Fragment.repeatFirstStatesOnViewLifecycle(
    minActiveState: Lifecycle.State,
    fragment: MerchantDetailFragment
) {
    viewLifecycleOwner.repeatOnLifecycle(minActiveState) {
        launch {
            fragment.viewModel.merchantDetailsStateFlow
                .onEach { pl ->
                    // Progress is only shown while the merchant details are loading
                    fragment.binding.progress.visibility = when (pl) {
                        is UiResource.Loading -> View.VISIBLE
                        else -> View.GONE
                    }
                }
                .collect { pl ->
                    when (pl) {
                        is UiResource.Success -> {
                            // Assigned first, so the fragment already holds the new data when
                            // rendering starts.
                            fragment.marketplaceMerchant = pl.data
                            fragment.renderMerchantDetails()
                        }
                        is UiResource.Error -> {
                            // An error with no throwable is ignored; this returns only from this
                            // emission's lambda, so collection goes on.
                            val error = pl.throwable ?: return@collect
                            if (error is MerchantNotFoundException) {
                                fragment.navigator.onMerchantNotFound()
                            } else {
                                fragment.showError(error)
                            }
                        }
                        else -> {}
                    }
                }
        }
        // Each collector gets its own coroutine, so they run side by side within the same
        // lifecycle-bound scope.
        launch { fragment.collectAddToFavouriteState() }
        launch { fragment.collectRemoveFavouriteState() }
        launch { fragment.collectSimilarTo() }
    }
}
