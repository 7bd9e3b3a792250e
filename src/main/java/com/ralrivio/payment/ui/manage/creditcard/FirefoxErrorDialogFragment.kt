/*
 * Shows a cancelable dialog whose message, when tapped, opens the system default-apps settings and
 * then closes the dialog. The companion's showIfFirefoxDefault checks the host fragment's context.
 * It shows the dialog in that fragment's child fragment manager only when Firefox is the default
 * browser.
 */
package com.ralrivio.payment.ui.manage.creditcard

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ralrivio.core.base.BaseDialogFragment
import com.ralrivio.core.delegate.viewBinding
import com.ralrivio.core.util.isFirefoxDefault
import com.ralrivio.payment.R
import com.ralrivio.payment.databinding.DialogFirefoxErrorBinding
import unnamed.Logger

class FirefoxErrorDialogFragment : BaseDialogFragment() {

    private val binding by viewBinding(DialogFirefoxErrorBinding::bind)

    override fun getStyle(): Int {
        return R.style.DialogFirefoxError
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCancelable(true)
        // Set on the fragment too, since DialogFragment reapplies its own isCancelable to the
        // dialog later.
        this.isCancelable = true
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_firefox_error, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val messageText = binding.messageText
        messageText.setOnClickListener {
            try {
                val intent = Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS)
                startActivity(intent)
            } catch (e: Exception) {
                Logger.e(e)
            }
            // Allows state loss so that dismissing after the host's state is saved does not throw.
            this.dismissAllowingStateLoss()
        }
    }

    companion object {
        /**
         * Shows the Firefox error dialog if Firefox is the default browser.
         * @return true if the dialog was shown, false otherwise
         */
        fun showIfFirefoxDefault(fragment: Fragment, tag: String? = null): Boolean {
            // A detached fragment, which has a null context, counts as Firefox not being the
            // default.
            val isFirefoxDefault = fragment.context?.isFirefoxDefault() ?: false
            if (isFirefoxDefault) {
                val dialog = FirefoxErrorDialogFragment()
                dialog.show(fragment.childFragmentManager, tag)
            }
            return isFirefoxDefault
        }
    }
}
