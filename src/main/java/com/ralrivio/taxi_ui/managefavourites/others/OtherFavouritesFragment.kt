/*
 * Shows the user's favourite addresses in one swipe-to-refresh list and address search results in
 * another, switching between them based on what is typed into the address field. Each list has its
 * own adapter and spinner: refreshing favourites reloads through the view model's init, and
 * refreshing search re-runs the current query. Outcome values from view-model streams, observed
 * with the view lifecycle, drive the spinners, the empty layout and error display. Favourite and
 * unfavourite requests arrive as event-bus events, and the view-model call waits until the
 * fragment is started. The first load is requested only after every observer is attached.
 */
package com.ralrivio.taxi_ui.managefavourites.others

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralrivio.core.base.CoreFragment
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.delegate.viewBinding
import com.ralrivio.core.extensions.addTo
import com.ralrivio.core.extensions.hideKeyboard
import com.ralrivio.core.extensions.showToast
import com.ralrivio.taxi_data.events.AddressFavouriteEvent
import com.ralrivio.taxi_data.events.advancedtrip.AddressUnfavouriteEvent
import com.ralrivio.taxi_ui.databinding.FragmentOtherFavouritesBinding
import com.yqritc.recyclerviewflexibledivider.a
import java.util.concurrent.TimeUnit
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AddressAdapter
import com.ralrivio.taxi_ui.R.color as AppColorIds
import com.ralrivio.taxi_ui.R.dimen as DimenRes
import com.ralrivio.marketplace.ui.home.favourites.FavouritesViewModel
import com.ralrivio.taxi_ui.R.layout as LayoutIds
import unnamed.f4a
import org.greenrobot.eventbus.Subscribe
import unnamed.r10

class OtherFavouritesFragment : CoreFragment(LayoutIds.fragmentOtherFavourites) {

    private val binding by viewBinding(FragmentOtherFavouritesBinding::bind)
    private val viewModel: FavouritesViewModel by viewModel()
    /**
     * Two adapters keep favourites and search results apart, so toggling list visibility never
     * discards either list's contents.
     */
    private val favouritesAdapter = AddressAdapter()
    private val searchAdapter = AddressAdapter()

    override fun onPause() {
        // Hides the keyboard only when the fragment is attached to an activity, and does so before
        // the superclass pause.
        activity?.hideKeyboard()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        changeStatusBarColor(AppColorIds.statusBar)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.srlFavourites.setColorSchemeResources(AppColorIds.refreshIndicator)

        // The spinner started by this pull is cleared by the favourites observer once a
        // non-progress outcome arrives.
        binding.srlFavourites.setOnRefreshListener {
            viewModel.init()
        }

        binding.favouritesList.layoutManager = LinearLayoutManager(context)
        binding.favouritesList.adapter = favouritesAdapter
        binding.favouritesList.addItemDecoration(
            a.a_2(context).l(AppColorIds.divider).o(DimenRes.dividerHeight)
                .t(DimenRes.dividerMargin, DimenRes.dividerMargin).q()
        )

        binding.srlAddresses.setColorSchemeResources(AppColorIds.refreshIndicator)

        binding.srlAddresses.setOnRefreshListener {
            // With an empty field no search runs, so no search outcome would ever stop the
            // spinner; the else branch stops it directly.
            if (binding.addressInput.text.toString().isNotEmpty()) viewModel.search(
                binding.addressInput.text.toString().trim()
            ) else binding.srlAddresses.isRefreshing = false
        }

        binding.addressList.layoutManager = LinearLayoutManager(context)
        binding.addressList.adapter = searchAdapter
        binding.addressList.addItemDecoration(
            a.a_2(context).l(AppColorIds.divider).o(DimenRes.dividerHeight)
                .t(DimenRes.dividerMargin, DimenRes.dividerMargin).q()
        )

        binding.backButton.setOnClickListener {
            goBack()
        }

        binding.ivClear.setOnClickListener {
            // Emptying the field feeds the debounced text stream, which then hides this clear icon
            // and brings back the favourites list.
            binding.addressInput.setText("")
        }

        viewModel.favourites().observe(
            viewLifecycleOwner, {
                when (it) {
                    is Outcome.Progress -> binding.srlFavourites.isRefreshing = it.loading
                    is Outcome.Success -> {
                        binding.srlFavourites.isRefreshing = false
                        // With no favourites, both lists are hidden and only the empty layout
                        // shows.
                        if (it.data.isEmpty()) {
                            binding.emptyLayout.isVisible = true
                            binding.srlFavourites.isVisible = false
                            binding.srlAddresses.isVisible = false
                        } else {
                            binding.emptyLayout.isVisible = false
                            binding.srlFavourites.isVisible = true
                            binding.srlAddresses.isVisible = false
                            // Clearing the search field also discards any typed query, so after
                            // the debounce the favourites list is shown again.
                            binding.ivClear.callOnClick()
                            favouritesAdapter.submitList(it.data)
                        }
                    }
                    is Outcome.Failure -> {
                        binding.srlFavourites.isRefreshing = false
                        showError(it.e)
                    }
                    is Outcome.NetworkFailure -> {
                        binding.srlFavourites.isRefreshing = false
                        showError(it.e)
                    }
                }
            }
        )

        viewModel.favouriteOutcome().observe(
            viewLifecycleOwner,
            {
                // Only failures from adding a favourite are surfaced here; other outcomes are
                // ignored by this observer.
                when (it) {
                    is Outcome.Failure -> showError(it.e)
                    is Outcome.NetworkFailure -> showError(it.e)
                }
            }
        )

        viewModel.unfavouriteOutcome().observe(
            viewLifecycleOwner,
            {
                // Same handling as for adding: only failures are shown.
                when (it) {
                    is Outcome.Failure -> showError(it.e)
                    is Outcome.NetworkFailure -> showError(it.e)
                }
            }
        )

        viewModel.searchResults().observe(
            viewLifecycleOwner, {
                // Progress leaves the spinner as it is; success or failure stops it.
                if (it !is Outcome.Progress) binding.srlAddresses.isRefreshing = false
                when (it) {
                    is Outcome.Success -> {
                        // An empty result shows a toast but still submits the empty list, which
                        // clears earlier results; a non-empty result hides the empty layout so
                        // results can show even when there are no favourites.
                        if (it.data.isEmpty()) context?.showToast("No results found!", Toast.LENGTH_LONG)
                        else binding.emptyLayout.isVisible = false
                        searchAdapter.submitList(it.data)
                    }
                    is Outcome.Failure -> showError(it.e)
                    is Outcome.NetworkFailure -> showError(it.e)
                }
            })

        // Search as the user types; an empty query shows the favourites list again
        f4a.a(binding.addressInput).debounce(200, TimeUnit.MILLISECONDS, r10.a())
            .subscribe {
                // Exceptions from the view updates or the search call are only printed, so they do
                // not leave this callback.
                try {
                    // isBlank treats whitespace-only input as empty; for example "  " shows
                    // favourites again, while " Main St " searches for "Main St".
                    if (!it.isBlank()) {
                        binding.ivClear.isVisible = true
                        viewModel.search(it.toString().trim())
                        binding.srlAddresses.isVisible = true
                        binding.srlFavourites.isVisible = false
                    } else {
                        binding.ivClear.isVisible = false
                        binding.srlAddresses.isVisible = false
                        binding.srlFavourites.isVisible = true
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }.addTo(compositeDisposable)

        // Called last so the favourites observer is already registered when the load starts.
        viewModel.init()
    }

    @Subscribe
    fun onEvent(event: AddressFavouriteEvent) {
        // launchWhenStarted suspends until the lifecycle is at least STARTED, so an event that
        // arrives while the fragment is stopped is applied on its next start.
        lifecycleScope.launchWhenStarted {
            viewModel.addFavourite(event.addressDomain)
        }
    }

    @Subscribe
    fun onEvent(event: AddressUnfavouriteEvent) {
        // Mirrors the favourite handler and defers the removal the same way.
        lifecycleScope.launchWhenStarted {
            viewModel.removeFavourite(event.addressDomain)
        }
    }
}
