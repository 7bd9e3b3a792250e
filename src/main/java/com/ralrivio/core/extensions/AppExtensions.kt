/*
 * Gathers Android Context and Int extension helpers for diagnostics, user feedback, resources and
 * email. The three Int formatters turn PowerManager and location Priority constants into readable
 * names for logs, falling back to an UNKNOWN label that keeps the raw value.
 * locationPriorityByBattery combines getBatteryPercent and getThermalStatus to pick a location
 * priority and, when the device is hot, logs its inputs through FTLogger, the same logger
 * logToGuance uses. sendEmail builds one targeted intent per mail app found by a mailto query and
 * hands them to a chooser, with showError as the fallback when no app can take them.
 */
package com.ralrivio.core.extensions

import android.content.ComponentName
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.LabeledIntent
import android.net.Uri
import android.os.BatteryManager
import android.os.Build
import android.os.PowerManager
import android.telephony.TelephonyManager
import android.widget.Toast

import androidx.annotation.AnyRes
import androidx.annotation.ColorRes
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.afollestad.materialdialogs.MaterialDialog
import com.ralrivio.core.R
import com.ft.sdk.FTLogger
import com.ft.sdk.garble.bean.Status
import com.google.android.gms.location.Priority

import java.io.File
import java.io.IOException

import timber.log.Timber

/**
 * Maps a PowerManager location power-saver constant to its name; any other value keeps its raw
 * number in brackets.
 */
fun Int.asLocationPowerSaverMode(): String {
    return when (this) {
        PowerManager.LOCATION_MODE_NO_CHANGE -> "LOCATION_MODE_NO_CHANGE"
        PowerManager.LOCATION_MODE_GPS_DISABLED_WHEN_SCREEN_OFF -> "LOCATION_MODE_GPS_DISABLED_WHEN_SCREEN_OFF"
        PowerManager.LOCATION_MODE_ALL_DISABLED_WHEN_SCREEN_OFF -> "LOCATION_MODE_ALL_DISABLED_WHEN_SCREEN_OFF"
        PowerManager.LOCATION_MODE_FOREGROUND_ONLY -> "LOCATION_MODE_FOREGROUND_ONLY"
        PowerManager.LOCATION_MODE_THROTTLE_REQUESTS_WHEN_SCREEN_OFF -> "LOCATION_MODE_THROTTLE_REQUESTS_WHEN_SCREEN_OFF"
        else -> "UNKNOWN_LOCATION_POWER_SAVER_MODE[${this}]"
    }
}

/**
 * Same pattern for fused location Priority constants; locationPriorityByBattery uses it when
 * logging the priority it chose.
 */
fun Int.asGPSPriority(): String {
    return when (this) {
        Priority.PRIORITY_HIGH_ACCURACY -> "PRIORITY_HIGH_ACCURACY"
        Priority.PRIORITY_BALANCED_POWER_ACCURACY -> "PRIORITY_BALANCED_POWER_ACCURACY"
        Priority.PRIORITY_LOW_POWER -> "PRIORITY_LOW_POWER"
        Priority.PRIORITY_PASSIVE -> "PRIORITY_PASSIVE"
        else -> "UNKNOWN_GPS_PRIORITY[${this}]"
    }
}

/**
 * Names thermal levels for the ThermalStatus log; the -1 from getThermalStatus falls into the
 * branch that gives UNKNOWN_THERMAL_STATUS[-1].
 */
fun Int.asThermalStatus(): String {
    return when (this) {
        PowerManager.THERMAL_STATUS_NONE -> "THERMAL_STATUS_NONE"
        PowerManager.THERMAL_STATUS_LIGHT -> "THERMAL_STATUS_LIGHT"
        PowerManager.THERMAL_STATUS_MODERATE -> "THERMAL_STATUS_MODERATE"
        PowerManager.THERMAL_STATUS_SEVERE -> "THERMAL_STATUS_SEVERE"
        PowerManager.THERMAL_STATUS_CRITICAL -> "THERMAL_STATUS_CRITICAL"
        PowerManager.THERMAL_STATUS_EMERGENCY -> "THERMAL_STATUS_EMERGENCY"
        PowerManager.THERMAL_STATUS_SHUTDOWN -> "THERMAL_STATUS_SHUTDOWN"
        else -> "UNKNOWN_THERMAL_STATUS[${this}]"
    }
}

/**
 * A null message still shows a toast, with fallback text in its place; makeToast only builds it,
 * and showToast also shows it.
 */
fun Context.makeToast(message: String?, length: Int = Toast.LENGTH_SHORT) =
    Toast.makeText(this, message ?: "No message specified", length)
fun Context.showToast(message: String?, length: Int = Toast.LENGTH_SHORT): Unit =
    makeToast(message, length).show()

/**
 * Does nothing for a null message; otherwise it shows a dialog that cannot be cancelled, so the
 * user must press OK.
 */
inline fun Context.showError(message: String?) {
    message?.let {
        MaterialDialog.Builder(this)
            .content(it)
            .cancelable(false)
            .positiveText(R.string.dialog_button_ok)
            .show()
    }
}

inline fun Context.colorOf(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

/**
 * Builds an android.resource URI from this app's package name and the numeric resource id.
 */
inline fun Context.getResourceUrl(@AnyRes resourceId: Int) =
    "${ContentResolver.SCHEME_ANDROID_RESOURCE}://$packageName/$resourceId"

/**
 * Sizes the buffer by available() and fills it with one read; if the asset cannot be opened or
 * read, the error is logged and null is returned.
 */
inline fun Context.loadJSONFromAsset(fileName: String): String? {
    return try {
        val stream = resources.assets.open(fileName)

        val size = stream.available()
        val buffer = ByteArray(size)
        stream.read(buffer)
        stream.close()

        buffer.toString(Charsets.UTF_8)
    } catch (e: IOException) {
        Timber.e(e)
        return null
    }
}

@RequiresApi(Build.VERSION_CODES.Q)
fun Context.getThermalStatus(): Int {
    // A result of -1 means the status could not be read, either on a release older than Q or
    // because the PowerManager call threw.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        return try {
            lazy { getSystemService(Context.POWER_SERVICE) as PowerManager }.value.currentThermalStatus
        } catch (e: Exception) {
            -1
        }
    } else -1
}

fun Context.getBatteryPercent(): Float? {
    val ifilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
    // Registering a null receiver returns the current sticky battery broadcast without subscribing
    // to it; the function returns null when there is none.
    val batteryStatus = this.registerReceiver(null, ifilter)

    batteryStatus ?: return null
    val level: Int = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
    val scale: Int = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1)

    // Scales the level to a percent; for example, level 45 with scale 50 gives 90.0.
    return (level * 100 / scale.toFloat())
}

fun logToGuance(
    eventName: String,
    status: Status = Status.INFO,
    payload: Map<String, Any?>? = null,
) {
    // Copies the payload into a HashMap for FTLogger's background log; a null payload is passed on
    // as null.
    FTLogger.getInstance().logBackground(eventName, status, payload?.toMap(HashMap()))

}

/**
 * Chooses high accuracy only when the battery is at least 40 percent and the device is no hotter
 * than THERMAL_STATUS_LIGHT; for example, 55 percent at THERMAL_STATUS_MODERATE gives balanced
 * accuracy.
 */
val Context.locationPriorityByBattery: Int
    @RequiresApi(Build.VERSION_CODES.Q)
    get() {
        // An unknown battery level counts as 0, which always leads to balanced accuracy.
        val batteryLevel = this.getBatteryPercent() ?: 0f
        // An unreadable thermal state of -1 passes the LIGHT test and is never logged.
        val thermalLevel = this.getThermalStatus()
        val ret =
            if (batteryLevel >= 40 && thermalLevel <= PowerManager.THERMAL_STATUS_LIGHT) Priority.PRIORITY_HIGH_ACCURACY // when 1st & 2nd condition are met, then use 100 PRIORITY_HIGH_ACCURACY
            else Priority.PRIORITY_BALANCED_POWER_ACCURACY // otherwise use 102 PRIORITY_BALANCED_POWER_ACCURACY

        // Logs only at MODERATE or hotter, recording the thermal status, battery percent and
        // chosen priority.
        if (thermalLevel >= PowerManager.THERMAL_STATUS_MODERATE) {
            FTLogger.getInstance().logBackground(
                "ThermalStatus",
                Status.INFO,
                mapOf(
                    "thermalStatus" to thermalLevel.asThermalStatus(),
                    "batteryPercent" to batteryLevel,
                    "locationPriority" to ret.asGPSPriority(),
                ),
            )
        }

        return ret
    }

fun Context.sendEmail(subject: String, mailTo: String?, body: String?, receiptPaths: List<String>?) {
    // The mailto query only finds which apps handle email; the intents actually launched use
    // ACTION_SEND_MULTIPLE.
    val mailUri = Uri.fromParts("mailto", mailTo, null)
    val emailIntent = Intent(Intent.ACTION_SENDTO, mailUri).apply {
        putExtra(Intent.EXTRA_SUBJECT, subject)
        body?.let { putExtra(Intent.EXTRA_TEXT, it) }
    }

    val receiptUriList = arrayListOf<Uri>()
    // Attachment paths are resolved under the app's files directory and exposed through the
    // package's fileprovider authority, which is why the read grant is added.
    receiptPaths?.let {
        it.forEach { path ->
            receiptUriList.add(
                FileProvider.getUriForFile(
                    this,
                    "$packageName.fileprovider",
                    File(getFileStreamPath(path).absolutePath)
                )
            )
        }
        emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    val packageManager = packageManager

    val resInfo = packageManager.queryIntentActivities(emailIntent, 0)

    val intentList = arrayListOf<Intent>()
    for (resolveInfo in resInfo) {
        val packageName = resolveInfo.activityInfo.packageName
        // Each app gets its own intent pinned to its component, repeating the recipient, subject,
        // body and any attachments.
        val i = Intent(Intent.ACTION_SEND_MULTIPLE)
        i.component = ComponentName(packageName, resolveInfo.activityInfo.name)
        i.putExtra(Intent.EXTRA_EMAIL, arrayOf(mailTo))
        i.putExtra(Intent.EXTRA_SUBJECT, subject)
        body?.let { i.putExtra(Intent.EXTRA_TEXT, it) }
        if (receiptUriList.isNotEmpty()) {
            i.putParcelableArrayListExtra(Intent.EXTRA_STREAM, receiptUriList)
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        // Above Android 14 the plain intent is offered; older versions get a labeled one.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            intentList.add(i)
        } else {
            intentList.add(
                LabeledIntent(
                    i,
                    resolveInfo.activityInfo.packageName,
                    resolveInfo.loadLabel(packageManager),
                    resolveInfo.icon
                )
            )
        }
    }

    // The last intent becomes the chooser's main target and the rest become initial intents, so
    // each found app is offered once.
    if (intentList.size > 0) {
        val chooserIntent = Intent.createChooser(
            intentList.removeAt(intentList.size - 1),
            getString(R.string.send_email_with_attachements_title)
        )
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toTypedArray())
        // If nothing can resolve the chooser, the same no-email-app error is shown as when no app
        // matched.
        chooserIntent.takeIf { it.resolveActivity(packageManager) != null }?.let {
            startActivity(it)
        } ?: showError(getString(R.string.no_email_app_error_msg))
    } else {
        showError(getString(R.string.no_email_app_error_msg))
    }
}

@RequiresApi(Build.VERSION_CODES.P)
fun Context.getCarrierName(): String? {
    val manager = (getSystemService(Context.TELEPHONY_SERVICE)) as TelephonyManager
    // Returns the operator name that TelephonyManager reports for the current network.
    return manager.networkOperatorName
}
