/*
 * Shows the user's favourite merchants as a paged list whose items can be opened, shared or
 * deleted. Paging data from the view model is fed into FavouriteAdapter, and the adapter's load
 * states drive the loading spinner, the empty view and error display while the view is at least
 * STARTED. Deleting asks the view model to remove the merchant and stores it in the view model, so
 * that when removeFavouriteStateFlow emits true a snackbar's undo can re-add it before the flag is
 * cleared. The list is loaded by getFavourites once the view lifecycle starts.
 */
package com.ralrivio.marketplace.ui.home.favourites

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.ralrivio.marketplace.databinding.FavouritesFragmentBinding
import com.ralrivio.marketplace.ui.base.BaseMPFragment
import com.ralrivio.marketplace.ui.home.common.LoadingStateAdapter
import com.ralrivio.marketplace.ui.messages.SnackbarMessageManager
import com.ralrivio.marketplace.ui.messages.setupSnackbarManager
import com.ralrivio.marketplace.ui.util.FragmentViewBindingDelegate
import com.ralrivio.marketplace_data.local.entity.FavouriteMerchantDisplayable
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.ralrivio.marketplace.util.AccessibilityHelper
import timber.log.Timber
import com.ralrivio.marketplace.R.layout as FragmentLayouts
import com.ralrivio.marketplace.navigation.NavMap
import androidx.navigation.fragment.findNavController
import com.ralrivio.marketplace.R.string as StringRes
import com.ralrivio.marketplace.R.id as ViewIds
import androidx.paging.LoadState

class FavouritesFragment : BaseMPFragment(FragmentLayouts.favourites_fragment), FavouriteItemClickListener {

    private val binding by FragmentViewBindingDelegate(FavouritesFragmentBinding::class.java, this)

    private val viewModel: FavouritesViewModel by viewModel()

    private val snackbarMessageManager: SnackbarMessageManager by inject()

    private val favouriteAdapter = FavouriteAdapter(this)

    private val mpMap: NavMap by inject()

    /**
     * Initialized when the fragment is constructed by reading mpMap, so it must stay declared
     * below mpMap; above it, the delegate field would still be null when read.
     */
    private val navigator = mpMap.favouritesNavigator()

    private fun goToSearch() {
        navigator.navigateFromFavoritesToSearch()
    }

    override fun onClickDelete(merchant: FavouriteMerchantDisplayable, position: Int) {
        viewModel.removeFromFavourites(merchant)
        // The snackbar's undo action reads this with !!, so it must be set before the removal flag
        // from the view model is collected.
        viewModel.prevMerchantToBeDeleted = merchant
    }

    override fun closeItemAt(position: Int) {
        // findViewHolderForAdapterPosition returns null for items that are not laid out, so
        // off-screen rows are left untouched.
        if (position != RecyclerView.NO_POSITION) {
            (binding.favouritesRecyclerView.findViewHolderForAdapterPosition(position) as FavouriteViewHolder?)?.let {
                it.close()
            }
        }
    }

    override fun onClickFavouriteItem(merchant: FavouriteMerchantDisplayable) {
        navigator.navigateFromFavoritesToMerchantDetail(merchant.id)
    }

    override fun onClickShare(merchant: FavouriteMerchantDisplayable) {
        // A null title becomes an empty string and the address has its HTML stripped before both
        // are formatted into the share text.
        val msg = getString(StringRes.share_merchant_message, merchant.title
                                       ?: "", stripHtml(merchant.address.orEmpty()))

        showShareDialog(msg, viewModel.getSharableLink(merchant.id, merchant.imageURL, merchant.title))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An empty colour code keeps the layout's default; a non-empty code that Color.parseColor
        // cannot read throws IllegalArgumentException.
        viewModel.getPrimaryColorCode().takeIf { it.isNotEmpty() }?.let {
            binding.appBarLayout.setBackgroundColor(Color.parseColor(it))
        }

        binding.favouritesSnackbar.apply {
            setupSnackbarManager(snackbarMessageManager, this)
            // The snackbar view starts hidden and is shown only through the snackbar manager.
            visibility = View.GONE
        }
        binding.toolbar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                ViewIds.action_back -> {
                    findNavController().popBackStack()
                    true
                }
                else -> false
            }
        }
        binding.toolbar.apply {
            viewModel.getPrimaryColorCode().takeIf { it.isNotEmpty() }?.let { primaryColor ->
                if (primaryColor.isNotEmpty()) {
                    this.setBackgroundColor(Color.parseColor(primaryColor))
                }
            }
        }
        with(binding.favouritesRecyclerView) {
            // With no item animator, rows change in place instead of animating when the list is
            // updated.
            itemAnimator = null
            AccessibilityHelper.setup(this)
            setHasFixedSize(true)
            // The footer adapter shows the append load state below the last merchant.
            adapter = favouriteAdapter.withLoadStateFooter(footer = LoadingStateAdapter())
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Newer paging data supersedes the data submitted before it, and each
                    // submission gets the scroll position restored.
                    viewModel.favoritesStateFlow.collectLatest { pagingData ->
                        // save the state of the list and restore it again after updating the data
                        val savedState =
                            binding.favouritesRecyclerView.layoutManager?.onSaveInstanceState()
                        // Uses the non-suspending submitData, so the layout manager state is
                        // restored right after the new data is handed over.
                        favouriteAdapter.submitData(viewLifecycleOwner.lifecycle, pagingData)
                        binding.favouritesRecyclerView.layoutManager?.onRestoreInstanceState(
                            savedState)
                    }
                }
                launch {
                    favouriteAdapter.loadStateFlow.collectLatest {
                        // Every load state change is passed on; collectLatest drops handling of an
                        // older state once a newer one arrives.
                        showError(it)
                    }
                }
                launch {
                    favouriteAdapter.loadStateFlow
                        .onEach { loadState ->
                            binding.loadingView.isVisible = loadState.source.refresh is LoadState.Loading
                            // The empty view is hidden on every load state change and only shown
                            // again below, once refresh has finished.
                            binding.emptyViewFavourite.isVisible = false
                            Timber.d("emptyview hidden as it is loading")
                        }
                        .filter { it.refresh is LoadState.NotLoading }
                        .collectLatest { loadState ->
                            val isEmpty = favouriteAdapter.itemCount == 0 && loadState.source.refresh is LoadState.NotLoading
                            Timber.i("HAH itemCount :: ${favouriteAdapter.itemCount} and showEmptyView :: $isEmpty")
                            showEmptyView(showEmptyView = isEmpty)
                        }
                }

                launch {
                    viewModel.removeFavouriteStateFlow.collectLatest {
                        if (it) {
                            showSnackbar(binding.root, getString(StringRes.snackbar_merchant_removed_from_favourites),
                                getString(StringRes.undo), {
                                viewModel.addToFavourites(viewModel.prevMerchantToBeDeleted!!,
                                    false)
                            })
                            // StateFlow replays its last value when collection restarts after a
                            // stop, so clearing the flag keeps the snackbar from reappearing on
                            // return to the screen.
                            viewModel.clearRemoveFavoritesStateFlow()
                        }
                    }
                }
            }
        }
        binding.searchLayout.setOnClickListener {
            goToSearch()
        }
        // launchWhenStarted runs this once per view, after the view lifecycle reaches STARTED,
        // instead of on every restart as the collectors above do.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // executes AFTER onViewCreated
            viewModel.getFavourites()
        }
    }

    /**
     * The empty view and the hint are always shown opposite to each other.
     */
    private fun showEmptyView(showEmptyView: Boolean) {
        binding.emptyViewFavourite.isVisible = showEmptyView
        binding.favouriteHint.isVisible = !showEmptyView
    }
}
