package com.ralrivio.core.base

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.core.R
import com.ralrivio.core.analytics.base.BaseAnalyticsEvent
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import com.ralrivio.core.common.dialog.CdgZigDialogAction
import com.ralrivio.core.common.dialog.CdgZigDialogCoordinate
import com.ralrivio.core.common.dialog.CdgZigDialogText
import com.ralrivio.core.common.dialog.buildCommonDialog
import com.ralrivio.core.exceptions.BlacklistException
import com.ralrivio.core.exceptions.NetsInitializationFailedException
import com.ralrivio.core.exceptions.PayLahPreAuthFailedException
import com.ralrivio.core.exceptions.PolicyException
import com.ralrivio.core.extensions.getRequireArguments
import com.ralrivio.core.provider.NavigationProvider
import com.ralrivio.core.provider.ViewUtilProvider
import com.ralrivio.core.util.LocaleHelper
import com.ralrivio.core.util.helper.ErrorHelper
import com.ralrivio.core.util.helper.isUserFriendly
import com.ralrivio.core.util.isNotNullOrEmpty
import com.ralrivio.core.util.orFalse
import com.ralrivio.core.util.ui.DialogUtils
import kotlin.math.ceil
import org.koin.android.ext.android.inject
import pub.devrel.easypermissions.EasyPermissions
import timber.log.Timber

/**
 * This is the base for layout-backed fragments. Dialog calls such as startSingleOptionDialog are
 * delegated to the object built by buildCommonDialog.
 */
abstract class CoreFragment(@LayoutRes layout: Int) : Fragment(layout),
    CdgZigDialogCoordinate by buildCommonDialog(),
    DialogInterface.OnDismissListener {

    companion object {
        const val KEY = "key"
    }

    protected var currentLanguage: String? = null
    val dialogUtils: DialogUtils by inject()
    /**
     * This holds the last dialog returned by showErrorWithTitle or showDialogWithAction.
     * showMessageBox and showErrorAndClose do not update it.
     */
    var errorDialog: DialogFragment? = null
    private var loadingDialog: DialogFragment? = null
    private val ralriVioAnalytics: RalriVioAnalytics by inject()
    val errorHelper: ErrorHelper by inject()

    open var onForceClose: () -> Unit = {}
    /**
     * Only one request can be pending at a time. A second request before the first result arrives
     * replaces this callback, so the first caller never hears back.
     */
    private var onPermissionsResult: ((Map<String, Boolean>) -> Unit)? = null
    private lateinit var permissionsResultLauncher: ActivityResultLauncher<Array<String>>
    open val dialogHandler: BaseDialogHandler? = null

    protected var isImeVisible = false
    protected var imeVisibleHeight = 0
    private var activityLifecycleListener: LifecycleObserver? = null

    protected open val isBackEnabled: Boolean = true

    open val shouldPaddingStatusArea = true
    open val shouldPaddingNavigationArea = true

    open fun goBack() {
        try {
            // This does nothing if the activity is not a NavigationProvider. Any exception from
            // its goBack is swallowed.
            val provider = activity as? NavigationProvider
            provider?.goBack()
        } catch (_: Exception) {

        }
    }

    open fun goBack(key: String, value: Any?) {
        Timber.tag("goBack").d("goBack :$key to $value")
        val navController = findNavController()
        val previousBackStackEntry = navController.previousBackStackEntry
        // With no previous entry, the value is dropped but the pop still happens.
        previousBackStackEntry?.savedStateHandle?.set(key, value)
        navController.popBackStack()
    }

    //Override this to handle the logic for interrupt back pressed
    protected open fun onInterceptBackPressed(): Boolean = false

    private fun isWindowNotOnFocus(): Boolean {
        // This returns true only when the fragment has no activity. Window focus itself is not
        // checked.
        return activity == null
    }

    private fun handleSystemUI(view: View) {
        val rootView = view

        ViewCompat.setOnApplyWindowInsetsListener(rootView) { _, insets ->
            val keyboard = insets.isVisible(WindowInsetsCompat.Type.ime())
            // This acts only when keyboard visibility flips, so onIMEVisibleChange runs once per
            // show or hide rather than on every inset pass. imeVisibleHeight is therefore only
            // refreshed on a flip, and it is 0 when hidden.
            if (keyboard != isImeVisible) {
                isImeVisible = keyboard
                this.imeVisibleHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom

                // Notify any listeners about the visibility change
                onIMEVisibleChange()
            }

            handleTopInsets(view, insets)
            insets
        }

        // This forces an inset pass for the view that is already attached, so the listener runs
        // once even if no inset change follows.
        ViewCompat.requestApplyInsets(rootView)
    }


    /**
     *
     * This function handle top inset work like padding.
     * Override and change your own logic
     *
     * **/
    protected open fun handleTopInsets(view: View, windowInsets: WindowInsetsCompat) {

        val navBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
        val statusBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
        val imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime())

        Timber.tag("STATUSBAR").d("navBarInsets.bottom: ${navBarInsets.bottom}")
        Timber.tag("STATUSBAR").d("imeInsets.bottom: ${imeInsets.bottom}")
        Timber.tag("STATUSBAR").d("statusBarInsets.top: ${statusBarInsets.top}")

        // Only the top padding is replaced. Left, right and bottom keep whatever the layout set.
        // Navigation and IME insets are read here but only logged.
        val topPadding = if (shouldPaddingStatusArea) statusBarInsets.top else 0

        view.setPadding(
            view.paddingLeft,
            topPadding,
            view.paddingRight,
            view.paddingBottom
        )
    }


    /**
     *
     * Override it when we need to do some logic
     *
     * **/
    protected open fun onIMEVisibleChange() {

    }

    private fun requestPermission(
        permissions: Array<String>,
        onPermissionsResult: (Map<String, Boolean>) -> Unit
    ) {
        this.onPermissionsResult = onPermissionsResult
        permissionsResultLauncher.launch(permissions)
    }


    /**
     *
     * -  Use this method to make sure that the fragment has been attached or not ?
     * -  For example, in async function callback, I have to check fragment attached before
     * -  calling any other functions to avoid crashing.
     * **/
    fun checkIfFragmentAttached(operation: () -> Unit) {
        // operation runs only while the fragment is added and has a context. Otherwise it is
        // dropped without notice.
        if (isAdded && context != null) {
            operation.invoke()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The launcher is registered in onCreate because the Activity Result API only allows
        // registration before the fragment reaches STARTED. requestPermission relies on this
        // lateinit being set.
        permissionsResultLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            val callback = onPermissionsResult
            onPermissionsResult = null
            callback?.invoke(permissions)
        }

        if (isActivityLifecycleObserver()) {
            activityLifecycleListener = object : DefaultLifecycleObserver {
                override fun onStop(owner: LifecycleOwner) {
                    // This only reports the activity stop while this fragment's own lifecycle is
                    // still at least STARTED. A fragment that has already stopped gets no
                    // onActivityBackground call.
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        onActivityBackground()
                    }
                }
            }
            // The observer is attached to the activity's lifecycle rather than the fragment's, so
            // onDestroy must remove it. Otherwise the activity keeps a reference to a destroyed
            // fragment.
            activityLifecycleListener?.let { activity?.lifecycle?.addObserver(it) }
        }
    }

    /**
     *
     * Override this method when you need to listen to activity background state
     * i.e: Background, Hide App.
     * This method will be called when Activity state onStop()
     *
     * **/
    open fun onActivityBackground() {

    }

    /**
     * Override this method when you need to listen Activity Lifecycle State.
     * Default: Return false by default.
     * **/
    open fun isActivityLifecycleObserver(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateStatusBarIconsForBackground(0)
        updateNavigationBarIconsForBackground(0)
        val callback =
            /**
             * Disable auto back pressed for unnecessary cases
             */
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // With back disabled, the press is still consumed, because the callback stays
                    // enabled, and nothing happens.
                    if (!isBackEnabled) return
                    /**
                     * Intercept the case that we don't want auto back pressed
                     */
                    if (!onInterceptBackPressed()) {
                        // The callback disables itself before re-dispatching so the dispatcher
                        // passes the press to the next enabled callback or the activity default.
                        // Left enabled, onBackPressed would call this same handler again and
                        // recurse. It is re-enabled straight after so later presses are
                        // intercepted again.
                        isEnabled = false
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                        isEnabled = true
                    }
                }
            }
        // The callback is bound to viewLifecycleOwner, so it is removed when the view is destroyed
        // and added again on each onViewCreated.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            callback
        )
        handleSystemUI(view)
    }

    override fun onDestroy() {
        // The observer is detached before super.onDestroy, while activity can still be reached to
        // find its lifecycle.
        activityLifecycleListener?.let { activity?.lifecycle?.removeObserver(it) }
        activityLifecycleListener = null
        super.onDestroy()
    }

    fun hasLocationPermission(): Boolean =
        EasyPermissions.hasPermissions(
            requireContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        )


    fun hasNotificationPermission(): Boolean {
        return EasyPermissions.hasPermissions(
            requireContext(),
            Manifest.permission.POST_NOTIFICATIONS
        )
    }

    fun trackEvent(event: BaseAnalyticsEvent) {
        ralriVioAnalytics.trackEvent(event)
    }

    fun requestPermissions(
        requestCode: Int,
        rationale: String? = null,
        onRationaleAccepted: (requestCode: Int) -> Unit = {},
        onRationaleDenied: (requestCode: Int) -> Unit = {},
        onRequestPermissionsResult: (requestCode: Int, permissions: Array<out String>, grantResults: IntArray) -> Unit,
        vararg permissions: String,
    ) {
        // When every permission is already granted, the result callback runs at once with all
        // GRANTED and no system prompt is shown.
        if (EasyPermissions.hasPermissions(requireContext(), *permissions)) {
            onRequestPermissionsResult.invoke(
                requestCode,
                permissions,
                permissions.map { PackageManager.PERMISSION_GRANTED }.toIntArray()
            )
            return
        }

        val permissionCallback: (Map<String, Boolean>) -> Unit = { permissionResults ->
            onRequestPermissionsResult.invoke(
                requestCode,
                permissions,
                permissions.map { permission ->
                    permissionResults[permission].let { isGranted ->
                        if (isGranted == true) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
                    }
                }.toIntArray()
            )
        }

        // The first permission that needs a rationale decides the flow. With a non-empty
        // rationale, a dialog is shown and the request waits for OK. With no rationale, the loop
        // breaks and the request goes out directly.
        for (perm in permissions) {
            // Should we show an explanation?
            val shouldShowExplanation = shouldShowRequestPermissionRationale(perm)
            if (shouldShowExplanation) {
                if (!rationale.isNullOrEmpty()) {
                    showDialogWithAction(
                        msg = rationale,
                        positiveMsg = getString(R.string.dialog_button_ok),
                        negativeMsg = getString(R.string.dialog_button_cancel),
                        positiveOnClick = {
                            onRationaleAccepted(requestCode)
                            requestPermission(arrayOf(*permissions), permissionCallback)
                        },
                        negativeOnClick = {
                            onRationaleDenied(requestCode)
                        }
                    )
                    return
                }
                break // no rationale or user don't want more request
            }
        }

        // No explanation needed, we can request the permission.
        requestPermission(arrayOf(*permissions), permissionCallback)
    }

    /**
     * Show the loading dialog
     */
    protected fun showLoadingDialog(isGradient: Boolean = false) {
        // No dialog is shown once state is saved or the view is gone, because a fragment
        // transaction then would throw or be lost.
        if (!isAdded || view == null || isDetached || isStateSaved) {
            Timber.d("Fragment is not in a valid state for operation")
            return
        }
        // Check if viewLifecycleOwner is available and active
        viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED).let {
            if (it.not()) {
                Timber.d("View's lifecycle is not active")
                return
            }
        }
        // At most one loading dialog exists at a time. Repeated calls are no-ops until
        // hideLoadingDialog clears the reference. The isGradient value of a later call is ignored
        // while one is shown.
        if (loadingDialog == null) {
            loadingDialog = if (isGradient) {
                GradientLoadingDialog()
            } else {
                LoadingDialog()
            }
            loadingDialog?.show(childFragmentManager, "loading_dialog")
        }
    }

    /**
     * Hide the loading dialog
     */
    open fun hideLoadingDialog() {
        if (!isAdded || view == null || isDetached || isStateSaved) {
            Timber.d("Fragment is not in a valid state for operation")
            if (isAdded) loadingDialog?.dismissAllowingStateLoss()
            loadingDialog = null
            return
        }
        // Check if viewLifecycleOwner is available and active
        viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED).let {
            if (it.not()) {
                Timber.d("View's lifecycle is not active")
                loadingDialog?.dismissAllowingStateLoss()
                loadingDialog = null
                return
            }
        }
        // When not resumed, dismissAllowingStateLoss lets the dismiss go through without throwing
        // on a state check.
        if (isResumed) {
            loadingDialog?.dismiss()
        } else {
            loadingDialog?.dismissAllowingStateLoss()
        }
        // The reference is cleared so the next showLoadingDialog creates a fresh dialog.
        loadingDialog = null
    }


    /**
     * Shows common error dialog.
     */
    open fun showError(
        errorMessage: String?,
        onClick: (() -> Unit)? = null
    ) {
        // Error dialogs from this overload cannot be dismissed by tapping outside.
        showMessageBox(errorMessage, cancellable = false, onClick = onClick)
    }

    /**
     * Switches the status bar icons between light and dark.
     */
    fun updateStatusBarIcons(isDarkIcon: Boolean) {
        activity?.let {
            WindowCompat.getInsetsController(it.window, it.window.decorView).apply {
                isAppearanceLightStatusBars = isDarkIcon
            }
        }
    }

    /**
     * Colours the status bar with a colour resource; its icons follow the colour.
     */
    fun changeStatusBarColor(@ColorRes colorResId: Int) {
        val window = activity?.window ?: return
        val color = androidx.core.content.ContextCompat.getColor(requireContext(), colorResId)
        window.statusBarColor = color
        updateStatusBarIconsForBackground(color)
    }

    /**
     * Adapts the status bar icons to the given background color.
     */
    fun updateStatusBarIconsForBackground(color: Int) {
        (activity as? BaseActivity)?.updateStatusBarIconsForBackground(color)
    }

    fun updateNavigationBarIconsForBackground(color: Int) {
        (activity as? BaseActivity)?.updateNavigationBarIconsForBackground(color)
    }

    fun getStringLocalized(@StringRes id: Int): String {
        // With no currentLanguage, the string comes from the fragment's default resources.
        val language = currentLanguage
        return language?.let {
            val resources = LocaleHelper.getLocalizedResources(
                this.requireContext(), language
            )
            resources.getString(id)
        } ?: getString(id)
    }

    /**
     * This method will handle error parsing for throwables (e.g., CoreException).
     * It shows the parsed message and title in an error dialog.
     */
    fun showError(throwable: Throwable) {
        // The first parsed value is shown as the message and the second as the title.
        val (errorCodeTxt, errorMessage) = errorHelper.parseError(throwable)
        showErrorWithTitle(errorCodeTxt, errorMessage)
    }

    /**
     * Navigates back to a specific entry in the navigation back stack with a given key-value pair.
     *
     * @param key The key to identify the value being passed.
     * @param value The value to be stored in the savedStateHandle.
     * @param destination The destination in the navigation graph to navigate back to.
     * @param inclusive If true, the specified entry will also be removed from the back stack.
     *                  If false, only entries above it on the back stack will be removed.
     */
    open fun goBackToSpecificEntry(key: String, value: Any, destination: Int, inclusive: Boolean) {
        val navController = findNavController()
        // The value is written to the target entry before popping so it is there when that
        // destination resumes. getBackStackEntry throws if destination is not on the back stack.
        navController.getBackStackEntry(destination).savedStateHandle[key] = value
        navController.popBackStack(destination, inclusive)
    }

    fun handleInAppUpdate(type: Int, packageName: String) {
        (activity as? NavigationProvider)?.handleInAppUpdate(type, packageName)
    }

    protected open fun onDismissErrorDialog() {

    }

    /**
     * Any dismissal delivered through this listener ends in onDismissErrorDialog, the same hook
     * the dialog helpers call.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        onDismissErrorDialog()
    }

    fun onPreAuthPaymentFailure(
        throwable: Throwable?,
        callback: PreAuthPaymentFailureCallback,
    ) {
        // The parse happens once up front but is only used in the else branch below. A null
        // throwable leaves error null.
        val error = throwable?.let { errorHelper.parseError(it) }

        when (throwable) {
            is PolicyException -> callback.onPolicyException(throwable)
            is BlacklistException -> callback.onBlacklistException(throwable)
            is PayLahPreAuthFailedException -> {
                showErrorWithTitle(
                    errorMessage = getString(R.string.paylah_earmarking_fail_desc),
                    title = getString(R.string.paylah_earmarking_fail_title)
                )
            }
            is NetsInitializationFailedException -> {
                callback.onNetsInitError(throwable)
            }

            else -> {
                /*
                 * Check for empty error title and show the error message
                 */
                if (error?.second.isNullOrBlank() && error != null
                    && error.first?.isNotNullOrEmpty().orFalse()
                ) {
                    showError(error.first)
                } else if (error?.first != "9992") {
                    showErrorWithTitle(
                        errorMessage = error?.first,
                        title = error?.second
                    )
                } else {
                    Timber.e("Unhandled PreAuth failure: $throwable")
                }
            }
        }
    }

    /**
     * Shows a toast message with the specified text.
     * @param message The message to be displayed in the toast.
     */
    fun showToast(message: String?) {
        Timber.d(message)
        // The message is always logged, but a toast appears only when isUserFriendly accepts it. A
        // null message shows nothing.
        if (message?.isUserFriendly().orFalse()) {
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Shows a message dialog with a single OK button.
     */
    fun showMessageBox(
        message: String?,
        messageTestTag: String? = null,
        cancellable: Boolean = true,
        onClick: (() -> Unit)? = null
    ) {
        Timber.d("showMessageBox got called fpr \"$message\" :: isWindowNotOnFocus : ${isWindowNotOnFocus()}")
        // A null or empty message shows nothing, and onClick never runs.
        if (isWindowNotOnFocus() || message.isNullOrEmpty()) {
            Timber.d("Activity is null or not have window focus.")
            return
        }
        // Build the dialog messages
        val dialogMessage = CdgZigDialogText(message, testTag = messageTestTag)

        // Build the dialog actions
        val dialogAction = CdgZigDialogAction(
            text = getString(R.string.dialog_button_ok),
            onClick = { onClick?.invoke() },
            testTag = getString(R.string.test_id_btn_ok)
        )

        // Show the dialog
        startSingleOptionDialog(
            message = dialogMessage,
            positiveAction = dialogAction,
            shouldCancelable = cancellable,
            onDismissRequest = {
                onDismissErrorDialog()
            }
        )
    }


    /**
     * Shows a read-only message box
     * @param msg Message to display
     * @param messageTestTag Test tag for UI testing
     * @param action OK and dismiss action handler
     */
    fun showReadOnlyDialog(
        msg: String,
        messageTestTag: String = "ReadOnlyDialog",
        action: (() -> Unit)? = null,
    ) {
        val dialogMessage = CdgZigDialogText(
            text = msg,
            testTag = messageTestTag
        )
        val dialogAction = CdgZigDialogAction(
            text = getString(R.string.dialog_button_ok),
            onClick = { action?.invoke() },
            testTag = getString(R.string.test_id_btn_ok)
        )

        // Here dismissing also runs action, so callers get it both from OK and from a dismiss
        // request.
        startSingleOptionDialog(
            message = dialogMessage,
            positiveAction = dialogAction,
            shouldCancelable = true,
            onDismissRequest = {
                action?.invoke()
            }
        )
    }


    /**
     * Shows a dialog with the specified message and action buttons.
     *
     * @param title            Optional title text displayed at the top of the dialog.
     * @param msg              Message text to display in the dialog.
     * @param positiveMsg      Text for the positive (primary) action button.
     * @param negativeMsg      Text for the negative (secondary) action button.
     * @param negativeColor    Optional color for the negative button text.
     * @param messageColor     Color of the message text (default: color10).
     * @param titleTestTag     Test tag for the title for UI testing purposes.
     * @param messageTestTag   Test tag for the message for UI testing purposes.
     * @param positiveTestTag  Test tag for the positive button for UI testing purposes.
     * @param negativeTestTag  Test tag for the negative button for UI testing purposes.
     * @param showCloseButton  Whether a close button is shown (default: false).
     * @param shouldCancelable Whether the dialog can be dismissed by tapping outside (default: true).
     * @param contentAlign     Text alignment for title and message (center, left, right).
     * @param onDismissRequest Callback triggered when the dialog is dismissed.
     * @param positiveOnClick  Callback triggered when the positive button is clicked.
     * @param negativeOnClick  Callback triggered when the negative button is clicked.
     */
    fun showDialogWithAction(
        title: String? = null,
        msg: String,
        positiveMsg: String,
        negativeMsg: String,
        negativeColor: Color? = null,
        messageColor: Color = CdgZigColor.color10,
        titleTestTag: String? = null,
        messageTestTag: String? = null,
        positiveTestTag: String? = null,
        negativeTestTag: String? = null,
        showCloseButton: Boolean = false,
        shouldCancelable: Boolean = true,
        contentAlign: TextAlign? = null,
        isDestructive: Boolean = false,
        onDismissRequest: () -> Unit = {},
        positiveOnClick: () -> Unit = {},
        negativeOnClick: () -> Unit = {}
    ) {
        val dialogTitle =
            if (title.isNullOrEmpty()) null else CdgZigDialogText(
                text = title.orEmpty(), testTag = titleTestTag, textAlign = contentAlign
            )
        val dialogMessage = CdgZigDialogText(
            text = msg,
            textAlign = contentAlign,
            testTag = messageTestTag
        )
        val dialogPositiveAction = CdgZigDialogAction(
            text = positiveMsg,
            color = if (isDestructive) CdgZigColor.color20 else null,
            onClick = positiveOnClick,
            testTag = positiveTestTag
        )
        val dialogNegativeAction = CdgZigDialogAction(
            text = negativeMsg,
            color = negativeColor,
            testTag = negativeTestTag,
            onClick = negativeOnClick,
        )
        // The two-button dialog is stored in errorDialog too. Its dismiss runs the caller's
        // onDismissRequest before onDismissErrorDialog.
        errorDialog = startDoubleOptionsDialog(
            title = dialogTitle,
            message = dialogMessage,
            messageColor = messageColor,
            positiveAction = dialogPositiveAction,
            negativeAction = dialogNegativeAction,
            shouldCancelable = shouldCancelable,
            showCloseButton = showCloseButton,
            onDismissRequest = {
                onDismissRequest.invoke()
                onDismissErrorDialog()
            }
        )
    }


    /**
     * Displays an error dialog with a title and a callback to be executed upon acknowledgment.
     *
     * @param errorMessage    The error message.
     * @param title           The title of the dialog.
     * @param titleTestTag    Test tag for the title for UI testing purposes.
     * @param messageTestTag  Test tag for the message for UI testing purposes.
     * @param shouldCancelable Whether the dialog can be dismissed by tapping outside.
     * @param positiveButtonText Text for the OK button (default: dialog_button_ok).
     * @param messageColor    Color of the message text (default: color10).
     * @param contentAlign    Alignment of the text content (center, left, right).
     * @param onPositive      The callback to be executed when the user acknowledges the error.
     */
    fun showErrorWithTitle(
        errorMessage: String?,
        title: String?,
        titleTestTag: String? = null,
        messageTestTag: String? = null,
        shouldCancelable: Boolean = false,
        positiveButtonText: String? = null,
        messageColor: Color = CdgZigColor.color10,
        contentAlign: TextAlign? = null,
        onPositive: () -> Unit = {}
    ): DialogFragment? {
        // The dialog is shown if either the title or the message is non-empty. When neither is, it
        // returns null and errorDialog keeps its previous value.
        if (isWindowNotOnFocus() || (errorMessage.isNullOrEmpty() && title.isNullOrEmpty())) return null
        val errorTitle = CdgZigDialogText(
            text = title.orEmpty(), testTag = titleTestTag,
            textAlign = contentAlign,
        )
        val errorMessageDialog = CdgZigDialogText(
            text = errorMessage, textAlign = contentAlign, testTag = messageTestTag,
        )
        val positiveOption = CdgZigDialogAction(
            text = positiveButtonText ?: getString(R.string.dialog_button_ok),
            testTag = getString(R.string.test_id_btn_ok), onClick = {
                Timber.tag("DialogTest").d("on Positive Button got called ")
                onPositive.invoke()
            })
        val dialog = startSingleOptionDialog(
            title = errorTitle,
            message = errorMessageDialog,
            messageColor = messageColor,
            positiveAction = positiveOption,
            shouldCancelable = shouldCancelable,
            onDismissRequest = {
                Timber.tag("DialogTest").d("onDismissRequest got called ")
                onDismissErrorDialog()
            }
        )
        errorDialog = dialog
        return dialog

    }

    /**
     * Displays an error dialog with a title and two action buttons.
     *
     * @param errorMessage    The error message.
     * @param title           The title of the dialog.
     * @param titleTestTag    Test tag for the title for UI testing purposes.
     * @param messageTestTag  Test tag for the message for UI testing purposes.
     * @param shouldCancelable Whether the dialog can be dismissed by tapping outside.
     * @param positiveButtonText Text for the positive button (default: dialog_button_ok).
     * @param negativeButtonText Text for the negative button (default: dialog_button_ok).
     * @param messageColor    Color of the message text (default: color10).
     * @param contentAlign    Alignment of the text content (center, left, right).
     * @param onPositive      The callback to be executed when the positive button is clicked.
     * @param onNegative      The callback to be executed when the negative button is clicked.
     */
    fun showErrorWithTitle(
        errorMessage: String?,
        title: String?,
        titleTestTag: String? = null,
        messageTestTag: String? = null,
        shouldCancelable: Boolean = false,
        positiveButtonText: String? = null,
        negativeButtonText: String? = null,
        messageColor: Color = CdgZigColor.color10,
        contentAlign: TextAlign? = null,
        onPositive: () -> Unit = {},
        onNegative: () -> Unit = {}
    ): DialogFragment? {
        // Same rule as the single-button overload. Both buttons share the test tag test_id_btn_ok.
        if (isWindowNotOnFocus() || (errorMessage.isNullOrEmpty() && title.isNullOrEmpty())) return null
        val errorTitle = CdgZigDialogText(
            text = title.orEmpty(), testTag = titleTestTag,
            textAlign = contentAlign,
        )
        val errorMessageDialog = CdgZigDialogText(
            text = errorMessage, testTag = messageTestTag,
            textAlign = contentAlign,
        )
        val positiveOption = CdgZigDialogAction(
            text = positiveButtonText ?: getString(R.string.dialog_button_ok),
            testTag = getString(R.string.test_id_btn_ok), onClick = {
                Timber.tag("DialogTest").d("on Positive Button got called ")
                onPositive.invoke()
            })
        val negativeOption = CdgZigDialogAction(
            text = negativeButtonText ?: getString(R.string.dialog_button_ok),
            testTag = getString(R.string.test_id_btn_ok), onClick = {
                Timber.tag("DialogTest").d("on Negative Button got called ")
                onNegative.invoke()
            })
        val dialog = startDoubleOptionsDialog(
            title = errorTitle,
            message = errorMessageDialog,
            messageColor = messageColor,
            positiveAction = positiveOption,
            negativeAction = negativeOption,
            shouldCancelable = shouldCancelable,
            onDismissRequest = {
                Timber.tag("DialogTest").d("onDismissRequest got called ")
                onDismissErrorDialog()
            })
        errorDialog = dialog
        return dialog
    }

    /**
     * Shows an error dialog that runs [onForceClose] when confirmed or dismissed.
     * Without a message, [onForceClose] runs right away.
     */
    fun showErrorAndClose(
        errorMessage: String?,
        messageTestTag: String? = null
    ) {
        // Any non-null message, even an empty one, shows the dialog. Only null closes immediately.
        // This differs from showErrorAndCloseWithTitle, which also closes on empty.
        if (errorMessage != null) {
            // With no activity, this returns without showing anything and without running
            // onForceClose.
            if (isWindowNotOnFocus()) {
                Timber.w("Activity is null or not have window focus.")
                return
            }
            val errorMessageDialog = CdgZigDialogText(errorMessage, testTag = messageTestTag)
            // onForceClose is read now and passed as a value. Reassigning it after the dialog is
            // shown does not change what OK or dismiss will run.
            startSingleOptionDialog(
                message = errorMessageDialog,
                positiveAction = CdgZigDialogAction(
                    text = getString(R.string.dialog_button_ok),
                    onClick = onForceClose,
                    testTag = getString(R.string.test_id_btn_ok)
                ),
                onDismissRequest = onForceClose
            )
        } else {
            onForceClose.invoke()
        }

    }


    /**
     * Open android design system, suit for error situation only
     */
    fun showErrorAndCloseWithTitle(
        errorMessage: String?,
        title: String?,
        titleTestTag: String? = null,
        messageTestTag: String? = null
    ) {
        if (errorMessage.isNotNullOrEmpty()) {
            // With no activity, nothing runs, including onForceClose.
            if (isWindowNotOnFocus()) return
            val errorTitle = CdgZigDialogText(text = title.orEmpty(), testTag = titleTestTag)
            val errorMessageDialog = CdgZigDialogText(
                text = errorMessage,
                testTag = messageTestTag,
            )
            startSingleOptionDialog(
                title = errorTitle,
                message = errorMessageDialog,
                positiveAction = CdgZigDialogAction(
                    text = getString(R.string.dialog_button_ok),
                    onClick = onForceClose,
                    testTag = getString(R.string.test_id_btn_ok)
                ),
                onDismissRequest = onForceClose
            )
        } else {
            onForceClose.invoke()
        }
    }


    fun getStatusBarHeight(context: Context): Int {
        val resources = context.resources
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the resource does not exist. In that case the height falls
        // back to 24dp converted to pixels and rounded up. For example, density 2.75 gives
        // ceil(66.0) = 66 px.
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else {
            // Default value if not found (e.g., 24dp)
            ceil(24 * resources.displayMetrics.density).toInt()
        }
    }


    /**
     *
     * Check app exist or not
     * */
    fun isAppInstalled(appPackageName: String): Boolean {
        return (activity as? ViewUtilProvider)?.isAppInstalled(appPackageName) ?: false
    }

    inline fun <reified T> getKey(): T where T : BaseKey =
        getRequireArguments().let { bundle ->
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(KEY, T::class.java)
            } else {
                bundle.getParcelable(KEY)
            }
        } as T

    inline fun <reified T> setKey(update: (T) -> T) where T : BaseKey =
        getRequireArguments().let {
            // The same read-and-cast rule as getKey applies, so an absent key throws before update
            // runs.
            val value: T = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(KEY, T::class.java)
            } else {
                it.getParcelable(KEY)
            } as T
            // The updated value overwrites KEY in the arguments bundle.
            getRequireArguments().putParcelable(KEY, update.invoke(value))
        }

    /**
     * The block runs only when dialogHandler is non-null and is a T. Otherwise it silently does
     * nothing.
     */
    inline fun <reified T : BaseDialogHandler> CoreFragment.withDialogHandler(block: (T) -> Unit) {
        (this.dialogHandler as? T)?.let { block(it) }
    }

    fun showErrorWithCustomCallback(
        errorMessage: String?,
        positiveText: CharSequence,
        messageTestTag: String? = null,
        positiveTestTag: String? = null,
        textStyle: TextStyle? = null,
        onClick: () -> Unit = {},
    ): DialogFragment? {
        // The dialog is shown if either the message or the button text is non-empty.
        if (isWindowNotOnFocus() || (errorMessage.isNullOrEmpty() && positiveText.isEmpty())) {
            Timber.d("Activity is null or not have window focus.")
            return null
        }
        // Build the dialog messages
        val dialogMessage = CdgZigDialogText(
            text = errorMessage,
            testTag = messageTestTag,
            textStyle = textStyle
        )

        // Build the dialog actions
        val dialogAction = CdgZigDialogAction(
            text = positiveText.toString(),
            onClick = { onClick() },
            testTag = positiveTestTag
        )

        // Show the dialog
        return startSingleOptionDialog(
            message = dialogMessage,
            positiveAction = dialogAction
        )
    }

}
