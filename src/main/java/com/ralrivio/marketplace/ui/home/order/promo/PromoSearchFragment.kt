/*
 * Lets the user browse a merchant's promotions and look up hidden ones by typing. Promotions for
 * the brand from the navigation arguments are requested through OrderMenuViewModel and arrive on
 * its state flow. They fill the public list, keeping only those valid for takeaway. Typing swaps
 * that list for the results of searchPromo, or for an empty view when nothing matches. Tapping a
 * public promotion opens its detail and records an analytics event, while tapping a search result
 * stores it as the selected promotion and navigates back.
 */
package com.ralrivio.marketplace.ui.home.order.promo

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.ralrivio.marketplace.util.filterNotLoading
import com.ralrivio.marketplace.util.filterNotNotLoading
import com.ralrivio.marketplace.databinding.FragmentPromoSearchBinding
import com.ralrivio.marketplace.ui.MarketplaceViewModel
import com.ralrivio.marketplace.ui.base.BaseMPFragment
import com.ralrivio.marketplace.ui.home.order.OrderMenuViewModel
import com.ralrivio.marketplace.ui.util.FragmentViewBindingDelegate
import com.ralrivio.marketplace_data.model.Promotion
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.ralrivio.marketplace.R.layout as FragmentLayouts
import com.ralrivio.marketplace.navigation.NavMap
import com.ralrivio.marketplace.analytics.ScreenName
import com.ralrivio.marketplace.R.string as StringRes
import com.ralrivio.marketplace.util.UiResource

class PromoSearchFragment : BaseMPFragment(FragmentLayouts.fragment_promo_search) {

    private val binding by FragmentViewBindingDelegate(FragmentPromoSearchBinding::class.java, this)
    internal val marketplaceViewModel: MarketplaceViewModel by sharedViewModel()
    internal val orderMenuViewModel: OrderMenuViewModel by viewModel()

    private val navMap: NavMap by inject()
    /**
     * Built when the fragment is constructed, so the injected NavMap is resolved at that point
     * rather than on first use.
     */
    internal val navigator = navMap.promoSearchNavigator()
    private val args: PromoSearchFragmentArgs by navArgs()

    /**
     * Set in onCreate from the navigation arguments. setUpUi reads it to request promotions, so it
     * must be assigned before the view is created.
     */
    lateinit var brand: String

    var selectedPromotion: Promotion? = null

    /**
     * The public adapter is given this same list instance, which is cleared and refilled in place
     * whenever new promotions arrive.
     */
    var promotions = arrayListOf<Promotion>()

    internal val publicPromoAdapter by lazy {
        PromoAdapter { promotion ->
            navigator.openPromoDetail(null, promotion, false)
            // Latitude and longitude come from the activity-shared view model. The merchant fields
            // are null when orderInfo is not set.
            val event = PromoSelectedEvent(
                marketplaceViewModel.latitude,
                marketplaceViewModel.longitude,
                orderMenuViewModel.orderInfo?.merchantId,
                orderMenuViewModel.orderInfo?.merchantName,
                "eunoia",
                orderMenuViewModel.orderInfo?.cuisineString,
                AnalyticsEvents.PromoAction.selected,
            )
            trackEvent(event)
        }
    }

    private val hiddenPromoAdapter by lazy {
        PromoAdapter { promotion ->
            selectedPromotion = promotion
            sendSelectedPromoAndClose()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        brand = args.brand
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpUi()
        actions()
    }

    private fun actions() = with(binding) {
        backImage.setOnClickListener {
            navigator.navigateBack()
        }
        // Gaining focus clears the hint, and losing it restores the hint and resubmits the full
        // promotion list. If the field's grandparent view is not a TextInputLayout, nothing
        // changes.
        searchEditText.setOnFocusChangeListener { _, hasFocus ->
            val parent = searchEditText.parent.parent
            (parent as? TextInputLayout)?.let {
                it.hint = if (hasFocus) null else {
                    publicPromoAdapter.submitList(promotions)
                    getString(StringRes.promoSearchHint)
                }
            }
        }

        searchEditText.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
                // Three states: empty text shows the public list, a query with matches shows only
                // the search results, and a query with no matches shows only the empty view. For
                // example, clearing the field after a match hides the results list and submits an
                // empty list to the search adapter.
                if (s.isNullOrEmpty()) {
                    emptyView.visibility = View.GONE
                    publicPromosRecyclerView.visibility = View.VISIBLE
                    hiddenPromosRecyclerView.visibility = View.GONE
                    hiddenPromoAdapter.submitList(arrayListOf())
                } else {
                    val hiddenPromotions = orderMenuViewModel.searchPromo(s.toString())
                    if (hiddenPromotions.isNotEmpty()) {
                        emptyView.visibility = View.GONE
                        publicPromosRecyclerView.visibility = View.GONE
                        hiddenPromosRecyclerView.visibility = View.VISIBLE
                        hiddenPromoAdapter.submitList(hiddenPromotions)
                    } else {
                        emptyView.visibility = View.VISIBLE
                        publicPromosRecyclerView.visibility = View.GONE
                        hiddenPromosRecyclerView.visibility = View.GONE
                        hiddenPromoAdapter.submitList(arrayListOf())
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
    }

    internal fun sendSelectedPromoAndClose() {
        // setSelectedPromo runs in a coroutine, and navigateBack is called without waiting for it
        // to finish.
        lifecycleScope.launch {
            orderMenuViewModel.setSelectedPromo(selectedPromotion)
        }
        navigator.navigateBack()
    }

    private fun setUpUi(): Unit = with (binding) {
        publicPromosRecyclerView.adapter = publicPromoAdapter
        hiddenPromosRecyclerView.adapter = hiddenPromoAdapter
        merchantNameText.setText(args.merchantName)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts each time the view reaches STARTED and stops below it, so
            // emissions are not handled while the view is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                orderMenuViewModel.eunoiaPromotionsStateFlow
                    .filterNotNotLoading()
                    .onEach {
                        // The spinner is visible only while the emitted state is
                        // UiResource.Loading.
                        binding.progressIndicator.visibility = if (it is UiResource.Loading) View.VISIBLE else View.GONE
                    }
                    .filterNotLoading()
                    .collectLatest {
                        promotions.clear()
                        // A null data payload becomes an empty list, and only promotions passing
                        // isTakeawayPromoValid are kept.
                        promotions.addAll(ArrayList(it.data ?: arrayListOf()).filter { promo ->
                            promo.isTakeawayPromoValid()
                        })
                        // An empty list first, so the adapter takes the same list instance again
                        publicPromoAdapter.submitList(arrayListOf())
                        publicPromoAdapter.submitList(promotions)
                        // When nothing is left after filtering, the list is hidden and the
                        // no-promotions screen is tracked, once for each such emission.
                        binding.publicPromosRecyclerView.visibility = if (promotions.isEmpty()) View.GONE else View.VISIBLE
                        if (promotions.isEmpty()) {
                            trackScreen(ScreenName.noPromotionsAvailable)
                        }
                    }
            }
        }
        // Triggers the fetch. The results reach the UI only through the state flow collected
        // above.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            orderMenuViewModel.getEunoiaPromotions(brand)
        }
    }
}
