/*
 * Shows a dialog whose OK button records the click, closes the dialog and then tells the parent
 * fragment that OK was pressed, if that parent implements Listener.
 */
package com.ralrivio.ngp.car_ride_ui.booking.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralrivio.core.base.BaseDialogFragment
import com.ralrivio.ngp.car_ride_ui.databinding.DialogTripReasonMandatoryBinding
import com.ft.sdk.FTAutoTrack

class TripReasonMandatoryDialog : BaseDialogFragment() {
    /**
     * Implemented by the hosting parent fragment to learn when OK was tapped. A parent that does
     * not implement it gets no callback.
     */
    interface Listener {
        fun onTripReasonMandatoryOkClicked()
    }

    lateinit var binding: DialogTripReasonMandatoryBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        binding = DialogTripReasonMandatoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnOk.setOnClickListener {
            FTAutoTrack.trackViewOnClick(it)
            // The listener is called after dismiss. Because of the safe cast, the callback is
            // skipped when there is no parent fragment or the parent is not a Listener.
            dismiss()
            (parentFragment as? Listener)?.onTripReasonMandatoryOkClicked()
        }
    }

    companion object {
        fun newInstance(): TripReasonMandatoryDialog {
            return TripReasonMandatoryDialog()
        }
    }
}
