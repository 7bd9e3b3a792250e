package com.ralrivio.core.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager

import androidx.fragment.app.DialogFragment

import com.afollestad.materialdialogs.MaterialDialog
import com.ralrivio.core.R
import com.ralrivio.core.util.ui.DialogUtils

import org.koin.android.ext.android.inject

abstract class BaseDialogFragment : DialogFragment() {
    /**
     * Resolved through Koin on first access, not at construction.
     */
    val dialogUtils: DialogUtils by inject()

    protected open val style: Int = R.style.ComfortSplashAdDialogTheme

    /**
     * Adjusts the width of the dialog if its width is less than 90% of the screen width.
     *
     * @param screenWidth The width of the screen in pixels
     * @param dialogWidth The width of the dialog in pixels
     */
    private fun DialogFragment.adjustWidth(screenWidth: Int, dialogWidth: Int) {
        // Calculate what percentage of screen width the dialog is using
        val dialogWidthFraction = dialogWidth.toFloat() / screenWidth.toFloat()

        // Only adjust if dialog is less than 90% of screen width
        if (dialogWidthFraction < 0.9f) {
            // Calculate the new width as 90% of screen width
            val newWidth = (screenWidth * 0.9f).toInt()

            // Apply the new width with a wrap-content height
            dialog?.window?.setLayout(newWidth, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before onCreateDialog builds the dialog, for the style to take
        // effect.
        setStyle(STYLE_NO_TITLE, style)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Requested right after creation, before any content is set on the window.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        // Set on both dialog and fragment; back press and outside taps never dismiss it, so code
        // must dismiss it.
        dialog.setCancelable(false)
        isCancelable = false
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Get screen width
        val screenWidth = resources.displayMetrics.widthPixels

        // Widens to 90% when narrower. Example: screen 1080 px, dialog 600 px gives 0.56, so width
        // becomes 972 px with wrap content height.
        view.post {
            // Store current width of the dialog, once layout has run
            val dialogWidth = view.width
            adjustWidth(screenWidth, dialogWidth)
        }
    }

    fun showDialogWithAction(context: Context, title: String, msg: String, positiveMsg: String, negativeMsg: String, positiveOnClick: MaterialDialog.SingleButtonCallback, negativeOnClick: MaterialDialog.SingleButtonCallback) {
        (context).let {
            MaterialDialog.Builder(it).title(title).content(msg).cancelable(true).positiveText(positiveMsg).onPositive(positiveOnClick).negativeText(negativeMsg).onNegative(negativeOnClick).show()
        }
    }

    fun showError(errorMessage: String?) {
        // A null or empty message shows nothing.
        if (!TextUtils.isEmpty(errorMessage)) {
            context?.let {
                MaterialDialog.Builder(it).content("$errorMessage").positiveText(R.string.dialog_button_ok).show()
            }
        }
    }

    fun showErrorWithTitle(errorMessage: String?, title: String?) {
        dialogUtils.showError(context, errorMessage, title)
    }
}
