/*
 * Base for marketplace screens, adding helpers on top of CoreFragment. These cover mobile-services
 * detection, email, dial and share intents, clipboard access, HTML conversion, custom snackbars,
 * alerts, bottom-sheet prompts, status bar coloring and screen analytics keyed by navigation
 * destination. It holds at most one alert, at most one loading dialog, and a flag for blocked
 * window touches. onDestroyView resets all three, so a torn-down view leaves no dialog up and no
 * window locked. Errors arrive as strings, throwables, UiResource or paging load states and are
 * mapped to localized texts before reaching showAlert. Merchant address lookups go to a
 * MarketplaceViewModel shared with the activity.
 */
package com.ralrivio.marketplace.ui.base

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import coil.Coil
import coil.request.ImageRequest
import com.ralrivio.core.base.CoreFragment
import com.ralrivio.core.data.client.ApiErrorException
import com.ralrivio.core.data.client.ApiErrorType
import com.ralrivio.core.data.client.NoInternetException
import com.ralrivio.core.data.client.ThirdPartyErrorException
import com.ralrivio.core.extensions.setBackKeyListener
import com.ralrivio.marketplace.R
import com.ralrivio.marketplace.databinding.LayoutAlertDialogBinding
import com.ralrivio.marketplace.databinding.LayoutCustomSnackbarBinding
import com.ralrivio.marketplace.databinding.LayoutCustomSnackbarV2Binding
import com.ralrivio.marketplace.ui.FilterTab
import com.ralrivio.marketplace.ui.MarketplaceViewModel
import com.ralrivio.marketplace.ui.home.AlertAction
import com.ralrivio.marketplace.ui.home.CommonMessageBottomSheet
import com.ralrivio.marketplace.ui.home.order.status.OrderStatusFragment
import com.ralrivio.marketplace.util.hideKeyboard
import com.ralrivio.marketplace.widget.LoadingDialog
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.huawei.hms.api.HuaweiApiAvailability
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import com.ralrivio.core.analytics.base.RalriVioAnalytics as AnalyticEvent
import com.ralrivio.marketplace.analytics.AnalyticsScreen
import com.ralrivio.marketplace.analytics.AnalyticsScreens
import timber.log.Timber
import com.ralrivio.marketplace.analytics.CartScreen
import com.ralrivio.marketplace.analytics.CheckoutScreen
import com.ralrivio.marketplace.analytics.DineInMenuScreen
import com.ralrivio.marketplace.analytics.MerchantDetailsScreen
import com.ralrivio.marketplace.analytics.MerchantScreen
import com.ralrivio.marketplace.analytics.OrderDetailsScreen
import com.ralrivio.marketplace.analytics.OrderListScreen
import com.ralrivio.marketplace.analytics.OrderStatusScreen
import com.ralrivio.marketplace.analytics.ProductScreen
import com.ralrivio.marketplace.analytics.ReviewScreen
import com.ralrivio.marketplace.analytics.SearchScreen
import com.ralrivio.marketplace.analytics.ShopFrontScreen
import com.ralrivio.marketplace.analytics.TakeawayMenuScreen
import com.ralrivio.marketplace.util.UiResource
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

open class BaseMPFragment(@LayoutRes contentLayoutId: Int) : CoreFragment(contentLayoutId) {

    /**
     * Set only while a loading dialog launched here is on screen; null means none is showing.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * Last alert from showAlert; it is dismissed before a new alert shows and when the view is
     * destroyed.
     */
    private var alertDialog: AlertDialog? = null

    private val ralriVioAnalytics: AnalyticEvent by inject()
    /**
     * Scoped to the hosting activity, so every fragment of that activity gets the same instance.
     */
    private val marketplaceViewModel: MarketplaceViewModel by sharedViewModel()

    /**
     * Records the last value passed to setUserInteractionEnabled; starts true, meaning touches are
     * allowed.
     */
    private var isUserInteractionEnabled = true
    
    /**
     * Each availability check runs against requireActivity(), so the fragment must be attached.
     * Example: a device whose manufacturer is not huawei but which has both stacks gets GMS. A
     * huawei device with neither stack gets UNDEFINED, with HMS checked twice on the way.
     */
    fun getPhoneType(): PhoneType {
        fun isHmsAvailable(): Boolean {
            val hmsApiAvailability = HuaweiApiAvailability.getInstance()
            val resultCode = hmsApiAvailability.isHuaweiMobileServicesAvailable(requireActivity())
            return resultCode == ConnectionResult.SUCCESS
        }

        fun isGmsAvailable(): Boolean {
            val gmsApiAvailability = GoogleApiAvailability.getInstance()
            val resultCode = gmsApiAvailability.isGooglePlayServicesAvailable(requireActivity())
            return resultCode == ConnectionResult.SUCCESS
        }
        // Huawei devices prefer HMS; otherwise GMS is checked before HMS
        fun getMobileServicesType(): PhoneType {
            return when {
                Build.MANUFACTURER.equals("huawei", ignoreCase = true) && isHmsAvailable() -> PhoneType.HMS
                isGmsAvailable() -> PhoneType.GMS
                isHmsAvailable() -> PhoneType.HMS
                else -> PhoneType.UNDEFINED
            }
        }
        return getMobileServicesType()
    }

    /**
     * The default pops one destination; subclasses override it to change what the back key does,
     * as wired in onResume.
     */
    open fun handleBackPress() {
        findNavController().popBackStack()
    }
    /**
     * Starts the mailto chooser only when some activity resolves the intent; otherwise nothing
     * happens.
     */
    fun sendEmail(email: String) {
        val intent = Intent(
            Intent.ACTION_SENDTO,
            Uri.fromParts("mailto", email, null)
        )
        if (intent.resolveActivity(requireContext().packageManager) != null) {
            startActivity(Intent.createChooser(intent, "Send email..."))
        }
    }

    /**
     * Parses in legacy mode and flattens to plain text, dropping tags and styling.
     */
    open fun stripHtml(html: String): String {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString()
    }
    /**
     * Maps the destination id to an analytics screen and logs it. The menu destination needs tab
     * set to DineIn or Takeaway. Any unmapped id, or a menu with any other tab, logs nothing.
     */
    fun trackMPScreen(
        destination: NavDestination,
        tab: FilterTab? = null
    ) {
        val screenName = when (destination.id) {
            R.id.cartFragment -> CartScreen
            R.id.checkoutFragment -> CheckoutScreen
            R.id.paymentFragment -> AnalyticsScreens
            R.id.merchantInfoFragment -> MerchantDetailsScreen
            R.id.orderDetailsFragment -> OrderDetailsScreen
            R.id.merchantDetailsFragment -> OrderListScreen
            R.id.shopFrontFragment -> ShopFrontScreen
            R.id.merchantFragment -> MerchantScreen
            R.id.productFragment -> ProductScreen
            R.id.searchFragment -> SearchScreen
            R.id.orderStatusFragment -> OrderStatusScreen
            R.id.reviewFragment -> ReviewScreen
            R.id.menuFragment -> {
                when (tab) {
                    FilterTab.DineIn -> DineInMenuScreen
                    FilterTab.Takeaway -> TakeawayMenuScreen
                    else -> null
                }
            }
            else -> null
        }
        screenName?.let { ralriVioAnalytics.trackEvent(it) }
    }
    fun trackScreen(screenName: AnalyticsScreen) {
        ralriVioAnalytics.trackEvent(screenName)
    }
    /**
     * Description and link travel as one text body separated by a newline, through a system
     * chooser titled share_via.
     */
    fun showShareDialog(
        description: String,
        linkToBeShared: String
    ) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, "$description\n$linkToBeShared")
        }
        startActivity(
            Intent.createChooser(
                intent,
                getString(R.string.share_via)
            )
        )
    }
    /**
     * Returns the first clip item as text, or an empty string when there is no clip or that item
     * has no text.
     */
    fun getTextFromClipBoard(): String {
        val clipboard =
            requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val abc: ClipData? = clipboard.primaryClip
        return abc?.getItemAt(0)?.text?.toString() ?: ""
    }
    /**
     * Replaces the primary clip with unlabeled plain text.
     */
    fun copyToClipBoard(textContent: String) {
        val clipboard =
            requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(null, textContent)
        clipboard.setPrimaryClip(clip)
    }
    /**
     * A null input gives an empty Spanned instead of failing, so the result can go straight into a
     * TextView.
     */
    fun getHtmlText(html: String?): Spanned {
        val source = html ?: return SpannableString("")
        return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY)
    }
    /**
     * ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
     */
    fun callPhone(phone: String) {
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$phone")
        startActivity(intent)
    }

    /**
     * Delegates to the activity-scoped view model, which performs the lookup.
     */
    fun fetchMerchantAddressByLatLng(
        lat: Double,
        lng: Double,
        address: String,
        saveAddress: Boolean
    ) {
        marketplaceViewModel.fetchMerchantAddressByLatLng(lat, lng, address, saveAddress)
    }
    /**
     * Builds a short snackbar with blank stock text and places the V2 custom layout at child index
     * 0. The icon resource loads asynchronously through Coil, and its view is hidden when icon is
     * null. onDismiss runs from the close button or on timeout. Other dismissals, such as a swipe,
     * skip it. The lint suppression covers the use of Snackbar.SnackbarLayout.
     */
    @SuppressLint("RestrictedApi")
    fun showSnackbar(
        viewGroup: ViewGroup,
        icon: Int? = null,
        textContent: String,
        onDismiss: (() -> Unit)? = null
    ) {
        val snackbar = Snackbar.make(viewGroup, "", Snackbar.LENGTH_SHORT)
        val snackViewBinding =
            LayoutCustomSnackbarV2Binding.inflate(LayoutInflater.from(requireContext()))

        icon?.let {
            val actionIcon = snackViewBinding.actionIcon
            Coil.imageLoader(actionIcon.context).enqueue(
                ImageRequest.Builder(actionIcon.context)
                    .data(it)
                    .target(actionIcon)
                    .build()
            )
        }
        snackViewBinding.actionIcon.visibility = if (icon != null) View.VISIBLE else View.GONE

        snackViewBinding.closeButton.setOnClickListener {
            onDismiss?.invoke()
            snackbar.dismiss()
        }
        onDismiss?.let { snackbar.addCallback(object : Snackbar.Callback() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                // Only a timeout triggers onDismiss here. The close button calls it itself and
                // then dismisses manually, so onDismiss does not run twice.
                if (event == DISMISS_EVENT_TIMEOUT) {
                    onDismiss()
                }
            }
        })}

        snackViewBinding.message.text = textContent
        val snackbarView = snackbar.view
        snackbarView.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.snackbar_background
            )
        )
        // setMargins takes raw pixels, not dp: 12 on the sides, 8 on top, 60 on the bottom.
        val params = snackbarView.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(
            HORIZONTAL_MARGIN,
            TOP_MARGIN,
            HORIZONTAL_MARGIN,
            BOTTOM_MARGIN
        )
        snackbarView.layoutParams = params
        val snackbarViewGroup = snackbarView as Snackbar.SnackbarLayout
        snackbarViewGroup.addView(snackViewBinding.root, 0)
        snackbar.show()
    }

    /**
     * Same construction as the icon variant, using the older layout plus an action button labelled
     * actionText or Ok. That button runs onActionCallBack and dismisses without calling onDismiss.
     */
    fun showSnackbar(
        viewGroup: ViewGroup,
        textContent: String,
        actionText: String? = null,
        onActionCallBack: (() -> Unit)? = null,
        onDismiss: (() -> Unit)? = null
    ) {
        val snackbar = Snackbar.make(viewGroup, "", Snackbar.LENGTH_SHORT)
        val customSnackbarBinding =
            LayoutCustomSnackbarBinding.inflate(LayoutInflater.from(requireContext()))

        customSnackbarBinding.actionButton.text = actionText ?: "Ok"
        customSnackbarBinding.actionButton.setOnClickListener {
            onActionCallBack?.invoke()
            snackbar.dismiss()
        }
        customSnackbarBinding.closeButton.setOnClickListener {
            onDismiss?.invoke()
            snackbar.dismiss()
        }
        onDismiss?.let { snackbar.addCallback(object : Snackbar.Callback() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                if (event == DISMISS_EVENT_TIMEOUT) {
                    onDismiss()
                }
            }
        })}

        customSnackbarBinding.message.text = textContent
        val snackbarView = snackbar.view
        snackbarView.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.snackbar_background
            )
        )
        val params = snackbarView.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(
            HORIZONTAL_MARGIN,
            TOP_MARGIN,
            HORIZONTAL_MARGIN,
            BOTTOM_MARGIN
        )
        snackbarView.layoutParams = params
        val snackbarViewGroup = snackbarView as Snackbar.SnackbarLayout
        snackbarViewGroup.addView(customSnackbarBinding.root, 0)
        snackbar.show()
    }

    /**
     * Shows a non-cancelable CommonMessageBottomSheet. A null AlertAction passes null for both its
     * button title and its handler.
     */
    fun showActionSheetAlert(
        title: String = getString(R.string.error_generic_oops),
        message: String? = null,
        positiveButton: AlertAction? = null,
        negativeButton: AlertAction? = null
    ) {
        val bottomSheetFragment = CommonMessageBottomSheet(
            title,
            message,
            positiveButton?.title,
            negativeButton?.title,
            positiveButton?.handler,
            negativeButton?.handler
        )
        bottomSheetFragment.isCancelable = false
        bottomSheetFragment.show(
            childFragmentManager,
            CommonMessageBottomSheet::class.java.name
        )
    }

    /**
     * Only one alert exists at a time: the previous one is dismissed first. Back and outside taps
     * cannot cancel the new alert; OK dismisses it and then runs onConfirm.
     */
    fun showAlert(title: String? = null, message: String, onConfirm: (() -> Unit)? = null) {
        hideAlertDialog()
        this.alertDialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(
                getString(R.string.action_ok)
            ) { dialog, _ ->
                dialog.dismiss()
                onConfirm?.invoke()
            }
            .setCancelable(false)
            .show()
    }
    /**
     * The title depends only on NoInternetException. The message is the no-internet text in that
     * case, the exception's own text for ThirdPartyErrorException, and the exception's own text
     * for ApiErrorException only when its type is Alert. Everything else, including a null
     * message, uses the generic message.
     */
    fun showError(throwable: Throwable, onConfirm: (() -> Unit)? = null) {
        Timber.e(throwable)
        val isConnectError = throwable is NoInternetException
        val title = if (isConnectError) {
            getString(R.string.error_no_internet_title)
        } else {
            getString(R.string.error_generic_error_title)
        }
        val message = when {
            isConnectError -> {
                getString(R.string.error_no_internet_message)
            }
            throwable is ThirdPartyErrorException -> {
                throwable.message
            }
            throwable is ApiErrorException -> {
                val isAlertError = throwable.type == ApiErrorType.Alert
                if (isAlertError) {
                    throwable.message
                } else {
                    getString(R.string.error_generic_error_message)
                }
            }
            else -> {
                getString(R.string.error_generic_error_message)
            }
        } ?: getString(R.string.error_generic_error_message)
        showAlert(title, message, onConfirm)
    }
    /**
     * Ignores non-Error states and also an Error that carries no throwable.
     */
    fun <T> showError(uiState: UiResource<T>) {
        if (uiState is UiResource.Error) {
            uiState.throwable?.run {
                showError(this)
            }
        }
    }

    /**
     * Only refresh is inspected. A non-error refresh is merely logged as a warning, and append or
     * prepend errors are never shown.
     */
    fun showError(combinedLoadStates: CombinedLoadStates) {
        when (val refresh = combinedLoadStates.refresh) {
            is LoadState.Error -> {
                showError(refresh.error)
            }
            else -> {
                Timber.w(refresh.toString())
            }
        }
    }
    fun showGenericError(onConfirm: (() -> Unit)? = null) {
        val title = getString(R.string.error_generic_error_title)
        val message = getString(R.string.error_generic_error_message)
        showAlert(title, message, onConfirm)
    }

    /**
     * Replaces the parent's string variant; a null message becomes an empty string under the
     * generic title.
     */
    override fun showError(message: String?, onConfirm: (() -> Unit)?) {
        Timber.d(message)
        showAlert(getString(R.string.error_generic_error_title), message.orEmpty(), onConfirm)
    }

    private fun hideAlertDialog() {
        alertDialog?.dismiss()
        alertDialog = null
    }

    /**
     * The null guard keeps repeated calls from stacking dialogs in childFragmentManager under the
     * tag loading-dialog.
     */
    fun showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog()
            loadingDialog?.show(
                childFragmentManager,
                "loading-dialog"
            )
        }
    }

    /**
     * Clears this class's dialog first, then lets the parent hide its own loading state.
     */
    override fun hideLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
        super.hideLoadingDialog()
    }

    /**
     * Merchant-facing destinations use colorCode when it is non-empty, otherwise
     * merchant_status_bar; colorCode must be in a form Color.parseColor accepts, such as #RRGGBB,
     * or it throws. Order tracking and receipt use order_status_bar, and everything else uses
     * default_status_bar. Nothing is applied when the fragment is detached or the activity does
     * not implement StatusBarHost.
     */
    fun handleStatusBarColor(destination: NavDestination, colorCode: String?) {
        activity?.let {
            val statusBarColor = when (destination.id) {
                R.id.menuFragment,
                R.id.menuSearchFragment,
                R.id.shopFrontFragment,
                R.id.shopFrontDetailsFragment,
                R.id.merchantMenuFragment,
                R.id.checkoutFragment,
                R.id.merchantReviewsFragment,
                R.id.merchantPromotionsFragment -> {
                    if (colorCode.isNullOrEmpty()) {
                        ContextCompat.getColor(it, R.color.merchant_status_bar)
                    } else {
                        Color.parseColor(colorCode)
                    }
                }
                R.id.orderTrackingFragment,
                R.id.orderReceiptFragment -> {
                    ContextCompat.getColor(it, R.color.order_status_bar)
                }
                else -> {
                    ContextCompat.getColor(it, R.color.default_status_bar)
                }
            }
            (activity as? StatusBarHost)?.setStatusBarColor(statusBarColor)
        }
    }

    /**
     * FLAG_NOT_TOUCHABLE on the activity window blocks touches for the whole screen, not just this
     * fragment. Each disable therefore needs a later enable, which onDestroyView guarantees.
     */
    fun setUserInteractionEnabled(value: Boolean) {
        isUserInteractionEnabled = value
        if (value) {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        } else {
            activity?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        }
    }
    protected fun isUserInteractionEnabled(): Boolean {
        return isUserInteractionEnabled
    }

    /**
     * Pops back to merchantDetailsFragment and also removes it when inclusive is true. If it is
     * not on the back stack, nothing is popped.
     */
    fun popToMerchantDetails(
        inclusive: Boolean = false
    ) {
        val controller = findNavController()
        controller.popBackStack(
            R.id.merchantDetailsFragment,
            inclusive
        )
    }

    /**
     * Builds, shows and returns a cancelable dialog using the custom alert layout; each button
     * runs its callback, then dismisses. The dialog is not stored in alertDialog, so
     * hideAlertDialog and onDestroyView never close it; the caller owns the returned dialog.
     */
    fun showCustomAlertDialog(
        context: Context,
        title: String = "",
        actionBtnText: String = "",
        onClickActionButton: () -> Unit,
        cancelBtnText: String = "Cancel",
        onClickCancelButton: (() -> Unit)? = null
    ): AlertDialog {
        val alertDialogBuilder = AlertDialog.Builder(context)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = LayoutAlertDialogBinding.inflate(inflater)
        alertDialogBuilder.setView(binding.root)
        alertDialogBuilder.setCancelable(true)
        val alertDialog = alertDialogBuilder.create()
        binding.title.text = title
        binding.action.text = actionBtnText
        binding.action.setOnClickListener {
            onClickActionButton()
            alertDialog.dismiss()
        }
        binding.cancel.text = cancelBtnText
        binding.cancel.setOnClickListener {
            onClickCancelButton?.invoke()
            alertDialog.dismiss()
        }
        alertDialog.show()
        return alertDialog
    }

    /**
     * Every resume hides the keyboard and re-registers the back handler. For OrderStatusFragment
     * the handler does nothing; every other screen routes to handleBackPress.
     */
    override fun onResume() {
        super.onResume()
        hideKeyboard(requireActivity())
        setBackKeyListener {
            if (this@BaseMPFragment is OrderStatusFragment) {
                return@setBackKeyListener
            }
            handleBackPress()
        }
    }

    /**
     * Restores touches and closes both dialogs before the view goes, so leaving mid-load does not
     * keep the window blocked.
     */
    override fun onDestroyView() {
        setUserInteractionEnabled(true)
        hideAlertDialog()
        hideLoadingDialog()
        super.onDestroyView()
    }
    /**
     * Snackbar margins in raw pixels, used by both showSnackbar variants.
     */
    companion object {
        internal const val HORIZONTAL_MARGIN = 12
        internal const val BOTTOM_MARGIN = 60
        internal const val TOP_MARGIN = 8
    }
}

/**
 * Returns the first child fragment of the primary navigation fragment, or null when there is no
 * primary navigation fragment or it has no children.
 */
internal fun FragmentManager.getCurrentNavigationFragment(): Fragment? = primaryNavigationFragment?.childFragmentManager?.fragments?.firstOrNull()
