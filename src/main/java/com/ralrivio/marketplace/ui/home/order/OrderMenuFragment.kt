/*
 * Shows one merchant's menu for ordering and lets the user choose between ordering now and
 * scheduling for later. onViewCreated seeds the view model's order info from the navigation
 * arguments, keeping any schedule already stored for this merchant. It then requests the menu and
 * collects two flows while the view is started. The menu flow fills a vertical item list and a
 * horizontal category strip, whose highlight follows the list's scroll. The cart flow drives the
 * cart bar and a single screen-tracking call. A two-state switch and the wait-time label open a
 * day-and-time bottom sheet, whose choice is written back into the view model's order info and the
 * label. Back navigation always clears the temporary promotion before leaving.
 */
package com.ralrivio.marketplace.ui.home.order

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.ralrivio.marketplace.R
import com.ralrivio.marketplace.databinding.FragmentOrderMenuBinding
import com.ralrivio.marketplace.ui.MarketplaceViewModel
import com.ralrivio.marketplace.ui.base.BaseMPFragment
import com.ralrivio.marketplace.ui.home.DayAndTimePickerBottomSheetReSkin
import com.ralrivio.marketplace.ui.home.TimePickerBottomSheet
import com.ralrivio.marketplace.ui.util.FragmentViewBindingDelegate
import com.ralrivio.marketplace.util.truncateTitle
import com.ralrivio.marketplace.widget.CTCSwitch
import com.ralrivio.marketplace.widget.CTCSwitchState
import com.ralrivio.marketplace_data.model.Promotion
import com.ralrivio.marketplace_data.model.menu.MarketPlaceMenu
import com.ralrivio.marketplace_data.model.order.OrderInfo
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import com.ralrivio.marketplace.DateFormatter
import com.ralrivio.marketplace.navigation.NavMap
import com.ralrivio.marketplace.analytics.OrderMenuCartScreen
import com.ralrivio.marketplace.analytics.OrderMenuScreen
import com.ralrivio.marketplace.util.UiResource

class OrderMenuFragment : BaseMPFragment(R.layout.fragment_order_menu), OrderMenuListener {

    private val binding by FragmentViewBindingDelegate(FragmentOrderMenuBinding::class.java, this)

    /**
     * Set to true after the first cart-state emission, so the screen is tracked once per fragment
     * instance. As a field it outlives the view, so a recreated view does not track the screen
     * again.
     */
    var isAnalyticsSubmitted: Boolean = false

    private val viewModel: OrderMenuViewModel by viewModel()

    private val navMap: NavMap by inject()
    /**
     * Resolved while the fragment is constructed, which forces the injected navMap to be created
     * at that moment.
     */
    private val navigator = navMap.orderMenuNavigator()

    private val marketplaceViewModel: MarketplaceViewModel by sharedViewModel()
    private val args: OrderMenuFragmentArgs by navArgs()

    /**
     * Both adapters are created once per fragment and reused when the view is recreated. This is
     * why onViewCreated guards setHasStableIds and detaches them when the view is destroyed.
     */
    private val orderAdapter = OrderMenuGroupAdapter(orderMenuListener = this)
    private val orderCategoryAdapter = MenuCategoryOptionAdapter { onClickCategory(it) }

    /**
     * These fields are filled from args.orderInfo in onViewCreated. A prepTime of 0 selects the
     * default prep-time text instead of a formatted duration.
     */
    var merchantId: String = ""
    var promoCode: Promotion? = null
    var selectedMenu: MarketPlaceMenu? = null
    var prepTime = 0
    var merchantName: String = ""
    var timePicker: TimePickerBottomSheet? = null
    var dayAndTimePicker: DayAndTimePickerBottomSheetReSkin? = null

    /**
     * Hardware back and the toolbar's navigation icon both go through clearPromoIfNotNecessary, so
     * they leave the screen the same way.
     */
    override fun handleBackPress() {
        clearPromoIfNotNecessary()
    }

    private fun clearPromoIfNotNecessary() {
        println("onBackPressed: taxiSide:${args.fromTaxiSide}")
        // The temporary promotion is cleared on every exit, whichever destination is chosen below.
        viewModel.clearTempPromotion()
        if (args.fromTaxiSide) {
            // Returning from the taxi side requires marketplaceViewModel.isFromListing to hold a
            // value, because it is read with !!.
            navigator.backToMerchantList(
                merchantId = merchantId,
                position = args.position,
                source = getString(R.string.title_merchants_near_drop_off),
                fromClick = true,
                isFromListing = marketplaceViewModel.isFromListing.value!!
            )
        } else {
            navigator.back()
        }
    }

    /**
     * A value of -1 means no category tap is pending. onClickCategory sets it so that onScrolled
     * keeps the tapped category highlighted during the smooth scroll. onScrollStateChanged resets
     * it once scrolling stops.
     */
    private var overridenCategoryPos = -1

    /**
     * Returns null when the order has no fulfillmentTime. Otherwise it picks one of three formats.
     * If the time is today, only the time is shown ("hh:mm a"). If DateFormatter.isWithinWeek is
     * true, the weekday and time are shown ("E, hh:mma"). In any other case the full date uses the
     * scheduled_date_time string.
     */
    private fun getTvTime(orderInfo: OrderInfo): String? {
        var text: String? = null
        orderInfo.fulfillmentTime?.let {
            if (orderInfo.isAdvancedTimeToday == true) {
                text = getString(
                    R.string.scheduled_time,
                    DateFormatter.formatDate(
                        it,
                        "hh:mm a"
                    )
                )
            } else {
                if (DateFormatter.isWithinWeek(it)) {
                    text = getString(
                        R.string.scheduled_time,
                        DateFormatter.formatDate(
                            it,
                            "E, hh:mma"
                        )
                    )
                } else {
                    text = getString(
                        R.string.scheduled_date_time,
                        DateFormatter.formatDate(
                            it,
                            "EEE dd MMM, hh:mma"
                        )
                    )
                }
            }

        }

        return text
    }

    /**
     * Builds the same three label forms from the picker's raw string instead of from stored order
     * info. The string is parsed with the pattern also used when storing fulfillmentTime, and null
     * is returned if parsing yields null. isToday comes straight from the picker callback.
     */
    internal fun getTvTime(isToday: Boolean, time: String): String? {

        val advanceTime = (time?.let {
            DateFormatter.parseDate(
                time,
                "EEE MMM dd hh:mm:ss a z yyyy"
            )
        } ?: return null)
        return if (isToday) {
            getString(
                R.string.scheduled_time,
                DateFormatter.formatDate(
                    advanceTime,
                    "hh:mm a"
                )
            )
        } else {
            if (DateFormatter.isWithinWeek(advanceTime)) {
                getString(
                    R.string.scheduled_time,
                    DateFormatter.formatDate(
                        advanceTime,
                        "E, hh:mma"
                    )
                )
            } else {
                getString(
                    R.string.scheduled_date_time,
                    DateFormatter.formatDate(
                        advanceTime,
                        "EEE dd MMM, hh:mma"
                    )
                )
            }
        }
    }

    /**
     * Runs after every successful menu emission. The snackbar appears only when the view model
     * allows it and the selected promotion's applicableTo list contains this merchant.
     * hasShownPromoApplied is then set on the view model.
     */
    private fun handleMenuDeepLink() {
        Timber.i("PromoApplied textFromClipBoard : ${getTextFromClipBoard()} and shouldShowPromoApplied : ${viewModel.shouldShowPromoApplied()}")
        if (viewModel.shouldShowPromoApplied()) {
            if (viewModel.selectedPromo
                    ?.applicableTo?.contains(args.orderInfo.merchantId) == true
            ) {
                showSnackbar(
                    binding.root,
                    R.drawable.ic_promo_applied,
                    "Promo Applied"
                )
                viewModel.hasShownPromoApplied = true
            }

        }
    }

    private fun shareMerchant() {
        // The message combines the merchant name with the store address stripped of HTML, using an
        // empty string when there is no address. The link comes from the view model.
        val shareText = getString(
            R.string.share_merchant_message,
            merchantName,
            stripHtml(args.orderInfo.storeObject?.address?.string.orEmpty())
        )
        showShareDialog(
            shareText,
            viewModel.getSharableLink(
                merchantId,
                args.orderInfo.merchantImageUrl,
                merchantName
            )
        )
    }

    /**
     * willToggleSwitch is true when the switch opened the sheet; closing without a choice then
     * flips the switch back and clears the schedule. It is false when the label is tapped while a
     * schedule exists; closing then leaves the existing schedule untouched.
     */
    private fun scheduleOrderTime(willToggleSwitch: Boolean) {
        args.orderInfo.let {
            // A missing minAdvancedDays or maxAdvancedDays is treated as 0.
            DateFormatter.getAvailableDays(
                it.minAdvancedDays ?: 0,
                it.maxAdvancedDays ?: 0
            ) { days, stringDays ->
                Timber.tag("CTCSwithch").i("Show Sheet")
                // Any earlier sheet is dismissed first, so only one picker is ever held in
                // dayAndTimePicker.
                dayAndTimePicker?.dismiss()
                dayAndTimePicker = DayAndTimePickerBottomSheetReSkin(
                    days,
                    stringDays,
                    it.takeAwayHours,
                    it.prepTime ?: 0,
                    { selectedTime, isToday ->
                        Timber.d("Selected schedule date: $selectedTime")
                        // Copies the stored order info for this merchant with the picked time and
                        // today flag. If the view model has nothing stored for this merchant, the
                        // ?. call yields null and null is assigned.
                        viewModel.orderInfo = (
                            viewModel.getOrderInfoForCurrentMerchant(args.orderInfo.merchantId)
                                ?.copy(
                                    fulfillmentTime = DateFormatter.parseDate(
                                        selectedTime,
                                        "EEE MMM dd hh:mm:ss a z yyyy"
                                    ),
                                    isAdvancedTimeToday = isToday
                                )
                        )
                        binding.waitTimeText.text = getTvTime(isToday, selectedTime)
                    },
                    {
                        // Picker closed without a choice: return the switch to "now"
                        if (willToggleSwitch) {
                            binding.ctcSwitch.setState(CTCSwitchState.LEFT)
                            viewModel.orderInfo = (
                                viewModel.getOrderInfoForCurrentMerchant(args.orderInfo.merchantId)
                                    ?.copy(fulfillmentTime = null)
                            )
                            // Restores the "order now" label using the same prepTime rule as the
                            // initial render in onViewCreated.
                            if (prepTime == 0) {
                                binding.waitTimeText.text = getString(R.string.prep_time_default)
                            } else {
                                binding.waitTimeText.text = getString(
                                    R.string.prep_time,
                                    DateFormatter.formatPrepTime(requireContext(), prepTime)
                                )
                            }
                        }
                    }
                )
                dayAndTimePicker?.show(
                    childFragmentManager,
                    DayAndTimePickerBottomSheetReSkin::class.java.name
                )
            }
        }
    }

    /*
    * CLICK EVENTS
    * */
    override fun onClickMenuItem(item: MarketPlaceMenu) {
        if (navigator.canNavigate())
        showDetailsSheet(item)
    }

    /**
     * The same index drives the menu list and the category strip. The strip is built from the same
     * data with one category per menu entry, in the same order, so positions line up.
     */
    fun onClickCategory(index: Int) {
        overridenCategoryPos = index
        binding.menuList.smoothScrollToPosition(index)
        orderCategoryAdapter.setCheckTo(index)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        args.orderInfo.let {
            merchantId = it.merchantId
            merchantName = it.merchantName
            promoCode = it.promotion
            selectedMenu = it.selectedMenu
            prepTime = it.prepTime ?: 0
            // This overwrites the promotion on the argument object only after promoCode has
            // captured the value it arrived with.
            it.promotion = viewModel.selectedPromo

            val storeId = it.storeId
            val merchantId = it.merchantId
            val merchantName = it.merchantName
            val outletApiCode = it.outletApiCode
            // The local merchantId and merchantName shadow the fields, while this.merchantId reads
            // the field that was just set to the same value. fulfillmentTime, specialRequest and
            // isAdvancedTimeToday come from any order info already stored for this merchant, or
            // become null when there is none.
            viewModel.orderInfo = (
                it.copy(
                    merchantId = merchantId,
                    storeId = storeId,
                    merchantName = merchantName,
                    outletApiCode = outletApiCode,
                    fulfillmentTime = viewModel.getOrderInfoForCurrentMerchant(this.merchantId)?.fulfillmentTime,
                    specialRequest = viewModel.getOrderInfoForCurrentMerchant(this.merchantId)?.specialRequest,
                    isAdvancedTimeToday = viewModel.getOrderInfoForCurrentMerchant(this.merchantId)?.isAdvancedTimeToday
                )
            )

            Timber.i("merchantId : $merchantId , promoCode: $promoCode, selectedMenu: $selectedMenu")

            with(binding) {
                toolbar.apply {
                    title = merchantName.truncateTitle()
                    navigationIcon = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_back
                    )
                    setNavigationOnClickListener { clearPromoIfNotNecessary() }

                    setOnMenuItemClickListener { menuItem ->
                        if (menuItem.itemId == R.id.action_share) {
                            shareMerchant()
                        }
                        // Returning false reports the menu click as not consumed.
                        false
                    }
                }
                // RIGHT means scheduled and LEFT means order now. The check-change listener is
                // attached further down, so this initial state is not routed through it.
                if (viewModel.getOrderInfoForCurrentMerchant(args.orderInfo.merchantId)?.fulfillmentTime != null) {
                    ctcSwitch.setInitialState(CTCSwitchState.RIGHT)
                    viewModel.getOrderInfoForCurrentMerchant(args.orderInfo.merchantId)
                        ?.let {
                            waitTimeText.text =
                                getTvTime(it)
                        }
                } else {
                    ctcSwitch.setInitialState(CTCSwitchState.LEFT)
                    if (prepTime == 0) {
                        waitTimeText.text = getString(R.string.prep_time_default)
                    } else {
                        waitTimeText.text = getString(
                            R.string.prep_time,
                            DateFormatter.formatPrepTime(requireContext(), prepTime)
                        )
                    }
                }

                menuList.apply {
                    layoutManager = LinearLayoutManagerWithSmoothScroller(requireContext())
                    setItemViewCacheSize(10)
                    // RecyclerView throws if setHasStableIds is called while an adapter has
                    // observers. The adapters are fields that outlive the view, and they are
                    // detached from the lists when the view is destroyed.
                    if (!orderAdapter.hasObservers())
                        orderAdapter.setHasStableIds(true)
                    adapter = orderAdapter
                }

                categoriesList.apply {
                    layoutManager =
                        LinearLayoutManagerWithSmoothScroller(
                            requireContext(),
                            RecyclerView.HORIZONTAL,
                            false
                        )
                    if (!orderCategoryAdapter.hasObservers())
                        orderCategoryAdapter.setHasStableIds(true)
                    adapter = orderCategoryAdapter
                }

                val menuListView = menuList
                val categoriesListView = categoriesList
                // The list views are captured locally so that onDestroy can detach both adapters
                // from exactly the views they were attached to.
                viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        menuListView.adapter = null
                        categoriesListView.adapter = null
                    }
                })

                viewCartLayout.setOnClickListener {
                    // The order info is read before navigating, and the analytics event is built
                    // from that snapshot.
                    val orderInfo = viewModel.orderInfo
                    navigator.toCart(args.fromTaxiSide)
                    trackEvent(
                        ViewCartClickEvent(
                            marketplaceViewModel.latitude,
                            marketplaceViewModel.longitude,
                            orderInfo?.merchantId,
                            orderInfo?.merchantName,
                            "eunoia",
                            orderInfo?.cuisineString,
                            AnalyticsSource.OrderMenu
                        )
                    )
                }

                ctcSwitch.setCheckChangeListener(object : CTCSwitch.CheckChangeListener {
                    override fun onCheckChanged(status: Boolean) {
                        // A false status opens the picker in switch mode. A true status drops the
                        // stored fulfillment time and shows the prep-time label again.
                        if (!status) {
                            scheduleOrderTime(willToggleSwitch = true)
                        } else {

                            viewModel.orderInfo = (
                                viewModel.getOrderInfoForCurrentMerchant(args.orderInfo.merchantId)
                                    ?.copy(
                                        fulfillmentTime = null
                                    )
                            )

                            if (prepTime == 0) {
                                waitTimeText.text = getString(R.string.prep_time_default)
                            } else {
                                waitTimeText.text = getString(
                                    R.string.prep_time,
                                    DateFormatter.formatPrepTime(requireContext(), prepTime)
                                )
                            }
                        }
                    }

                })

                waitTimeText.setOnClickListener {
                    // Tapping the label reopens the picker only when a time is already scheduled.
                    // It passes false, so cancelling keeps that schedule.
                    if (viewModel.getOrderInfoForCurrentMerchant(args.orderInfo.merchantId)?.fulfillmentTime != null) {
                        scheduleOrderTime(false)
                    }
                }
            }
        }

        // This uses the fragment's lifecycleScope rather than the view's, so the request is not
        // cancelled when the view is destroyed. It is issued again on each onViewCreated.
        lifecycleScope.launch {
            viewModel.getMenuList(merchantId)
        }


        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts whenever the view reaches STARTED and is cancelled when it stops,
            // so the UI is updated only while it is visible.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.menuListFlow.collect { resource ->
                    Timber.d("MenuListFlow :: $resource")
                    binding.loadingIndicator.visibility =
                        if (resource is UiResource.Loading) View.VISIBLE else View.GONE
                    when (resource) {
                        is UiResource.Error -> {
                            showError(resource)
                        }

                        is UiResource.Success -> {
                            Timber.d("MenuListFlow data :: ${resource.data}")
                            // A fresh ArrayList copy of the data is submitted rather than the
                            // emitted list instance.
                            orderAdapter.submitList(ArrayList(resource.data))
                            // Maps each menu entry to its category, one per entry, which keeps
                            // category indices equal to menu positions.
                            orderCategoryAdapter.submitList(resource.data.map { pdt -> pdt.category })
                            handleMenuDeepLink()
                        }

                        else -> Unit
                    }
                }
            }
        }
        with(binding) {
            menuList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val layoutManager =
                        (binding.menuList.layoutManager as LinearLayoutManagerWithSmoothScroller)

                    // Pick the category to highlight: a clicked one first, else the one matching the visible menu items
                    var pos = 0
                    Timber.i("[${layoutManager.itemCount}] -> ${layoutManager.findFirstCompletelyVisibleItemPosition()} / ${layoutManager.findFirstVisibleItemPosition()} / ${layoutManager.findLastVisibleItemPosition()} / ${layoutManager.findLastCompletelyVisibleItemPosition()}")
                    if (overridenCategoryPos != -1) {
                        pos = overridenCategoryPos
                    } else {
                        if (layoutManager.findLastCompletelyVisibleItemPosition() == (layoutManager.itemCount - 1)) {
                            pos = layoutManager.findLastCompletelyVisibleItemPosition()
                        } else {
                            if (layoutManager.findFirstCompletelyVisibleItemPosition() == -1 && layoutManager.findLastCompletelyVisibleItemPosition() == -1) {
                                pos = layoutManager.findFirstVisibleItemPosition()
                            } else {
                                val first = layoutManager.findFirstCompletelyVisibleItemPosition() - 1
                                if (first >= 0) {
                                    pos = first
                                }
                            }
                        }
                    }

                    // pos can be -1 only when the position queries return -1, as on an empty list;
                    // the strip is then left alone.
                    if (pos > -1) {
                        binding.categoriesList.smoothScrollToPosition(
                            pos
                        )
                        orderCategoryAdapter.setCheckTo(
                            pos
                        )
                    }
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // State 0 is RecyclerView.SCROLL_STATE_IDLE. Once scrolling stops, a tapped
                    // category no longer overrides the scroll-derived highlight.
                    if (newState == 0) {
                        overridenCategoryPos = -1
                    }
                }
            })
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.cartListState.collect { state ->
                    Timber.i("cart state :: $state")
                    // The cart bar is hidden only for NoItem. The count text is updated only for
                    // Basket states.
                    binding.viewCartLayout.visibility =
                        if (state is CartState.NoItem) View.GONE else View.VISIBLE

                    if (state is CartState.Basket) {
                        binding.countText.text = state.itemCount.toString()
                    }
                    // The first emission decides which screen is tracked: the plain menu screen
                    // when the cart is empty, otherwise the menu-with-cart screen.
                    if (!isAnalyticsSubmitted) {
                        when (state) {
                            is CartState.NoItem -> trackScreen(OrderMenuScreen)
                            else -> trackScreen(OrderMenuCartScreen)
                        }
                    }

                    isAnalyticsSubmitted = true
                }
            }
        }
    }

    fun showDetailsSheet(item: MarketPlaceMenu) {
        // Navigates to the item's details first, then records the click. A missing cuisine string
        // is sent as an empty string.
        navigator.toMenuDetails(item, merchantName, merchantId)
        trackEvent(
            MenuItemClickEvent(
                merchantId = merchantId,
                merchantName = args.orderInfo.merchantName,
                foodType = "eunoia",
                eventContext = args.orderInfo.cuisineString ?: "",
                itemName = item.name
            )
        )
    }
}
