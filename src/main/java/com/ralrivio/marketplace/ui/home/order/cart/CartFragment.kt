/*
 * Runs the cart screen of the marketplace order flow. It shows the cart items, the ready or
 * scheduled time, the promo, the payment card and the extra charges, and lets the user confirm and
 * pay. Order details live in CartViewModel.orderInfo, which listeners and pickers replace with
 * modified copies. The selected card from the shared MarketplaceViewModel and the items from
 * cartItemsStateFlow both feed toggleConfirmButton, which decides whether paying is allowed.
 * Navigation to promo, menu item and order placement first checks isCurrentFrgCart and cancels the
 * alert timer. onViewCreated sets up the views before wiring listeners, and onResume applies any
 * payment chosen on the payment list.
 */
package com.ralrivio.marketplace.ui.home.order.cart

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.whenResumed
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralrivio.core.extensions.observeKeyboardVisibility
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.marketplace.R
import com.ralrivio.marketplace.analytics.events.ctcflow.DeleteFromCartEvent
import com.ralrivio.marketplace.analytics.events.ctcflow.ScheduleType
import com.ralrivio.marketplace.databinding.FragmentCartBinding
import com.ralrivio.marketplace.ui.MarketplaceViewModel
import com.ralrivio.marketplace.ui.base.BaseMPFragment
import com.ralrivio.marketplace.ui.home.AlertAction
import com.ralrivio.marketplace.ui.home.CommonMessageBottomSheet
import com.ralrivio.marketplace.ui.home.DayAndTimePickerBottomSheetReSkin
import com.ralrivio.marketplace.ui.home.HomeViewModel
import com.ralrivio.marketplace.ui.home.TimePickerBottomSheet
import com.ralrivio.marketplace.ui.home.myorders.detail.ExtraChargesAdapter
import com.ralrivio.marketplace.ui.home.order.CartEmptyState
import com.ralrivio.marketplace.ui.home.order.CartItems
import com.ralrivio.marketplace.ui.util.FragmentViewBindingDelegate
import com.ralrivio.marketplace.util.getSoftInputMode
import com.ralrivio.marketplace.util.setAmpersandString
import com.ralrivio.marketplace.util.setTextAndClickable
import com.ralrivio.marketplace.widget.CTCSwitch
import com.ralrivio.marketplace.widget.CTCSwitchState
import com.ralrivio.marketplace_data.api.response.OrderByOutletResponse
import com.ralrivio.marketplace_data.model.Promotion
import com.ralrivio.marketplace_data.model.menu.MarketPlaceMenu
import com.ralrivio.marketplace_data.model.order.OrderInfo
import com.ralrivio.navigation.utils.getNavigationResult
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.threeten.bp.LocalDateTime
import com.ralrivio.marketplace.analytics.AnalyticsScreen
import timber.log.Timber
import com.ralrivio.marketplace.data.ConfigRepository2
import com.ralrivio.marketplace.DateFormatter
import com.ralrivio.marketplace.navigation.NavMap
import com.ralrivio.core.provider.PaymentProvider
import com.ralrivio.marketplace.util.UiResource

/**
 * Also serves as the CartItemClickListener handed to CartItemAdapter, so row taps, deletes and
 * swipe-close requests come back into this fragment.
 */
class CartFragment : BaseMPFragment(R.layout.fragment_cart),
    CartItemClickListener {

    internal val binding by FragmentViewBindingDelegate(FragmentCartBinding::class.java, this)
    internal val viewModel: CartViewModel by viewModel()
    private val navMap: NavMap by inject()
    /**
     * Initialised when the fragment is constructed, so reading navMap here resolves the injected
     * NavMap at that moment rather than on first use.
     */
    internal val navigator = navMap.cartNavigator()
    internal val args: CartFragmentArgs by navArgs()
    internal val marketplaceViewModel: MarketplaceViewModel by sharedViewModel()
    private val homeViewModel: HomeViewModel by sharedViewModel()
    /**
     * Holds zero or one card: the currently selected card from the shared view model.
     * toggleConfirmButton treats an empty list as no payment method.
     */
    var creditCards: ArrayList<CreditCardDomain> = ArrayList()
    /**
     * A copy of the most recently emitted cart items, kept so toggleConfirmButton can check for an
     * empty cart without reading the flow.
     */
    var cartMenuItems = ArrayList<MarketPlaceMenu>()
    val extraChargesAdapter = ExtraChargesAdapter()

    private val prefs: ConfigRepository2 by inject()

    /**
     * Lazy, so the adapter is first built in setUpUi when it is attached to ordersList, with this
     * fragment as its listener.
     */
    internal val cartItemAdapter by lazy {
        CartItemAdapter(this)
    }
    private var dayAndTimePicker: DayAndTimePickerBottomSheetReSkin? = null
    private var timePicker: TimePickerBottomSheet? = null
    /**
     * The promo currently shown on screen. applyPromo sets it, the clear button resets it, and the
     * promo card and the terms link read it when tapped.
     */
    private var selectedPromo: Promotion? = null
    /**
     * The window's soft input mode from before onCreate forced resize mode. onDestroy restores it,
     * and it stays null when there was no activity window.
     */
    private var originalMode: Int? = null
    /**
     * The countdown started by errorAlertTimer. It is cancelled before each guarded navigation and
     * in onDestroy, so its pending hide of bottomAlertLayout does not fire after leaving.
     */
    var timer: CountDownTimer? = null
    var promoErrorDialog: CommonMessageBottomSheet? = null

    companion object {
        /**
         * The navigation-result key under which the payment list returns the chosen PaymentDomain.
         * onResume reads it.
         */
        const val ARG_KEY_CHOSEN_PAYMENT = "chosenPayment"
    }

    /**
     * Registers every click, switch and text listener. It is called after setUpUi, so the switch's
     * initial state is already set before this listener is attached.
     */
    private fun actions() {
        val orderInfo = viewModel.orderInfo
        binding.backIcon.setOnClickListener {
            handleBackPress()
        }
        // A checked state clears any scheduled time so the order is for now, and shows the
        // preparation time. An unchecked state opens the day-and-time picker with willToggleSwitch
        // true, so the picker's second callback moves the switch back to LEFT.
        binding.switchView.setCheckChangeListener(object : CTCSwitch.CheckChangeListener {

            override fun onCheckChanged(isChecked: Boolean) {
                if (isChecked) {
                    viewModel.orderInfo = viewModel.orderInfo?.copy(
                        fulfillmentTime = null
                    )
                    binding.timeText.text = getString(
                        R.string.label_ready_in,
                        DateFormatter.formatPrepTime(requireContext(), orderInfo?.prepTime ?: 0)
                    )
                } else {
                    scheduleOrderTime(willToggleSwitch = true)
                }
            }
        })
        // Reopens the picker only while a time is scheduled. willToggleSwitch is false here, so
        // backing out of the picker leaves the switch as it is.
        binding.timeText.setOnClickListener {
            if (viewModel.orderInfo?.fulfillmentTime != null) {
                scheduleOrderTime(willToggleSwitch = false)
            }
        }
        // The promo field and the layout around it both route to selectPromo, so a tap anywhere on
        // the input opens the promo list.
        binding.promoCodeEditText.setOnClickListener {
            selectPromo()
        }

        binding.promoEditTextLayout.setOnClickListener {
            selectPromo()
        }

        // Opens the details of the applied promo. It does nothing when no promo is selected or
        // when another destination is already current.
        binding.promoCodeCard.setOnClickListener {
            selectedPromo?.let {
                if (isCurrentFrgCart()) {
                    timer?.cancel()
                    navigator.openPromoDetails(null, it, true)
                }
            }
        }

        // The add and change links both use showCreditCardPicker, which picks between onboarding
        // and the payment list depending on whether a card is selected.
        binding.addPaymentMethodText.setOnClickListener {
            showCreditCardPicker()
        }

        binding.changePaymentMethodText.setOnClickListener {
            showCreditCardPicker()
        }

        // Each keystroke stores the whole note text in a new orderInfo copy, with null text stored
        // as "". Nothing is stored while orderInfo is null.
        binding.specialRequestBinding.noteEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                viewModel.orderInfo = viewModel.orderInfo?.copy(
                    specialRequest = p0?.toString() ?: ""
                )
            }

            override fun afterTextChanged(p0: Editable?) {}
        })

        binding.addItemsText.setOnClickListener {
            handleBackPress()
        }

        // Acts only while the cart is the current destination. If a scheduled time has already
        // passed, the elapsed alert is shown and the handler returns before placing the order or
        // tracking. Otherwise it navigates to order placement, with or without a scheduled time.
        binding.confirmAndPayButton.setOnClickListener {
            if (isCurrentFrgCart()) {
                timer?.cancel()
                viewModel.orderInfo?.fulfillmentTime?.run {
                    if (checkIfPickUpTimeElapsedAndShowAlert(this)) {
                        return@setOnClickListener
                    }
                    placeOrder()
                } ?: run {
                    placeOrder()
                }
            } else {
                return@setOnClickListener
            }

            // Tracking runs after placeOrder has started navigation. The casts expect
            // cartItemsStateFlow to hold CartItems and orderResponseFlow to hold a UiResource; any
            // other state type throws ClassCastException.
            val orderInfo = viewModel.orderInfo
            val items = (viewModel.cartItemsStateFlow.value as CartItems).items
            // Product names and quantities are sent as List.toString output: two items named A and
            // B with counts 2 and 1 give "[A, B]" and "[2, 1]". Subtotal is the order total and
            // discount is the first discount of the first sub-order; either is null when response
            // data is missing.
            trackEvent(
                OrderPlacedEvent(
                    merchantId = orderInfo?.merchantId,
                    merchantName = orderInfo?.merchantName,
                    merchantType = "eunoia",
                    cuisineString = orderInfo?.cuisineString,
                    productNames = items.map { it.name }.toString(),
                    quantity = items.map { it.orderCount }.toString(),
                    subtotalAmount = (viewModel.orderResponseFlow.value as UiResource<*>).data?.run {
                        (this as OrderByOutletResponse).order?.total
                    },
                    discountAmount = (viewModel.orderResponseFlow.value as UiResource<*>).data?.run {
                        (this as OrderByOutletResponse).order?.orders?.firstOrNull()?.discounts?.firstOrNull()?.amount
                    },
                    promoApplied = viewModel.selectedPromo?.code,
                    specialRequest = orderInfo?.specialRequest,
                    scheduledType = if (orderInfo?.fulfillmentTime != null) ScheduleType.SCHEDULED else ScheduleType.NOW,
                    customTime = orderInfo?.fulfillmentTime?.run {
                        // The scheduled timestamp is formatted as abbreviated month, day and year
                        // with a 12-hour clock. It is null for orders placed for now.
                        DateFormatter.formatDate(
                            this,
                            "MMM d, yyyy h:mm a"
                        )
                    }
                )
            )
        }

        binding.browseMenuButton.setOnClickListener {
            handleBackPress()
        }
    }

    /**
     * On the taxi side it returns to the merchant screen. When the empty-cart view is showing it
     * uses viewModel.taxiSideOrderInfo, otherwise homeViewModel.orderInfo. With no order info, or
     * outside the taxi side, it simply navigates back.
     */
    override fun handleBackPress() {
        if (args.fromTaxiSide) {
            val navigationOrderInfo: OrderInfo? = if (binding.emptyViewCart.isVisible) {
                viewModel.taxiSideOrderInfo
            } else {
                homeViewModel.orderInfo
            }
            if (navigationOrderInfo == null) {
                navigator.navigateBack()
            } else {
                navigator.navigateBackToMerchant(
                    fromTaxiSide = args.fromTaxiSide,
                    navigationOrderInfo = navigationOrderInfo,
                )
            }
        } else {
            navigator.navigateBack()
        }
    }

    /**
     * Passes "placing" only when isMerchantOpen is exactly true; false or an unknown (null) value
     * both send "closed".
     */
    private fun placeOrder() {
        navigator.openPlaceOrder(
            if (viewModel.orderInfo?.isMerchantOpen == true) "placing" else "closed",
            viewModel.orderInfo?.merchantName,
            args.fromTaxiSide,
        )
    }

    /**
     * Compares the scheduled epoch milliseconds with the current time. For example, a time one
     * minute in the past returns true and shows the sheet, and callers then stop. The sheet's
     * final callback drops the scheduled time from the orderInfo captured at entry, puts the
     * switch on LEFT and shows the preparation time instead.
     */
    private fun checkIfPickUpTimeElapsedAndShowAlert(timeStamp: Long): Boolean {
        val orderInfo = viewModel.orderInfo
        if (System.currentTimeMillis() > timeStamp) {
            CommonMessageBottomSheet(
                getString(R.string.label_pick_up_at_time_elapsed),
                getString(R.string.label_pick_up_at_time_elapsed_desc),
                null,
                null,
                {},
                {},
                true
            ) {
                viewModel.orderInfo = orderInfo?.copy(fulfillmentTime = null)
                binding.switchView.setInitialState(CTCSwitchState.LEFT)
                binding.timeText.text = getString(
                    R.string.label_ready_in,
                    DateFormatter.formatPrepTime(requireContext(), orderInfo?.prepTime ?: 0)
                )
            }.show(childFragmentManager, CommonMessageBottomSheet::class.java.name)
            return true
        }
        return false
    }

    /**
     * Clears the cart state first. It then pops back to marketplaceHomeFragment, including that
     * destination itself, so navigateToHome shows a fresh home and Back cannot return to this
     * cart.
     */
    private fun clearCartAndGoToHome() {
        viewModel.clearAllDataAfterOrderIsSuccess()
        val navOption = NavOptions.Builder().setPopUpTo(R.id.marketplaceHomeFragment, true).build()
        navigator.navigateToHome(navOption)
    }

    /**
     * Opens the promo list only when orderInfo has a brand code; without one the tap does nothing.
     * A null merchant name is passed as "".
     */
    private fun selectPromo() {
        val orderInfo = viewModel.orderInfo
        if (isCurrentFrgCart()) {
            timer?.cancel()
            orderInfo?.brandCode?.run {
                navigator.openPromoList(this, orderInfo.merchantName.orEmpty())
            }
        }
    }

    /**
     * Opens the tapped item for editing. Missing merchant name and id are both passed as empty
     * strings.
     */
    override fun onClickCartItem(marketPlaceMenu: MarketPlaceMenu) {
        if (isCurrentFrgCart()) {
            timer?.cancel()
            navigator.openMenuItem(
                marketPlaceMenu,
                viewModel.orderInfo?.merchantName.orEmpty(),
                viewModel.orderInfo?.merchantId ?: ""
            )
        }
    }

    /**
     * Logs the delete with the shared view model's coordinates before touching the cart. Removal
     * and the reload then run in that order inside one coroutine tied to the fragment's lifecycle.
     */
    override fun onClickDelete(marketPlaceMenu: MarketPlaceMenu) {
        val event = DeleteFromCartEvent(
            marketplaceViewModel.latitude,
            marketplaceViewModel.longitude,
            viewModel.orderInfo?.merchantId,
            viewModel.orderInfo?.merchantName,
            marketPlaceMenu.name
        )

        trackEvent(event)

        lifecycleScope.launch {
            viewModel.removeFromCart(marketPlaceMenu)
            viewModel.getCartItems(true)
        }
    }

    /**
     * Saves the current soft input mode before switching the window to adjust-resize, so onDestroy
     * can put it back.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.originalMode = getActivity()?.window?.getSoftInputMode()
        getActivity()?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Keeps the note field in view when the keyboard opens
        observeKeyboardVisibility { isKeyboardVisible: Boolean ->
            if (isKeyboardVisible && binding.specialRequestBinding.noteEditText.hasFocus()) {
                // Scrolls to the bottom edge of the special-request block, so the note field stays
                // above the keyboard.
                binding.nestedScrollView.smoothScrollTo(0, binding.specialRequestBinding.root.bottom)
            }
        }
    }

    /**
     * The timer is cancelled first, so its callback cannot touch the binding after the fragment is
     * gone. The saved input mode is restored only if one was captured.
     */
    override fun onDestroy() {
        timer?.cancel()
        super.onDestroy()
        this.originalMode?.let {
            getActivity()?.window?.setSoftInputMode(it)
        }
    }

    /**
     * Order matters: setUpUi sets initial views and the switch state before actions attaches
     * listeners, and the collectors start last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpUi()
        actions()
        // The screen's collectors (order result, payment, cart, cards, promo) run while it is started.
        viewLifecycleOwner.lifecycleScope.launch { repeatCartUi(Lifecycle.State.STARTED, this@CartFragment) }
        launchCreditCardsWhenResumed(this)
    }

    /**
     * Checks on every resume for a payment returned by the payment list. The result is null when
     * nothing was returned.
     */
    override fun onResume() {
        super.onResume()
        handleOnNewChosenPayment(getNavigationResult(ARG_KEY_CHOSEN_PAYMENT) as PaymentDomain?)
    }

    /**
     * Handle what user should see on Cart page after they navigate from payment list.
     */
    private fun handleOnNewChosenPayment(chosenPayment: PaymentDomain?) {
        // The stored selected payment id is reset to -1 on every call. Only a CreditCardDomain
        // result goes on to the shared view model; null and other payment types stop here.
        prefs.setSelectedPaymentId(-1)
        if (chosenPayment !is CreditCardDomain) {
            return
        }

        marketplaceViewModel.setSelectedCreditCard(chosenPayment)

    }

    /**
     * Empty resets the view model's cart state, shows the empty view and the browse button, and
     * hides the content and the action bar. Every other state shows the content. The bottom alert
     * is hidden in both cases.
     */
    fun toggleEmptyCartView(cartEmptyState: CartEmptyState) {
        binding.apply {
            when (cartEmptyState) {
                is CartEmptyState.Empty -> {
                    viewModel.resetWhenAllItemsRemovedFromCart(args.fromTaxiSide)
                    emptyViewCart.isVisible = true
                    browseMenuButton.isVisible = true
                    nestedScrollView.isVisible = false
                    bottomAlertLayout.isVisible = false
                    actionLayout.isVisible = false
                }

                else -> {
                    emptyViewCart.isVisible = false
                    browseMenuButton.isVisible = false
                    nestedScrollView.isVisible = true
                    bottomAlertLayout.isVisible = false
                    actionLayout.isVisible = true
                }
            }
        }
    }

    /**
     * One-time view setup: adapters, order time, note text, promo area and merchant name. It also
     * starts the two collectors that keep the confirm button in step with the cart and the card.
     */
    private fun setUpUi() {
        binding.apply {
            val orderInfo = viewModel.orderInfo
            extraChargesList.apply {
                setHasFixedSize(true)
                adapter = extraChargesAdapter
            }

            setUpOrderTime()

            ordersList.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = cartItemAdapter
            }
            specialRequestBinding.root.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.secondary_90
                )
            )
            specialRequestBinding.menuTitleText.text = getString(R.string.str_special_request)
            orderInfo?.specialRequest?.run {
                specialRequestBinding.noteEditText.setText(this)
            }
            setPromoTnCClickable(R.color.p2)
            // selectedPromo is still null on first creation, so the promo card starts hidden until
            // applyPromo shows it.
            promoCodeCard.isVisible = selectedPromo != null
            merchantNameText.text = orderInfo?.merchantName.setAmpersandString()

            // whenResumed suspends collection while the view is below resumed and does not restart
            // it. Each emission copies the items before toggleConfirmButton rechecks the button.
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.whenResumed {
                    viewModel.cartItemsStateFlow.collect { cartItems ->
                        cartMenuItems = ArrayList(cartItems.items)
                        toggleConfirmButton()
                    }
                }
            }
            // Collection restarts on each STARTED. A null card becomes an empty list, which
            // disables the confirm button.
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    marketplaceViewModel.selectedCreditCardStateFlow.collect { creditCard ->
                        creditCards = if (creditCard != null) arrayListOf(creditCard) else ArrayList()
                        toggleConfirmButton()
                    }
                }
            }
            // Opened from the cart bubble with the merchant known to be closed (false, not null):
            // both the OK action and the sheet's final callback clear the cart and go home.
            if (args.fromCartBubble && viewModel.orderInfo?.isMerchantOpen == false) {
                CommonMessageBottomSheet(
                    getString(R.string.label_store_closed),
                    getString(R.string.msg_cannot_place_order),
                    getString(R.string.ok),
                    null,
                    {
                        clearCartAndGoToHome()
                    }
                ) {
                    clearCartAndGoToHome()
                }.show(childFragmentManager, CommonMessageBottomSheet::class.java.name)
            }

        }
    }

    /**
     * The retry action posts the order again only when the cart is not empty; the other action
     * reopens payment selection. The error screen is tracked each time the sheet is shown.
     */
    fun showPaymentError() {
        showActionSheetAlert(
            getString(R.string.title_sorry_something_wrong),
            getString(R.string.msg_pay_error),
            AlertAction(
                getString(R.string.cta_try_again),
                handler = {
                    // Retry Payment
                    if (viewModel.cartEmptyState.value != CartEmptyState.Empty) {
                        viewModel.postOrder()
                    }
                }
            ),
            AlertAction(
                getString(R.string.cta_change_payment_method),
                handler = {
                    showCreditCardPicker()
                }
            )
        )
        trackScreen(AnalyticsScreen.PAYMENT_ERROR)
    }

    /**
     * A scheduled time puts the switch on RIGHT and shows the time. A time for today uses "hh:mm
     * a", giving e.g. "09:30 PM", while other days add the weekday, day and month. The elapsed
     * check runs at once, so a past time triggers the alert as soon as the screen is drawn. With
     * no time, the switch is LEFT and the preparation time is shown, 0 when unknown.
     */
    fun setUpOrderTime() {
        val orderInfo = viewModel.orderInfo
        if (orderInfo?.fulfillmentTime != null) {
            orderInfo.fulfillmentTime?.let { timeStamp ->
                binding.switchView.setInitialState(CTCSwitchState.RIGHT)
                binding.timeText.text = getString(
                    R.string.label_scheduled_at_time,
                    orderInfo.fulfillmentTime
                        ?.run {
                            val dateFormat =
                                if (orderInfo.isAdvancedTimeToday == true) {
                                    "hh:mm a"
                                } else {
                                    "EEE, dd MMM hh:mm a"
                                }
                            DateFormatter.formatDate(this, dateFormat)
                        })
                checkIfPickUpTimeElapsedAndShowAlert(timeStamp)
            }
        } else {
            binding.switchView.setInitialState(CTCSwitchState.LEFT)
            binding.timeText.text =
                getString(
                    R.string.label_ready_in,
                    DateFormatter.formatPrepTime(requireContext(), orderInfo?.prepTime ?: 0)
                )
        }
    }

    /**
     * Builds the selectable days from minAdvancedDays to maxAdvancedDays, each 0 when missing, and
     * does nothing without orderInfo. Any open picker is dismissed first, so only one is shown. A
     * selection is parsed from its text into a timestamp, stored along with whether it is today,
     * and redrawn through setUpOrderTime.
     */
    private fun scheduleOrderTime(willToggleSwitch: Boolean) {
        val orderInfo = viewModel.orderInfo
        orderInfo?.let { nonNullOrderInfo ->
            DateFormatter.getAvailableDays(
                nonNullOrderInfo.minAdvancedDays ?: 0,
                nonNullOrderInfo.maxAdvancedDays ?: 0
            ) { days: ArrayList<LocalDateTime>, stringDays: ArrayList<String> ->
                dayAndTimePicker?.dismiss()
                dayAndTimePicker = DayAndTimePickerBottomSheetReSkin(
                    days,
                    stringDays,
                    nonNullOrderInfo.takeAwayHours,
                    nonNullOrderInfo.prepTime ?: 0,
                    { selectedTime: String, isToday: Boolean ->
                        // The picker hands the time as text (the menu screen reads it the same way).
                        viewModel.orderInfo = nonNullOrderInfo.copy(
                            fulfillmentTime = DateFormatter.parseDate(selectedTime, "EEE MMM dd hh:mm:ss a z yyyy"),
                            isAdvancedTimeToday = isToday
                        )
                        setUpOrderTime()
                    },
                    {
                        if (willToggleSwitch) {
                            binding.switchView.setInitialState(CTCSwitchState.LEFT)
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

    /**
     * Colours the terms text and makes it a link that opens the details of the selected promo. It
     * does nothing when no promo is selected or when the cart is not the current destination.
     */
    private fun setPromoTnCClickable(colorRes: Int) {
        binding.promoTncText.setTextColor(ContextCompat.getColor(requireContext(), colorRes))
        binding.promoTncText.setTextAndClickable(
            getString(R.string.label_terms_and_conditions),
            ContextCompat.getColor(requireContext(), colorRes),
            true
        ) {
            selectedPromo?.let {
                if (isCurrentFrgCart()) {
                    timer?.cancel()
                    navigator.openPromoDetails(null, it, true)
                }
            }
        }
    }

    /**
     * With no card selected, the host activity's onboarding dialog is shown; the cast requires the
     * activity to implement PaymentProvider. Otherwise the stored payment id is reset to -1 and
     * the payment list opens, flagged as already having a default card.
     */
    private fun showCreditCardPicker() {
        if (marketplaceViewModel.selectedCreditCardStateFlow.value == null) {
            (getActivity() as PaymentProvider).provokePaymentOnBoardingDialog(
                true,
                args.fromTaxiSide
            )
        } else {
            prefs.setSelectedPaymentId(-1)
            navigator.openPaymentMethods(
                isNewOnboarding = false,
                selectedPaymentMethod = null,
                hasDefaultCreditCard = true,
                fromTaxiSide = args.fromTaxiSide
            )
        }
    }

    /**
     * Enabled only when all four hold: a card is selected, the cart has items, the bottom alert is
     * hidden, and the latest order response reports success == true. Missing response data counts
     * as not successful.
     */
    fun toggleConfirmButton() {
        Timber.d("getIsJustCameBackFromBusyScreen:${viewModel.getIsJustCameBackFromBusyScreen()}")

        binding.confirmAndPayButton.isEnabled =
            creditCards.isNotEmpty() &&
                    cartMenuItems.isNotEmpty() &&
                    !binding.bottomAlertLayout.isVisible &&
                    (viewModel.orderResponseFlow.value as UiResource<*>).data?.run {
                        (this as OrderByOutletResponse).success
                    } == true
        // Swaps the place-order label for pay-now. The swap happens only once, because afterwards
        // the text no longer matches.
        if (binding.confirmAndPayButton.text == getString(R.string.place_order)) {
            binding.confirmAndPayButton.text = getString(R.string.pay_now)
        }
    }

    /**
     * With autoCallApi, the order is posted again unless the cart is empty, so totals reflect the
     * promo. The rest only updates the promo views. A null promo or a null code gives the plain,
     * unapplied look.
     */
    fun applyPromo(promo: Promotion?, autoCallApi: Boolean) {
        if (autoCallApi) {
            Timber.i("MenuFlow :: via applyPromo")
            if (viewModel.cartEmptyState.value != CartEmptyState.Empty) {
                viewModel.postOrder()
            }
        }

        binding.promoCodeEditText.text = promo?.code ?: ""
        binding.promoCodeEditText.setCompoundDrawablesWithIntrinsicBounds(
            if (promo?.code == null) R.drawable.ic_next else R.drawable.check_ring_2,
            0,
            0,
            0
        )
        binding.clearPromoButton.isVisible = promo?.code != null
        // The listener is registered again on each call but reads selectedPromo at click time. It
        // acts only while a promo is selected, clearing it locally, in the view model and on
        // screen.
        binding.clearPromoButton.setOnClickListener {
            selectedPromo?.let {
                selectedPromo = null

                lifecycleScope.launch {
                    viewModel.setSelectedPromo(null)
                }

                emptyPromoInput()
            }
        }

        selectedPromo = promo

        binding.promoCodeCard.isVisible = promo != null
        binding.promoTitleText.text = promo?.name.orEmpty()
        if (promo == null) {
            binding.promoInputLayout.setBackgroundResource(R.drawable.bg_secondary_90)
            binding.successPromoInputText.isVisible = false
        } else {
            binding.promoInputLayout.setBackgroundResource(R.drawable.bg_status_green_50)
            binding.successPromoInputText.isVisible = true
        }
        binding.errorPromoInputText.isVisible = false
    }

    /**
     * Returns the promo input to its no-promo look: empty text, next arrow, neutral background,
     * and no promo card or status messages.
     */
    private fun emptyPromoInput() {
        binding.promoCodeEditText.text = ""
        binding.promoCodeEditText.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_next,
            0,
            0,
            0
        )
        binding.promoCodeCard.isVisible = false
        binding.promoInputLayout.setBackgroundResource(R.drawable.bg_secondary_90)
        binding.errorPromoInputText.isVisible = false
        binding.successPromoInputText.isVisible = false
    }

    /**
     * Accessors for the picker fields. scheduleOrderTime dismisses whatever dayAndTimePicker holds
     * when it opens a new one.
     */
    fun getDayAndTimePicker() = dayAndTimePicker

    fun setDayAndTimePicker(picker: DayAndTimePickerBottomSheetReSkin?) {
        this.dayAndTimePicker = picker
    }

    fun getTimePicker() = timePicker

    fun setTimePicker(picker: TimePickerBottomSheet?) {
        this.timePicker = picker
    }

    /**
     * Skips NO_POSITION. If the row is off screen, no view holder is found and nothing is closed.
     */
    override fun closeItemAt(position: Int) {
        if (position != RecyclerView.NO_POSITION) {
            (binding.ordersList.findViewHolderForAdapterPosition(position) as CartItemViewHolder?)?.close()
        }
    }

    /**
     * True only when the NavController's current destination is the cart. Once a guarded
     * navigation has moved away, further taps are ignored.
     */
    fun isCurrentFrgCart(): Boolean {
        val navController = findNavController()
        val isCurrentDestCart = navController.currentDestination?.id == R.id.cartFragment
        return isCurrentDestCart
    }

    /**
     * Restarts a 5000 ms countdown with unused 1000 ms ticks. Five seconds after the last call,
     * bottomAlertLayout is hidden again; calling it again within that time starts the count over.
     */
    fun errorAlertTimer() {
        timer?.cancel()
        val timer = object : CountDownTimer(5000, 1000) {
            override fun onTick(l: Long) {}
            override fun onFinish() {
                binding.bottomAlertLayout?.let {
                    it.isVisible = false
                }
            }
        }
        this.timer = timer
        this.timer?.start()
    }
}
