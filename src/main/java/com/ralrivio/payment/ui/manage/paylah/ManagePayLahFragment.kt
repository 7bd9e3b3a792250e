/*
 * Manages whether one payment option is the default, and starts a card-registration check that can
 * lead to an external app or its store page. The checkbox starts from the stored
 * prefs.payLahDefault flag, and that flag is written only when the user confirms a dialog. Tapping
 * ivBin asks the view model to check registration for prefs.payLahUnitId. The result comes back
 * through cardRegResult, and Success opens a delete-confirm dialog whose secondary button chains
 * to the open-app dialog. That dialog's primary button launches the app or store and then leaves
 * the screen.
 */
package com.ralrivio.payment.ui.manage.paylah

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.CompoundButton
import androidx.core.view.isVisible
import com.afollestad.materialdialogs.MaterialDialog
import com.ralrivio.core.base.CoreFragment
import com.ralrivio.core.delegate.viewBinding
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.payment.R
import com.ralrivio.payment.databinding.DialogPaylahAppOpenBinding
import com.ralrivio.payment.databinding.DialogPaylahDeleteConfirmBinding
import com.ralrivio.payment.databinding.FragmentManagePaylahBinding
import com.ft.sdk.FTAutoTrack
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.Event
import unnamed.Resource

class ManagePayLahFragment : CoreFragment(R.layout.fragment_manage_paylah) {

    private val binding by viewBinding(FragmentManagePaylahBinding::bind)
    private val viewModel: PayLahViewModel by viewModel()
    /**
     * Supplies payLahDefault, which seeds the checkbox and is written only from a confirming
     * dialog's positive button, and payLahUnitId, which is passed to the registration check.
     */
    private val prefs: Prefs by inject()

    /**
     * The message is picked from the installed state at the moment the dialog is built.
     * openPayLahOrStore checks the installed state again when the primary button is tapped, so the
     * dialog text and the launch target are decided separately.
     */
    private fun showOpenAppDialog() {
        val isAppInstalled = isAppInstalled("com.dbs.dbspaylah")

        // The dialog has no title bar, and the back button can dismiss it.
        val dialog = Dialog(requireContext()).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(true)
        }

        val dialogBinding = DialogPaylahAppOpenBinding.inflate(layoutInflater)

        dialog.setContentView(dialogBinding.root)

        if (isAppInstalled) {
            dialogBinding.messageText.setText(getString(R.string.open_paylah_message))
        } else {
            dialogBinding.messageText.setText(getString(R.string.install_paylah_message))
        }

        dialogBinding.primaryButton.setOnClickListener {
            FTAutoTrack.trackViewOnClick(it)
            // openPayLahOrStore ends by calling goBack, so the fragment navigates away before this
            // dialog's dismiss runs.
            openPayLahOrStore(requireContext())
            dialog.dismiss()
        }

        dialogBinding.secondaryButton.setOnClickListener {
            FTAutoTrack.trackViewOnClick(it)
            dialog.dismiss()
        }

        dialog.show()
    }

    private fun onBackClicked(view: View) {
        FTAutoTrack.trackViewOnClick(view)
        goBack()
    }

    private fun onPayLahToggleClicked(view: View) {
        FTAutoTrack.trackViewOnClick(view)
        // The checkbox is flipped first so the dialog that opens matches the new state. For
        // example, unchecked becomes checked, the enable dialog appears, and Cancel sets it back
        // to false.
        binding.checkBox.isChecked = !binding.checkBox.isChecked
        if (binding.checkBox.isChecked) {
            context?.let {
                MaterialDialog.Builder(it)
                    .title(R.string.enable_paylah_title)
                    .positiveText(R.string.action_ok)
                    .negativeText(R.string.action_cancel_enable)
                    .cancelable(false)
                    .onNegative { materialDialog, actionType ->
                        binding.checkBox.isChecked = false
                    }
                    .onPositive { materialDialog, actionType ->
                        binding.checkBox.isChecked = true
                        // The preference changes only on confirmation. Cancelling restores the
                        // checkbox and leaves prefs untouched.
                        prefs.payLahDefault = true
                        viewModel.unsetDefaultPayLah()
                    }
                    .show()
            }
        } else if (!binding.checkBox.isChecked) {
            context?.let {
                MaterialDialog.Builder(it)
                    .title(R.string.disable_paylah_title)
                    .positiveText(R.string.action_ok)
                    .negativeText(R.string.action_cancel_disable)
                    .cancelable(false)
                    .onNegative { materialDialog, actionType ->
                        binding.checkBox.isChecked = true
                    }
                    .onPositive { materialDialog, actionType ->
                        binding.checkBox.isChecked = false
                        // The same call as the enable path is made here, after the flag is stored
                        // as false.
                        prefs.payLahDefault = false
                        viewModel.unsetDefaultPayLah()
                    }
                    .show()
            }
        }
    }

    /**
     * Works by visibility. If ivBin is visible it becomes GONE and the button offers show_bin.
     * Otherwise it becomes VISIBLE and the button offers hide_bin.
     */
    private fun onBinToggleClicked(view: View) {
        FTAutoTrack.trackViewOnClick(view)
        if (binding.ivBin.isVisible) {
            binding.ivBin.visibility = View.GONE
            binding.actionButton.text = getString(R.string.show_bin)
        } else {
            binding.ivBin.visibility = View.VISIBLE
            binding.actionButton.text = getString(R.string.hide_bin)
        }
    }

    private fun onUnitClicked(view: View) {
        FTAutoTrack.trackViewOnClick(view)
        // Nothing is returned here. The outcome arrives later through cardRegResult, which is
        // observed in onViewCreated.
        viewModel.checkCardRegistered(prefs.payLahUnitId)
    }

    /**
     * Only Success and Error are handled. Any other Resource state passes through this when
     * statement with no effect.
     */
    private fun handleState(state: Resource<String>) {
        when (state) {
            is Resource.Success -> {
                // A successful registration check is what opens the delete-confirm dialog. Errors
                // show a generic message instead.
                showDeleteConfirmDialog()
            }
            is Resource.Error -> {
                showError(getString(R.string.error_generic))
            }
        }
    }

    private fun onStateChanged(state: Resource<String>) {
        handleState(state)
    }

    /**
     * The isPressed checks limit dialogs to changes made by a touch on the switch itself. The
     * isChecked writes in the dialog callbacks and in onPayLahToggleClicked happen while the
     * switch is not being pressed.
     */
    private fun onSwitchChanged(buttonView: CompoundButton, isChecked: Boolean) {
        FTAutoTrack.trackViewOnClick(buttonView)
        if (isChecked && buttonView.isPressed) {
            context?.let {
                MaterialDialog.Builder(it)
                    .title(R.string.enable_paylah_title)
                    .positiveText(R.string.action_ok)
                    .negativeText(R.string.action_cancel_enable)
                    .cancelable(false)
                    .onNegative { materialDialog, actionType ->
                        binding.checkBox.isChecked = false
                    }
                    .onPositive { materialDialog, actionType ->
                        binding.checkBox.isChecked = true
                        prefs.payLahDefault = true
                        viewModel.unsetDefaultPayLah()
                    }
                    .show()
            }
        } else if (!isChecked && buttonView.isPressed) {
            context?.let {
                MaterialDialog.Builder(it)
                    .title(R.string.disable_paylah_title)
                    .positiveText(R.string.action_ok)
                    .negativeText(R.string.action_cancel_disable)
                    .cancelable(false)
                    .onNegative { materialDialog, actionType ->
                        binding.checkBox.isChecked = true
                    }
                    .onPositive { materialDialog, actionType ->
                        binding.checkBox.isChecked = false
                        prefs.payLahDefault = false
                        viewModel.unsetDefaultPayLah()
                    }
                    .show()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.imageButton.setOnClickListener(::onBackClicked)
        // The saved value is applied before the change listener is attached, so the initial state
        // does not trigger onSwitchChanged.
        binding.checkBox.isChecked = prefs.payLahDefault
        binding.checkBox.setOnCheckedChangeListener(::onSwitchChanged)
        binding.contentLayout.setOnClickListener(::onPayLahToggleClicked)
        binding.actionButton.setOnClickListener(::onBinToggleClicked)
        binding.ivBin.setOnClickListener(::onUnitClicked)

        // Binding the observer to viewLifecycleOwner stops result delivery once the fragment's
        // view is destroyed.
        viewModel.cardRegResult.observe(viewLifecycleOwner, ::onStateChanged)
    }

    /**
     * The primary button only closes the dialog. The secondary button logs Event.PAYLAH_DELETE and
     * opens the open-app dialog before closing this one.
     */
    private fun showDeleteConfirmDialog() {
        val dialog = Dialog(requireContext()).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(true)
        }

        val dialogBinding = DialogPaylahDeleteConfirmBinding.inflate(layoutInflater)

        dialog.setContentView(dialogBinding.root)

        dialogBinding.primaryButton.setOnClickListener {
            FTAutoTrack.trackViewOnClick(it)
            dialog.dismiss()
        }

        dialogBinding.secondaryButton.setOnClickListener {
            FTAutoTrack.trackViewOnClick(it)
            trackEvent(Event.PAYLAH_DELETE)
            showOpenAppDialog()
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * The app's launch intent decides the route. If there is none, a market: URI is tried, with
     * the https store page as a fallback when no activity handles it. If the app is installed, its
     * custom-scheme link is tried, with the same https store page as the fallback.
     */
    private fun openPayLahOrStore(context: Context, packageName: String = "com.dbs.dbspaylah") {
        val packageManager = context.packageManager

        // Check if the app is installed
        val launchIntent = packageManager.getLaunchIntentForPackage(packageName)

        // A null launch intent means the package manager has no launchable activity for
        // packageName, which is treated as not installed.
        if (launchIntent == null) {
            // App not installed, open Play Store
            try {
                context.startActivity(
                    Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse("market://details?id=$packageName")
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                )
            } catch (e: ActivityNotFoundException) {
                // Fallback to browser
                context.startActivity(
                    Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                )
            }
        } else {
            // App is installed, open PayLah app
            try {
                context.startActivity(
                    Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse("dbspaylah://com.dbs.paylah/?hookType=5")
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                )
            } catch (e: ActivityNotFoundException) {
                // Fallback to Play Store
                context.startActivity(
                    Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                )
            }
        }
        // Leaves this screen after handing off to the other app or the store.
        goBack()
    }
}
