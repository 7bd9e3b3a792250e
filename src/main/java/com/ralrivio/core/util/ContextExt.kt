/*
 * Android Context and View extension helpers for reading assets, querying device state (location,
 * battery, carrier, package versions), launching external intents for dialing, viewing URLs,
 * messaging and email, and showing feedback through toasts, modal dialogs and custom popup toasts.
 * Several helpers build on each other: getLocationPriorityByBattery reads getBatteryPercent,
 * locationServicesEnabledFlow re-runs isLocationServicesEnabled on each broadcast, and
 * openWhatsApp and sendEmail fall back to showToast or showError when no app can handle the
 * request. The popup toasts inflate a binding, wrap it in a PopupWindow, post its display onto the
 * Activity's content view and schedule their own dismissal after the given duration.
 */
package com.ralrivio.core.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.LabeledIntent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.LocationManager
import android.net.Uri
import android.os.BatteryManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.location.LocationManagerCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.ralrivio.core.R
import com.ralrivio.core.databinding.LayoutFailToastBinding
import com.ralrivio.core.databinding.LayoutSuccessToastBinding
import com.ralrivio.core.extensions.dpToPixels
import com.google.android.gms.location.Priority
import java.io.IOException
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Reads an asset file into a UTF-8 string, sizing the buffer from available() on the freshly
 * opened stream and filling it with a single read call. Logs the error and returns null when the
 * asset can't be opened or read.
 */
fun Context.loadJSONFromAsset(fileName: String): String? {
    var json: String?
    try {
        val inputStream = assets.open(fileName)
        val size = inputStream.available()
        val buffer = ByteArray(size)
        inputStream.read(buffer)
        inputStream.close()
        json = String(buffer, Charsets.UTF_8)
    } catch (exception: IOException) {
        Timber.e(exception)
        return null
    }

    return json
}

fun Context.getDefaultBrowser(): String? {
    return try {
        val browserIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("http://")
        )
        val resolveInfo = packageManager.resolveActivity(browserIntent, PackageManager.MATCH_DEFAULT_ONLY)
        resolveInfo?.activityInfo?.packageName
    } catch (e: Exception) {
        null
    }
}

fun Context?.isGPSEnabled(): Boolean {
    // A null context gives false, as does a disabled GPS provider.
    return this?.isLocationProviderEnabled(LocationManager.GPS_PROVIDER) == true
}

/**
 * Checks one named provider, such as GPS_PROVIDER, rather than the device-wide location setting
 * that isLocationServicesEnabled reads.
 */
fun Context.isLocationProviderEnabled(provider: String): Boolean {
    val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager

    return locationManager.isProviderEnabled(provider)
}

fun Context.isLocationServicesEnabled(): Boolean {
    val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager

    // LocationManagerCompat reads the device-wide location toggle across API levels.
    return LocationManagerCompat.isLocationEnabled(locationManager)
}


/**
 * Emits the current location-enabled state at once, then checks again and emits on every
 * PROVIDERS_CHANGED broadcast. The receiver stays registered only while the flow is collected,
 * because awaitClose unregisters it on cancellation. Each broadcast sends a value, so the same
 * state can be emitted several times in a row.
 */
fun Context.locationServicesEnabledFlow() = callbackFlow<Boolean> {
    trySend(isLocationServicesEnabled())

    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            trySend(isLocationServicesEnabled())
        }
    }

    val filter = IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)

    // From Android 13, receivers registered at runtime must declare their export state.
    // RECEIVER_NOT_EXPORTED still receives this system broadcast but not broadcasts sent by other
    // apps.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
        registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
    } else {
        registerReceiver(receiver, filter)
    }

    // callbackFlow requires awaitClose to keep the producer suspended until cancellation, and this
    // block is where the receiver gets unregistered.
    awaitClose {
        unregisterReceiver(receiver)
    }
}

fun Context.colorOf(id: Int): Int = ContextCompat.getColor(this, id)

/**
 * Returns the display name of the registered network operator.
 */
fun Context.getCarrierName(): String? {
    val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    return telephonyManager.networkOperatorName
}

/**
 * Passing a null receiver registers nothing and only returns the last sticky
 * ACTION_BATTERY_CHANGED intent, so this is a one-off read. The level is scaled to 0–100: for
 * example, level 45 with scale 50 gives 4500 / 50 = 90.0. Returns null when no sticky intent
 * exists.
 */
fun Context.getBatteryPercent(): Float? {
    val iFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
    val batteryStatus = registerReceiver(null, iFilter)

    return batteryStatus?.let { intent ->
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)

        (level * 100).toFloat() / scale
    }
}

/**
 * Returns the version code of the named package, or null when the lookup throws, for example when
 * the package isn't installed.
 */
fun Context.getPackageVersionCode(packageName: String): Long? {
    return try {
        val pInfo = packageManager.getPackageInfo(packageName, 0)
        pInfo.longVersionCode
    } catch (exception: Exception) {
        null
    }
}

/**
 * Chooses high-accuracy location only when battery is strictly above 50%. Exactly 50.0 gives
 * balanced power, 50.5 gives high accuracy, and an unknown level counts as 0, which also gives
 * balanced power.
 */
fun Context.getLocationPriorityByBattery(): Int {
    val batteryValue = (getBatteryPercent() ?: 0f)

    return if (batteryValue > 50f)
        Priority.PRIORITY_HIGH_ACCURACY
    else
        Priority.PRIORITY_BALANCED_POWER_ACCURACY
}

/**
 * Opens the dialer with the number filled in but doesn't place the call. Blank input does nothing.
 */
fun Context.openCall(phoneNumber: String) {
    if (phoneNumber.isBlank()) return

    // Adds the tel: scheme only when it's missing, so both "tel:123" and "123" become "tel:123".
    val phoneUri = if (phoneNumber.startsWith("tel:")) phoneNumber else "tel:$phoneNumber"

    try {
        val intent = Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse(phoneUri)
        }

        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        // When no dialer app exists, the request is logged and dropped.
        Timber.i("Exception: ActivityNotFoundException")
    }
}

fun Context.getUri(resourceId: Int): Uri {
    return Uri.Builder()
        .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
        .authority(packageName)
        .appendPath(resourceId.toString())
        .build()
}

fun Context.getResourceUrl(resourceId: Int): String = "android.resource://$packageName/$resourceId"

/**
 * Hands any URL to whichever app handles ACTION_VIEW for it. A scheme no app handles is only
 * logged.
 */
fun Context.openActionViewIntent(url: String) {
    try {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        Timber.i("exception: ${e.stackTraceToString()}")
    }
}

/**
 * The clip has no label. If the clipboard service can't be cast, the safe cast gives null and
 * nothing is copied.
 */
fun Context.copyToClipBoard(text: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
    val clip = ClipData.newPlainText(null, text)
    clipboard?.setPrimaryClip(clip)
}

/**
 * Opens a chat for the number through the app's send URI, inserting the number unencoded. If no
 * installed app handles the scheme, a toast is shown instead.
 */
fun Context.openWhatsApp(phoneNumber: String) {
    try {
        val url = "whatsapp://send?phone=$phoneNumber"
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        Timber.i("exception: There is no WhatsApp client installed.")
        showToast(getString(R.string.no_whatsapp_app_error_msg))
    }
}

/**
 * Returns the activity the system would launch by default, or null when nothing matches. On newer
 * versions it calls the ResolveInfoFlags overload, which exists from API 33.
 */
fun Context.resolveDefaultActivity(intent: Intent): ActivityInfo? {
    val resolveInfo = if (isAndroid13AtLeast()) {
        packageManager.resolveActivity(intent, PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong()))
    } else {
        // Deprecated for API 33+.
        @Suppress("DEPRECATION")
        packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
    }

    return resolveInfo?.activityInfo
}

/**
 * Builds one explicit send intent per app that handles mailto:, so the chooser offers only mail
 * apps. Files are attached from internal storage through the FileProvider. An error dialog is
 * shown when no mail app is found.
 */
fun Context.sendEmail(
    subject: String,
    mailTo: String?,
    body: String?,
    receiptPaths: List<String>?,
) {
    // This SENDTO intent is never started; queryIntentActivities uses it only to find the apps
    // that handle mailto:.
    val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", mailTo, null)).apply {
        putExtra(Intent.EXTRA_SUBJECT, subject)
        if (body != null) {
            putExtra(Intent.EXTRA_TEXT, body)
        }
    }

    val attachmentUris = arrayListOf<Uri>()
    // Each path is a file name resolved under filesDir by getFileStreamPath. It must be covered by
    // the "<package>.fileprovider" authority's configured paths, or getUriForFile throws.
    receiptPaths?.forEach { attachmentUri ->
        attachmentUris.add(
            FileProvider.getUriForFile(
                this,
                "$packageName.fileprovider",
                getFileStreamPath(attachmentUri)
            )
        )
    }


    if (receiptPaths != null) {
        emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    val resInfo = packageManager.queryIntentActivities(emailIntent, 0)
    val intents: MutableList<LabeledIntent> = mutableListOf()
    for (resolveInfo in resInfo) {
        // ACTION_SEND_MULTIPLE carries the attachment URI list in EXTRA_STREAM, and each intent is
        // pinned to one resolved app's component.
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE)

        val activityInfo = resolveInfo.activityInfo
        val component = ComponentName(activityInfo.packageName, activityInfo.name)

        intent.component = component
        // EXTRA_EMAIL expects an array. A null mailTo produces a one-element array holding null.
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(mailTo))
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        if (body != null) {
            intent.putExtra(Intent.EXTRA_TEXT, body)
        }

        if (attachmentUris.isNotEmpty()) {
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, attachmentUris)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        // LabeledIntent keeps each app's own label and icon in the chooser.
        intents.add(
            LabeledIntent(
                intent,
                resolveInfo.activityInfo.packageName,
                resolveInfo.loadLabel(packageManager),
                resolveInfo.icon
            )
        )
    }
    // A chooser needs one primary intent. The last intent is removed and used as the target, and
    // the rest go into EXTRA_INITIAL_INTENTS, so each app appears once. For example, with three
    // apps the third is the target and the first two are extras.
    if (intents.size > 0) {
        val chooserIntent =
            Intent.createChooser(
                intents.removeAt(intents.size - 1),
                getString(R.string.send_email_with_attachements_title)
            )
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toTypedArray())

        if (chooserIntent.resolveActivity(packageManager) != null) {
            startActivity(chooserIntent)
        } else {
            this.showError(getString(R.string.no_email_app_error_msg))
        }
    } else {
        this.showError(getString(R.string.no_email_app_error_msg))
    }
}

/**
 * A null message shows the fixed fallback text.
 */
fun Context.makeToast(message: String?, length: Int = Toast.LENGTH_SHORT): Toast {
    return Toast.makeText(this, message ?: "No message specified", length)
}

fun Context.showToast(
    message: String?,
    length: Int = Toast.LENGTH_SHORT,
) {
    makeToast(message, length).show()
}

/**
 * Shows a dialog that can't be cancelled and closes only through its OK button. A null message
 * shows nothing.
 */
fun Context.showError(message: String?) {
    if (message == null) return

    MaterialDialog.Builder(this)
        .content(message)
        .cancelable(false)
        .positiveText(R.string.dialog_button_ok)
        .show()
}

/**
 * Haptic feedback runs on the root view, and only on API 30 and later; earlier versions get none.
 */
fun View.showHaptics(hapticsType: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        this.rootView.performHapticFeedback(hapticsType)
    }
}

/**
 * @param text: Error text message
 * @param duration: Duration of the error toast in milliseconds. By default, 7000
 * @param marginFromBottomInDP: What is the margin between the view and bottom of the screen. By default, 120dp
 * @param radius: Radius of the error toast view. By default, 12dp
 * @param showCloseAction: Should we need to display close button
 * @param actionButtonText: Should we need to display any action button, give its string resource id
 * @param action: Catch for the action button click event
 */
fun Context.showErrorToast(
    text: String,
    duration: Long = 7000L,
    marginFromBottomInDP: Float = 100f + 20f,
    radius: Float = 12f,
    showCloseAction: Boolean = false,
    actionButtonText: Int? = null,
    action: (() -> Unit)? = null
) {
    // Inflated without a parent. The popup only appears when this context is an Activity, because
    // its anchor is the Activity's android.R.id.content view.
    val binding = LayoutFailToastBinding.inflate(LayoutInflater.from(this))

    binding.failToastCardView.radius = radius
    binding.toastContent.text = text

    // The action button is visible only when a label resource is given; its click handler is set
    // further down.
    binding.btnAction.isVisible = actionButtonText != null

    val v = binding.root

    // A freshly inflated view isn't attached yet, so haptics wait for the first attach. The
    // listener removes itself so the feedback fires once per popup.
    if (v.isAttachedToWindow) v.showHaptics(HapticFeedbackConstants.LONG_PRESS) else {
        v.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(p0: View) {
                v.removeOnAttachStateChangeListener(this)
                p0.showHaptics(HapticFeedbackConstants.LONG_PRESS)
            }

            override fun onViewDetachedFromWindow(p0: View) {

            }

        })
    }

    // The popup is full width with content height. It is constructed as focusable and then set
    // non-focusable, so it doesn't take key focus from the screen beneath.
    val window =
        PopupWindow(
            binding.root,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        ).apply {
            isTouchable = true
            isOutsideTouchable = true
            isFocusable = false
            elevation = 8f

            // Setting a background lets outside-touch handling work. It is transparent so only the
            // card's shape shows.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

    // Clicking the action runs the callback first and then dismisses the popup.
    actionButtonText?.let {
        binding.btnAction.text = getString(it)
        binding.btnAction.setOnClickListener {
            it.showHaptics(HapticFeedbackConstants.VIRTUAL_KEY)
            action?.invoke()
            window.dismiss()
        }
    }

    if (showCloseAction) {
        binding.btnClose.isVisible = true
        binding.btnClose.setOnClickListener {
            it.showHaptics(HapticFeedbackConstants.VIRTUAL_KEY)
            window.dismiss()
        }
    } else {
        binding.btnClose.isVisible = false
    }

    (this as? Activity)?.window?.decorView?.findViewById<ViewGroup>(android.R.id.content)?.let { view ->
        view.post {
            window.showAtLocation(
                view,
                Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                0,
                dpToPixels(marginFromBottomInDP, this)
            )
        }
    }

    // Dismisses after the duration on the main looper. The isShowing check skips a popup already
    // closed by a button or an outside touch.
    Handler(Looper.getMainLooper()).postDelayed({
        if (window.isShowing)
            window.dismiss()
    }, duration)

    // For a LifecycleOwner context, a coroutine also dismisses after the duration and is cancelled
    // if the lifecycle ends first. Both paths check isShowing before dismissing.
    if (this is LifecycleOwner) {
        lifecycleScope.launch {
            delay(duration)
            try {
                if (window.isShowing)
                    window.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}

/**
 * Error popup 30dp from the bottom with a close button and a 5-second default duration.
 */
fun Context.showErrorToastWithAction(message: String, duration: Long = 5000L) {
    this.showErrorToast(
        text = message,
        duration = duration,
        marginFromBottomInDP = 30f,
        showCloseAction = true
    )
}

/**
 * @param text: Success text message
 * @param duration: Duration of the success toast in milliseconds. By default, 3000
 * @param marginFromBottomInDP: What is the margin between the view and bottom of the screen. By default, 120dp
 * @param radius: Radius of the success toast view. By default, 12dp
 * @param showCloseAction: Should we need to display close button
 * @param onCloseAction: Add action for close button
 */
fun Context.showSuccessToast(
    text: String,
    duration: Long = 3000,
    marginFromBottomInDP: Float = 100f + 20f,
    radius: Float = 12f,
    showCloseAction: Boolean = false,
    onCloseAction: (() -> Unit)? = null,
) {
    // Follows the same popup flow as showErrorToast, but has no action button and uses CONFIRM
    // haptics. Timed dismissal here comes only from the lifecycle coroutine further down.
    val binding = LayoutSuccessToastBinding.inflate(LayoutInflater.from(this))

    binding.successToastCardView.radius = radius
    binding.toastContent.text = text

    val v = binding.root

    if (v.isAttachedToWindow) v.showHaptics(HapticFeedbackConstants.CONFIRM) else {
        v.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(p0: View) {
                v.removeOnAttachStateChangeListener(this)
                p0.showHaptics(HapticFeedbackConstants.CONFIRM)
            }

            override fun onViewDetachedFromWindow(p0: View) {

            }

        })
    }

    val window =
        PopupWindow(
            binding.root,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        ).apply {
            isTouchable = true
            isFocusable = false
            isOutsideTouchable = true

            elevation = 8f

            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

    if (showCloseAction) {
        binding.btnClose.isVisible = true
        // The close callback runs before the popup is dismissed.
        binding.btnClose.setOnClickListener {
            onCloseAction?.invoke()
            it.showHaptics(HapticFeedbackConstants.VIRTUAL_KEY)
            window.dismiss()
        }
    } else {
        binding.btnClose.isVisible = false
    }

    (this as? Activity)?.window?.decorView?.findViewById<ViewGroup>(android.R.id.content)?.let { view ->
        view.post {
            window.showAtLocation(
                view,
                Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                0,
                dpToPixels(marginFromBottomInDP, this)
            )
        }
    }

    // The coroutine is cancelled with the lifecycle, so no dismissal runs after the owner is
    // destroyed.
    if (this is LifecycleOwner) {
        lifecycleScope.launch {
            delay(duration)
            try {
                if (window.isShowing)
                    window.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}

/**
 * Success popup 30dp from the bottom with a close button that also runs onCloseAction.
 */
fun Context.showSuccessToastWithAction(message: String, duration: Long = 5000L, onCloseAction: (() -> Unit)? = null) {
    this.showSuccessToast(
        text = message,
        duration = duration,
        marginFromBottomInDP = 30f,
        showCloseAction = true,
        onCloseAction = onCloseAction,
    )
}
