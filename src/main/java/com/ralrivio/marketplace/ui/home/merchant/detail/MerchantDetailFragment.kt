package com.ralrivio.marketplace.ui.home.merchant.detail

import android.animation.LayoutTransition
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import coil.load
import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant
import com.ralrivio.core.marketplace.data.model.MerchantDirection
import com.ralrivio.marketplace.analytics.events.RecommendationEventAction
import com.ralrivio.marketplace.databinding.MerchantDetailV2FragmentBinding
import com.ralrivio.marketplace.databinding.MpBottomSheetFavouritedMerchantBinding
import com.ralrivio.marketplace.ui.MarketplaceViewModel
import com.ralrivio.marketplace.ui.base.BaseMPFragment
import com.ralrivio.marketplace.ui.util.FragmentViewBindingDelegate
import com.ralrivio.marketplace.ui.util.TextExpandListener
import com.ralrivio.marketplace.ui.util.measureCharCountInOneLine
import com.ralrivio.marketplace.ui.util.setTruncatedText
import com.ralrivio.marketplace.util.formatTitle
import com.ralrivio.marketplace.util.setHtmlText
import com.ralrivio.marketplace.util.truncateTitle
import com.ralrivio.marketplace_data.model.MerchantListingCategory
import com.ralrivio.marketplace_data.model.order.OrderInfo
import com.ralrivio.marketplace_data.model.order.toOrderStore
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber as AppLogger
import unnamed.BookRideEvent
import com.ralrivio.marketplace.R.color as ColorRes
import unnamed.ContactType
import com.ralrivio.marketplace.DateFormatter
import com.ralrivio.marketplace.R.drawable as DrawableRes
import unnamed.FavouriteMerchantEvent
import com.ralrivio.marketplace.R.layout as FragmentLayouts
import unnamed.MerchantContactEvent
import unnamed.MerchantNavigator
import unnamed.NavMap
import unnamed.OrderClickEvent
import unnamed.RecommendationEvent
import unnamed.ReserveClickEvent
import com.ralrivio.marketplace.R.string as StringRes
import com.ralrivio.marketplace.R.id as ViewIds

class MerchantDetailFragment : BaseMPFragment(FragmentLayouts.merchantDetailV2),
    TextExpandListener {

    private var viewType: String? = null
    private var timer: CountDownTimer? = null
    internal val binding by FragmentViewBindingDelegate(MerchantDetailV2FragmentBinding::class.java, this)
    internal val viewModel by viewModel<MerchantDetailViewModel>()
    internal val marketplaceViewModel by sharedViewModel<MarketplaceViewModel>()
    private val args by navArgs<MerchantDetailFragmentArgs>()
    private val navMap: NavMap by inject()
    /**
     * Resolved when the fragment is built, which forces the lazy Koin navMap right away.
     */
    internal val navigator: MerchantNavigator = navMap.getMerchantNavigator()
    /**
     * Set in onViewCreated before setUpUi, because click listeners and trackRecommendationEvent
     * read it. Touching it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var merchantId: String
    private var marketplaceMerchant: MarketplaceMerchant? = null

    /**
     * Picking a similar merchant swaps the shown merchant without navigating. merchantId stays the
     * value from args, so later events and listings still use the first merchant's id.
     */
    internal val similarToAdapter: SimilarToAdapter by lazy {
        SimilarToAdapter { merchant ->
            marketplaceMerchant = merchant
            renderMerchantDetails()
        }
    }

    private val dealsMerchantAdapter: MerchantDealsAdapter by lazy {
        MerchantDealsAdapter { goToOrder() }
    }

    /**
     * System back uses the same routing as the toolbar navigation icon.
     */
    override fun handleBackPress() {
        onBackPressed()
    }

    /**
     * Left empty: expanding and collapsing go through the tvToggleDescription click listener in
     * actions().
     */
    override fun onTextExpandChange(isExpanded: Boolean, index: Int) {
    }

    private fun actions() {
        binding.tvToggleDescription.setOnClickListener {
            // The label text is the only expand state kept: if it still reads "show more"
            // (case-insensitive), the description is collapsed and this branch expands it.
            val isExpanded = binding.tvToggleDescription.text.contains(getString(StringRes.showMore), true)
            if (isExpanded) {
                // Expand: show full text
                binding.tvToggleDescription.text = getString(StringRes.showLess)
                // Lifts the line cap that setTruncatedText applied, so the full HTML description
                // fits.
                binding.tvDescription.maxLines = Int.MAX_VALUE
                binding.tvDescription.setHtmlText(marketplaceMerchant?.description ?: "")
            } else {
                // Collapse: show truncated text
                binding.tvToggleDescription.text = getString(StringRes.showMore)
                // Collapsing reapplies the same 4-line truncation used in renderMerchantDetails,
                // so both paths give the same collapsed look.
                binding.tvDescription.setTruncatedText(
                    context = requireContext(),
                    text = getHtmlText(marketplaceMerchant?.description ?: ""),
                    topMaxNumberOfLines = 4,
                    enableExpand = false,
                    textExpandListener = this,
                    isExpanded = false,
                    expandTextColor = ColorRes.expandText
                )
            }
        }
        binding.layoutContactActions.llCall.setOnClickListener {
            // Nothing happens, not even tracking, when the merchant or its phone is null.
            marketplaceMerchant?.getPhone()?.let {
                trackEvent(
                    MerchantContactEvent(
                        latitude = marketplaceViewModel.getLatitude(),
                        longitude = marketplaceViewModel.getLongitude(),
                        id = merchantId,
                        merchantName = marketplaceMerchant?.title,
                        source = marketplaceMerchant?.getSource()?.name ?: "eunoia",
                        categories = marketplaceMerchant?.getCuisinesString() ?: "",
                        location_name = ContactType.Call("MerchantDetail")
                    )
                )
                trackRecommendationEvent(action = RecommendationEventAction.CALL.type, atEnd = false)
                callPhone(it)
            }
        }
        binding.layoutContactActions.llEmail.setOnClickListener {
            // The email comes from getDetail(), not from the merchant itself, matching the llEmail
            // visibility rule.
            marketplaceMerchant?.getDetail()?.getEmail()?.let {
                trackEvent(
                    MerchantContactEvent(
                        latitude = marketplaceViewModel.getLatitude(),
                        longitude = marketplaceViewModel.getLongitude(),
                        id = merchantId,
                        merchantName = marketplaceMerchant?.title,
                        source = marketplaceMerchant?.getSource()?.name ?: "eunoia",
                        categories = marketplaceMerchant?.getCuisinesString() ?: "",
                        location_name = ContactType.Email("MerchantDetail")
                    )
                )
                trackRecommendationEvent(action = RecommendationEventAction.EMAIL.type, atEnd = false)
                sendEmail(it)
            }
        }
        binding.layoutContactActions.llDirections.setOnClickListener {
            trackRecommendationEvent(action = RecommendationEventAction.DIRECTION.type, atEnd = false)
            marketplaceMerchant?.let { detail ->
                marketplaceViewModel.setMerchantTitle(detail.getTitle() ?: "")
                marketplaceViewModel.setMerchantAddress(detail.getAddress() ?: "")
                marketplaceViewModel.setMerchantPosition(args.position)
                navigator
                    .toDirections(
                        direction = MerchantDirection(
                            id = detail.getId(),
                            lat = detail.latInDouble,
                            long = detail.longInDouble,
                            address = detail.getAddress() ?: "",
                            title = detail.getTitle() ?: "",
                            position = args.position,
                            isFromTaxi = args.fromTaxiSide
                        )
                    )
            }
        }
        binding.layoutMerchantActions.rideButton.setOnClickListener {
            trackRecommendationEvent(action = RecommendationEventAction.RIDE.type, atEnd = false)
            // From the taxi flow the user must confirm before leaving the booking in progress. The
            // order and reserve dialogs pass no negative button.
            if (args.fromTaxiSide) {
                showCustomAlertDialog(
                    context = requireContext(),
                    explanation = getString(StringRes.explanationStillInBookingRide),
                    btnPositive = getString(StringRes.btnTextYes),
                    listener = { goToRide() },
                    btnNegative = getString(StringRes.btnTextCancel)
                )
            } else goToRide()
        }
        binding.layoutMerchantActions.orderButton.setOnClickListener {
            trackRecommendationEvent(action = RecommendationEventAction.ORDER.type, atEnd = false)
            if (args.fromTaxiSide) {
                showCustomAlertDialog(
                    context = requireContext(),
                    explanation = getString(StringRes.explanationStillInBookingOrder),
                    btnPositive = getString(StringRes.btnTextProcess),
                    listener = { goToOrder() }
                )
            } else goToOrder()
        }
        binding.layoutMerchantActions.reserveButton.setOnClickListener {
            trackRecommendationEvent(action = RecommendationEventAction.RESERVE.type, atEnd = false)
            if (args.fromTaxiSide) {
                showCustomAlertDialog(
                    context = requireContext(),
                    explanation = getString(StringRes.explanationStillInBookingReserve),
                    btnPositive = getString(StringRes.btnTextProcess),
                    listener = { goToReserve() }
                )
            } else {
                goToReserve()
            }
        }
    }

    override fun onDestroyView() {
        // Pairs with the atEnd = false event sent on each render: this one stamps only endTime,
        // the other only startTime.
        trackRecommendationEvent(action = "null", atEnd = true)
        timer?.cancel()
        super.onDestroyView()
    }

    /**
     * cancel() is repeated here. It does nothing on a timer that has already finished or been
     * cancelled.
     */
    override fun onDestroy() {
        timer?.cancel()
        super.onDestroy()
    }

    private fun onBackPressed() {
        println("onBackPressed: fromListing:${args.isFromListing} taxiSide:${args.fromTaxiSide} fromNotification:${args.isFromNotification}")
        // isFromListing is stored in the shared view model in onViewCreated. A null destination
        // coordinate becomes the string "null" through toString().
        if (marketplaceViewModel.isFromListing().value == true && args.fromTaxiSide) {
            navigator.toLocationListing(
                category = MerchantListingCategory.MerchantsNearby,
                lat = marketplaceViewModel.getDestinationLat().value.toString(),
                lng = marketplaceViewModel.getDestinationLong().value.toString(),
                isFromTaxiSide = true
            )
        } else if (args.fromEVSide && args.view == "success_booking") {
            // Marks the EV booking finished before popping, so the previous screen can read the
            // flag.
            marketplaceViewModel.setIsBookingFinished(true)
            navigator.back()
        } else if (!args.fromTaxiSide && !args.fromEVSide && !args.isFromNotification) {
            navigator.back()
        } else {
            navigator.back()
        }
    }

    internal fun renderMerchantDetails() {
        // Only the rendering inside this block needs a merchant. The logging and actions() below
        // always run.
        marketplaceMerchant?.let { marketplaceMerchant ->
            AppLogger.d("marketplaceMerchant's description :: ${this.marketplaceMerchant?.description}")
            binding.toolbarTitle.text = marketplaceMerchant.getTitle().truncateTitle()
            // findItem returns null when the toolbar menu has no favourite item, so the icon
            // update is skipped.
            binding.toolbar.menu.findItem(ViewIds.favourite)?.apply {
                icon =
                    ContextCompat.getDrawable(
                        requireContext(),
                        if (marketplaceMerchant.isFavourite()) DrawableRes.favouriteFilled else DrawableRes.favouriteBorder
                    )
            }
            binding.rlTaxiBookingInfo.apply {
                if (args.fromTaxiSide) {
                    visibility = View.VISIBLE

                    setOnClickListener {
                        // Calls the shared view model's back handling, not this fragment's
                        // onBackPressed routing.
                        marketplaceViewModel.onBackPressed()
                    }
                } else
                    visibility = View.GONE
            }

            binding.merchantNameText.text =
                marketplaceMerchant.getTitle()?.formatTitle(hasDefaultSpacing = true)
            if (args.fromTaxiSide) {
                binding.toolbar.subtitle = marketplaceMerchant.getTitle()
            }

            if (args.fromEVSide) {
                AppLogger.i("EV ${args.fromEVSide} YAY")
            }
            // Use the utility function for description text
            val isTextTruncated = binding.tvDescription.setTruncatedText(
                context = requireContext(),
                text = getHtmlText(this.marketplaceMerchant?.description ?: ""),
                topMaxNumberOfLines = 4,
                enableExpand = false,
                textExpandListener = this,
                isExpanded = false,
                expandTextColor = ColorRes.expandText
            )
            binding.tvToggleDescription.visibility = if (isTextTruncated) View.VISIBLE else View.GONE
            binding.tvCuisine.text = marketplaceMerchant.getCuisines()
            binding.tvMerchantAddress.text = getHtmlText(marketplaceMerchant.getAddress())
            binding.tvOpeningHours.apply {
                // Chope merchants show opening hours and others show takeaway hours. The label,
                // tvHours and tvHoursMayDiffer all follow this same choice.
                visibility = if (if (marketplaceMerchant.isChope) marketplaceMerchant.getOpeningHoursString()
                        .isNullOrEmpty()
                    else marketplaceMerchant.getDetail()?.getTakeAwayHoursString().isNullOrEmpty()
                ) View.GONE else View.VISIBLE
            }
            binding.tvOpeningHours.text =
                getString(if (marketplaceMerchant.isChope) StringRes.openingHoursLabel else StringRes.takeAwayHoursLabel)
            binding.tvHours.text =
                getHtmlText(marketplaceMerchant.getBeautifiedOpeningHours())

            // A failed load and a null URL both show the placeholder.
            binding.ivMerchant.load(marketplaceMerchant.getCoverImageUrl()) {
                // Enable hardware bitmaps.
                allowHardware(true)

                placeholder(DrawableRes.placeholder)
                error(DrawableRes.placeholder)
            }

            binding.tvAddressLabel.visibility =
                if (marketplaceMerchant.getAddress().isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.tvMerchantAddress.visibility =
                if (marketplaceMerchant.getAddress().isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.tvHours.visibility =
                if (if (marketplaceMerchant.isChope) marketplaceMerchant.getOpeningHoursString()
                        .isNullOrEmpty()
                    else marketplaceMerchant.getDetail()?.getTakeAwayHoursString().isNullOrEmpty()
                ) View.GONE else View.VISIBLE
            // Exact inverse of the tvHours rule, so the note shows only when hours are shown.
            binding.tvHoursMayDiffer.visibility =
                if (if (marketplaceMerchant.isChope) marketplaceMerchant.getOpeningHoursString()
                        .isNullOrEmpty().not()
                    else marketplaceMerchant.getDetail()?.getTakeAwayHoursString().isNullOrEmpty().not()
                ) View.VISIBLE else View.GONE
            binding.tvCuisine.visibility =
                if (marketplaceMerchant.getCuisines().isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.tvDescription.visibility =
                if (marketplaceMerchant.getDescription().isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.layoutContactActions.llCall.visibility =
                if (marketplaceMerchant.getPhone().isNullOrEmpty()) View.GONE else View.VISIBLE
            // Follows the phone from getDetail(), while llCall follows
            // marketplaceMerchant.getPhone().
            binding.layoutContactActions.dividerOne.visibility =
                if (marketplaceMerchant.getDetail()?.getPhone().isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.layoutContactActions.llEmail.visibility =
                if (marketplaceMerchant.getDetail()?.getEmail().isNullOrEmpty()) View.GONE else View.VISIBLE
            // Shown only when both neighbours are shown: email exists, and directions exist (lat
            // or long non-zero).
            binding.layoutContactActions.dividerTwo.visibility = if (
                marketplaceMerchant.getDetail()?.getEmail().isNullOrEmpty()
                    .not() && (marketplaceMerchant.latInDouble != 0.0 || marketplaceMerchant.longInDouble != 0.0)
            ) View.VISIBLE else View.GONE
            // Hidden only when both coordinates are exactly 0.0. For example, lat 1.3 with long
            // 0.0 still shows directions.
            binding.layoutContactActions.llDirections.visibility =
                if (marketplaceMerchant.latInDouble == 0.0 && marketplaceMerchant.longInDouble == 0.0) View.GONE else View.VISIBLE

            // Hide entire card if every contact action is hidden
            binding.layoutContactActions.root.visibility =
                if ((binding.layoutContactActions.llCall.visibility == View.GONE) &&
                    (binding.layoutContactActions.llEmail.visibility == View.GONE) &&
                    (binding.layoutContactActions.llDirections.visibility == View.GONE)
                ) View.GONE else View.VISIBLE

            binding.moreSimilarButton.setOnClickListener {
                navigator
                    .toMerchantListing(
                        category = MerchantListingCategory.SimilarTo,
                        title = marketplaceMerchant.getTitle(),
                        merchantId = merchantId
                    )
            }

            binding.similarText.text =
                getString(
                    StringRes.moreSimilarFormat,
                    marketplaceMerchant.getTitle().truncateTitle()
                )

            // Hidden on every render. Only an UpdateMerchantDeals state with a non-empty list
            // shows it again, so a later render hides deals that were already loaded.
            binding.cardDeals.visibility = View.GONE
            toggleMerchantActions(merchant = marketplaceMerchant)

            // Each render, including the one after a favourite toggle, sends a start event with
            // action "null".
            trackRecommendationEvent(action = "null", atEnd = false)
        }
        AppLogger.w("Truncated :: ${binding.tvDescription.measureCharCountInOneLine()}")
        AppLogger.d("Truncated :: ${binding.tvDescription.text}")

        // Listeners are reinstalled on every render. They read marketplaceMerchant at click time,
        // so they act on the merchant shown at that moment.
        actions()
    }

    internal fun goToOrder() {
        // Navigation needs the outlet id from getDetail(). The OrderClickEvent below is tracked
        // even when no navigation happens.
        marketplaceMerchant?.let { detail ->
            detail.getDetail()?.getId()?.let { id ->
                navigator
                    .toOrder(
                        orderInfo = OrderInfo(
                            merchantId = merchantId,
                            imageUrl = marketplaceMerchant?.getCoverImageUrl().orEmpty(),
                            outletCode = id,
                            userId = marketplaceViewModel.getUserID(),
                            merchantName = marketplaceMerchant?.getTitle().orEmpty(),
                            prepTimeMinutes = marketplaceMerchant?.getDetail()?.getPrepTime() ?: 0,
                            outletName = "",
                            outletLocationCode = marketplaceMerchant?.getOutletApiCode().orEmpty(),
                            outletAddress = null,
                            pickUpTime = null,
                            categories = marketplaceMerchant?.getCuisinesString(),
                            brandCode = marketplaceMerchant?.getDetail()?.getBrandCode(),
                            takeAwayHours = marketplaceMerchant?.getDetail()
                                ?.getTakeAwayHours() ?: emptyList(),
                            minAdvancedDays = marketplaceMerchant?.getDetail()?.getMinAdvancedDays(),
                            maxAdvancedDays = marketplaceMerchant?.getDetail()?.getMaxAdvancedDays(),
                            cartStoreInfo = marketplaceMerchant?.toOrderStore(),
                        ),
                        isFromTaxiSide = args.fromTaxiSide,
                        position = args.position
                    )
            }
        }
        trackEvent(
            OrderClickEvent(
                merchantId = merchantId,
                merchantName = marketplaceMerchant?.getTitle().orEmpty(),
                merchantSource = marketplaceMerchant?.getSource()?.name ?: "eunoia",
                merchantCategory = marketplaceMerchant?.getCuisinesString().orEmpty()
            )
        )
    }

    internal fun goToReserve() {
        // The reserve event is tracked for any merchant. Navigation happens only for a Chope
        // restaurant.
        marketplaceMerchant?.let { detail ->
            val profileData = ReserveClickEvent(
                userId = marketplaceViewModel.getTaxiUserId().orEmpty(),
                merchantId = merchantId,
                merchantName = detail.getTitle().orEmpty(),
                merchantSource = detail.getSource()?.name ?: "eunoia",
                merchantCuisine = detail.getCuisinesString()
            )
            trackEvent(profileData)
        }
        marketplaceMerchant?.getChopeRestaurant()?.let {
            navigator
                .toReservation(
                    chopeRestaurant = it,
                    restaurantQuery = marketplaceMerchant?.getCuisinesString(),
                    placeId = marketplaceMerchant?.id.orEmpty(),
                    lat = marketplaceMerchant!!.latInDouble,
                    lng = marketplaceMerchant!!.longInDouble,
                    address = marketplaceMerchant!!.phone.orEmpty(),
                    isFromEVSide = args.fromEVSide
                )
        }
    }

    internal fun goToRide() {
        marketplaceMerchant?.let {
            trackEvent(
                BookRideEvent(
                    latitude = it.latInDouble,
                    longitude = it.longInDouble,
                    id = it.getId(),
                    merchantName = it.getTitle()
                )
            )
            // getHtmlText(...).toString() strips the markup so the plain address is passed on.
            fetchMerchantAddressByLatLng(
                latitude = it.latInDouble,
                longitude = it.longInDouble,
                address = getHtmlText(it.getAddress() ?: "").toString(),
                false
            )
        }
    }

    private fun listenStates() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loadingCountState.collectLatest { }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                /**
                 * A successful dialog window that is show after a user added/removed a merchant to/from
                 * their favourites list
                 *
                 * @param message Dynamic message to be shown
                 */
                fun showSuccessDialog(message: String) {
                    // A new bottom sheet and a new timer are made for each favourite update.
                    val bottomSheetDialog = BottomSheetDialog(requireContext())
                    val appOnBoardingLayoutBinding = MpBottomSheetFavouritedMerchantBinding.inflate(
                        LayoutInflater.from(
                            requireContext()
                        ), null, false
                    )

                    bottomSheetDialog.setContentView(appOnBoardingLayoutBinding.root)
                    bottomSheetDialog.window
                        ?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                        ?.setBackgroundResource(DrawableRes.bgRoundedTopCornersWhite)

                    // Opens fully expanded instead of at the peek height.
                    bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

                    appOnBoardingLayoutBinding.textView142.text = message

                    bottomSheetDialog.show()

                    // Dismisses after 2000 ms, and the 1000 ms ticks are unused. The field holds
                    // only the latest timer, and that is the one cancelled in onDestroyView and
                    // onDestroy.
                    timer = object : CountDownTimer(2000, 1000) {
                        override fun onTick(millisUntilFinished: Long) {
                            // leave empty
                        }

                        override fun onFinish() {
                            bottomSheetDialog.dismiss()
                        }
                    }.start()
                }

                // collectLatest cancels an unfinished handler when a new state arrives. Every
                // state, including unhandled ones, hides the loading screen shown below for
                // notifications.
                viewModel.uiState.collectLatest { state ->
                    hideLoadingScreen()
                    when (state) {
                        is UIState.DataReady -> {
                            marketplaceMerchant = null
                            marketplaceMerchant = state.marketplaceMerchant
                            renderMerchantDetails()
                        }

                        is UIState.UpdateMerchantDeals -> {
                            if (state.categories.isNotEmpty()) {
                                dealsMerchantAdapter.submitList(state.categories)
                                binding.cardDeals.visibility = View.VISIBLE
                            } else {
                                binding.cardDeals.visibility = View.GONE
                            }
                        }

                        is UIState.UpdateFavState -> {
                            if (state.isAdd) {
                                trackRecommendationEvent(action = RecommendationEventAction.LIKE.type, atEnd = false)
                                showSuccessDialog("Restaurant added to My Favourites!")
                            } else {
                                showSuccessDialog("Restaurant removed from My Favourites!")
                            }
                            // Re-renders so the toolbar favourite icon reflects the updated
                            // isFavourite().
                            renderMerchantDetails()
                        }

                        else -> {
                        }
                    }
                }
            }
        }
    }

    private fun shareMerchant() {
        marketplaceMerchant?.let {
            // The address is stripped of HTML before it goes into the share text.
            val text = getString(
                StringRes.shareMerchantFormat,
                it.getTitle() ?: "",
                stripHtml(it.getAddress() ?: "")
            )
            showShareDialog(
                subject = text,
                link = viewModel.getSharableLink(it)
            )
        }
    }

    private fun setUpUi() {
        // Called with no merchant: the whole bar shows the viewDisabled overlay and all buttons
        // stay disabled until data arrives.
        toggleMerchantActions()

        with(binding.toolbar) {
            // Set navigation icon to back arrow
            setNavigationIcon(
                ContextCompat.getDrawable(
                    requireContext(),
                    DrawableRes.navigationBack
                )
            )

            // Set click listener for navigation icon
            setNavigationOnClickListener {
                onBackPressed()
            }
            setOnLongClickListener {
                navigator.openDebugInfo()
                // Returning false leaves the long click unconsumed.
                false
            }

            // Set menu item click listener
            setOnMenuItemClickListener { menuItem: MenuItem ->
                when (menuItem.itemId) {
                    ViewIds.share -> {
                        trackRecommendationEvent(action = RecommendationEventAction.SHARE.type, atEnd = false)
                        shareMerchant()
                    }

                    // Tracks the new status (false on remove, true on add) before asking the view
                    // model to change it. The UI updates later through UpdateFavState.
                    ViewIds.favourite -> {
                        marketplaceMerchant?.let { merchant ->
                            if (merchant.isFavourite()) {
                                trackEvent(
                                    FavouriteMerchantEvent(
                                        userId = viewModel.getTaxiUserId().orEmpty(),
                                        merchantId = merchantId,
                                        merchantName = merchant.getTitle().orEmpty(),
                                        merchantCategory = merchant.getSource()?.name ?: "",
                                        userFavouritedMerchantStatus = false,
                                        merchantCuisine = merchant.getCuisinesString().orEmpty()
                                    )
                                )
                                viewModel.removeFavourite(merchant)
                            } else {
                                trackEvent(
                                    FavouriteMerchantEvent(
                                        userId = viewModel.getTaxiUserId().orEmpty(),
                                        merchantId = merchantId,
                                        merchantName = merchant.getTitle().orEmpty(),
                                        merchantCategory = merchant.getSource()?.name ?: "",
                                        userFavouritedMerchantStatus = true,
                                        merchantCuisine = merchant.getCuisinesString().orEmpty()
                                    )
                                )
                                trackRecommendationEvent(action = RecommendationEventAction.LIKE.type, atEnd = false)
                                viewModel.addToFavourite(merchant)
                            }
                        }
                    }
                }
                false // Return true if you don't want the event to propagate
            }
        }

        binding.dealsRecycler.apply {
            setHasFixedSize(true)
            adapter = dealsMerchantAdapter
        }

        binding.similarRecycler.apply {
            adapter = similarToAdapter
        }

        listenStates()

        // Animates size changes for 300 ms as sections are shown and hidden.
        val transition = LayoutTransition()
        transition.setDuration(300)
        transition.enableTransitionType(LayoutTransition.CHANGING)
        binding.contentLayout.layoutTransition = transition

        // Waits for the pick-up data when the page was opened from a notification
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            if (args.isFromNotification) {
                val isReady =
                    marketplaceViewModel.pickUp.value?.isNotEmpty() == true
                if (!isReady) {
                    // Show loading screen and wait for the data to be ready
                    showLoadingScreen()
                    AppLogger.d("Waiting for data to be ready")
                }
            }
        }
        marketplaceViewModel.setMerchantID(args.merchantId)
        marketplaceViewModel.setMerchantPosition(args.position)
        marketplaceViewModel.setRowTitle(args.rowTitle)
    }

    /**
     * Ride needs both coordinates non-zero, while directions need only one. Order and reserve
     * overlays appear only for an explicit false; a null flag leaves the button disabled with no
     * overlay.
     */
    private fun toggleMerchantActions(merchant: MarketplaceMerchant? = null) {
        binding.layoutMerchantActions.viewDisabled.visibility =
            merchant?.let { View.GONE } ?: View.VISIBLE
        binding.layoutMerchantActions.rideButton.isEnabled =
            merchant != null && merchant.latInDouble != 0.0 && merchant.longInDouble != 0.0
        binding.layoutMerchantActions.orderButton.isEnabled = merchant?.getCanTakeaway() == true
        binding.layoutMerchantActions.reserveButton.isEnabled = merchant?.getCanReserve() == true
        binding.layoutMerchantActions.viewDisabledOrder.visibility =
            if (merchant?.getCanTakeaway() == false) View.VISIBLE else View.GONE
        binding.layoutMerchantActions.viewDisabledReserve.visibility =
            if (merchant?.getCanReserve() == false) View.VISIBLE else View.GONE
        binding.layoutMerchantActions.viewDisabledRide.visibility =
            merchant?.let { if (it.latInDouble != 0.0 && it.longInDouble != 0.0) View.GONE else View.VISIBLE }
                ?: View.GONE
    }

    private fun trackRecommendationEvent(action: String, atEnd: Boolean) {
        trackEvent(
            RecommendationEvent(
                userId = viewModel.getTaxiUserId().orEmpty(),
                rowTitle = args.rowTitle,
                channel = "inapp",
                merchantId = merchantId,
                merchantName = marketplaceMerchant?.title.orEmpty(),
                outletId = marketplaceMerchant?.getDetail()?.getId().orEmpty(),
                merchantSource = marketplaceMerchant?.getSource().toString(),
                position = args.position.toString(),
                startTime = if (atEnd) "" else DateFormatter.now("MMM d, yyyy h:mm a"),
                endTime = if (atEnd) DateFormatter.now("MMM d, yyyy h:mm a") else "",
                latitude = marketplaceViewModel.getLatitude().toString(),
                longitude = marketplaceViewModel.getLongitude().toString(),
                action = action,
                cuisines = marketplaceMerchant?.getCuisinesString() ?: ""
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLogger.tag("BindingFragment").d("${binding} :: ${binding.root.width}x${binding.root.height} :: ${binding.detailsLayout.width}x${binding.detailsLayout.height}")
        // Sets the background in code, overriding any background set in the layout.
        binding.detailsLayout.setBackgroundColor(Color.rgb(245, 247, 248))
        merchantId = args.merchantId
        // The back routing reads args.view directly, not this field.
        viewType = args.view
        setUpUi()
        // Runs after setUpUi, so anything in setUpUi that reads isFromListing still sees the
        // earlier value.
        marketplaceViewModel.setIsFromListing(tag = args.isFromListing)
    }
}
