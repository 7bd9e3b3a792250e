/*
 * Shows a surge notice whose message depends on a group id stored in the companion before the
 * dialog is built. newInstance records the id in shared static state, onViewCreated reads it to
 * choose a message, and the OK button logs the click for tracking and dismisses.
 */
package com.ralrivio.taxi_ui.booking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralrivio.core.base.BaseDialogFragment
import com.ralrivio.taxi_ui.databinding.DialogSurgeBinding
import com.ft.sdk.FTAutoTrack
import com.ralrivio.taxi_ui.R.string as AppStringIds

class SurgeDialog : BaseDialogFragment() {
    companion object Factory {
        /**
         * Shared by every instance; values other than -1 and 1 leave the layout's default text.
         */
        private var surgeType: Int = 0

        fun newInstance(groupId: Int): SurgeDialog {
            updateSurgeType(groupId)
            return SurgeDialog()
        }

        /**
         * Changing this while a dialog is showing does not change text already set; it only
         * affects the next onViewCreated.
         */
        fun updateSurgeType(groupId: Int) {
            surgeType = groupId
        }

        private fun onDismissClicked(dialog: SurgeDialog, view: View) {
            FTAutoTrack.trackViewOnClick(view)
            dialog.dismiss()
        }
    }

    lateinit var binding: DialogSurgeBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container; the dialog framework adds the returned root itself.
        binding = DialogSurgeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // For example, newInstance(-1) shows the negative message and newInstance(1) the positive
        // one.
        when (surgeType) {
            -1 -> {
                binding.flatFareChangedText.text = getString(AppStringIds.surge_type_negative_message)
            }

            1 -> {
                binding.flatFareChangedText.text = getString(AppStringIds.surge_type_positive_message)
            }
        }

        binding.okButton.setOnClickListener {
            onDismissClicked(this, it)
        }

    }
}
