/*
 * Shows a notice with one OK button. Pressing it logs the click, dismisses the dialog and then
 * notifies the parent fragment if that fragment implements TripReasonMandatoryOkListener.
 */
package com.ralrivio.taxi_ui.booking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralrivio.core.base.BaseDialogFragment
import com.ralrivio.taxi_ui.databinding.DialogTripReasonMandatoryBinding
import com.ft.sdk.FTAutoTrack

class TripReasonMandatoryDialog : BaseDialogFragment() {

    companion object Factory {
        fun newInstance(): TripReasonMandatoryDialog {
            return TripReasonMandatoryDialog()
        }

        private fun onOkClicked(dialog: TripReasonMandatoryDialog, it: View) {
            FTAutoTrack.trackViewOnClick(it)
            // After dismiss, the parent is still notified; a parent that does not implement the
            // listener is skipped by the safe cast.
            dialog.dismiss()
            (dialog.parentFragment as? TripReasonMandatoryOkListener)?.onTripReasonMandatoryOkClicked()
        }

    }

    /**
     * Implemented by a fragment that shows this dialog as its child, so that it hears about the OK
     * press.
     */
    interface TripReasonMandatoryOkListener {
        fun onTripReasonMandatoryOkClicked()
    }

    /**
     * Set in onCreateView, which runs before onViewCreated reads it.
     */
    private lateinit var binding: DialogTripReasonMandatoryBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.okButton.setOnClickListener {
            onOkClicked(this, it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        // Inflated without attaching; the returned ConstraintLayout becomes the dialog's view.
        binding = DialogTripReasonMandatoryBinding.inflate(inflater, container, false)

        return binding.root
    }
}
