/*
 * Base activity that screens extend for shared system-bar styling, dialog helpers and a
 * connectivity watcher. The connectivity receiver is registered in onStart and unregistered in
 * onStop, and onResume makes this activity its listener. A lost connection opens a progress
 * dialog, and onStop dismisses any progress dialog still showing. Every dialog helper returns at
 * once while the window lacks focus.
 */
package com.obsatix.comfort.core.base

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.IntentFilter
import android.text.TextUtils
import android.view.View
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.obsatix.comfort.R
import com.ralrivio.core.util.ui.DialogUtils
import org.koin.android.ext.android.inject
import unnamed.AlertDialogBuilder
import unnamed.ConnectivityReceiver
import unnamed.ThemeUtils
import unnamed.WindowUtils

@SuppressLint("Registered")
public open class BaseActivity : AppCompatActivity(), ConnectivityReceiver.Listener {
    /**
     * Reference to the dialog from the latest showProgressDialog call; onStop dismisses it if it
     * is still showing.
     */
    private var progressDialog: MaterialDialog? = null

    val dialogUtils: DialogUtils by inject()

    private val connectivityReceiver: ConnectivityReceiver = ConnectivityReceiver()

    public fun updateSystemBars(isLight: Boolean, @ColorInt color: Int) {
        // Clears the light-status-bar flag when isLight is true and sets it otherwise, keeping all
        // other visibility bits.
        window.decorView.setSystemUiVisibility(if (isLight) window.decorView.getSystemUiVisibility() and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv() else window.decorView.getSystemUiVisibility() or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        window.setStatusBarColor(color)
        WindowUtils.updateWindow(this)
        // Transparent when ThemeUtils allows a transparent navigation bar, otherwise the
        // text_color_black resource.
        window.setNavigationBarColor(if (ThemeUtils.useTransparentNavigationBar(this)) ContextCompat.getColor(this, R.color.transparent) else ContextCompat.getColor(this, R.color.text_color_black))
    }

    public fun showConfirmDialog(title: String, msg: String, positiveMsg: String, negativeMsg: String, positiveOnClick: MaterialDialog.SingleButtonCallback, negativeOnClick: MaterialDialog.SingleButtonCallback) {
        // Without window focus the call is dropped silently, with no dialog and no callback.
        if (!hasWindowFocus()) return
        MaterialDialog.Builder(this).title(title).content(msg).cancelable(true).positiveText(positiveMsg).onPositive(positiveOnClick).negativeText(negativeMsg).onNegative(negativeOnClick).show()
    }

    public fun showMessageDialog(msg: String?) {
        if (!hasWindowFocus()) return
        // A null or empty msg shows nothing.
        if (!TextUtils.isEmpty(msg)) MaterialDialog.Builder(this).content(msg.toString()).positiveText(R.string.dialog_button_ok).show()
    }

    public fun showCallbackDialog(msg: String?, positiveText: CharSequence, callback: DialogInterface.OnClickListener) {
        if (!hasWindowFocus()) return
        // A null msg becomes an empty message, and because the dialog is not cancelable only the
        // button closes it.
        AlertDialogBuilder(this).setMessage(msg ?: "").setCancelable(false).setPositiveButton(positiveText, callback).show()
    }

    public fun showProgressDialog(msg: String?, title: String?) {
        if (!hasWindowFocus()) return
        progressDialog = dialogUtils.show(this, msg, title)
    }

    override fun onResume() {
        super.onResume()
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // The listener is set on the class, not on the receiver instance, so callbacks go to the
        // activity that resumed most recently.
        ConnectivityReceiver.setListener(this)
    }

    override fun onStart() {
        super.onStart()
        registerReceiver(connectivityReceiver, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
    }

    override fun onStop() {
        unregisterReceiver(connectivityReceiver)
        if (progressDialog != null && progressDialog!!.isShowing()) progressDialog!!.dismiss()
        super.onStop()
    }

    public override fun onConnectivityChanged(isConnected: Boolean) {
        // Only a lost connection is handled, so regaining it leaves the dialog open until onStop.
        if (!isConnected) showProgressDialog("Please check your Wi-Fi connection or mobile data.", "No Internet Connection")
    }
}
