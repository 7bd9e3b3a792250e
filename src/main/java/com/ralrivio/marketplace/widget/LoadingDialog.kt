/*
 * Dialog fragment whose dialog is an AlertDialog showing only the loading layout, inflated with
 * the host activity's inflater; requireActivity means it must be attached when onCreateDialog
 * runs.
 */
package com.ralrivio.marketplace.widget

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.ralrivio.marketplace.databinding.DialogLoadingBinding

class LoadingDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DialogLoadingBinding.inflate(requireActivity().layoutInflater)

        return AlertDialog.Builder(requireActivity()).apply {
            setView(binding.root)
        }.create()
    }
}
