/*
 * Collects an opt-out reason and optional remarks, then hands them to the view model once the user
 * finishes the slide control. The reason picker writes the chosen text into the reason field and
 * shows the remarks box only for one choice. Typing remarks updates a live character counter. The
 * view model's states drive the rest: validation errors show a message and reset the slider,
 * DeactivateInsurance calls back into the view model, Done notifies the target fragment and
 * closes, and Error shows a message.
 */
package com.obsatix.comfort.comfortprotect.optout.reason

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import com.obsatix.comfort.R
import com.obsatix.comfort.core.base.BaseDialogFragment
import com.ralrivio.core.common.view.slidetoconfirm.SlideListener
import com.ralrivio.core.delegate.viewBinding
import com.ralrivio.core.exceptions.NetworkException
import com.ralrivio.taxi_ui.databinding.DialogOptOutReasonBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class OptOutReasonDialog : BaseDialogFragment() {

    private val binding: DialogOptOutReasonBinding by viewBinding(DialogOptOutReasonBinding::bind)
    private val viewModel: OptOutReasonViewModel by viewModel()
    /**
     * Starts at -1 so the picker opens with no item checked; after a pick it holds that index, so
     * reopening the picker shows the earlier choice.
     */
    private var selectedIndex = -1

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding delegate binds to this inflated view, so binding is only usable from
        // onViewCreated onward.
        return inflater.inflate(R.layout.dialog_opt_out_reason, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sets the counter before any typing, e.g. 0 out of the configured maximum for an empty
        // field.
        binding.tvCounter.text = getString(R.string.char_count_of_total,
            binding.etRemarks.text.length,
            resources.getInteger(R.integer.reason_description_max_length))

        binding.btnRemainOptIn.setOnClickListener {
            dismiss()
        }

        binding.stavOptOut.setSlideListener(object : SlideListener{
            override fun onSlideDone() {
                // Sends the text shown in the reason field, not selectedIndex, so whatever that
                // field displays is what gets validated.
                viewModel.setReason(binding.tvReasons.text.toString())
                viewModel.setRemarks(binding.etRemarks.text.toString())
                viewModel.checkValidation()
            }

            override fun onSlideStart() {}

            override fun onSlideMove(percent: Float) {}

            override fun onSlideCancel() {}
        })

        binding.tvReasons.setOnClickListener {
            showReasonPicker()
        }

        binding.etRemarks.addTextChangedListener(object  : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Editing remarks clears any earlier remarks error at once; a null sequence counts
                // as length 0.
                binding.tvRemarksError.visibility = GONE
                binding.tvCounter.text  = getString(R.string.char_count_of_total,
                    s?.length?:0,
                    resources.getInteger(R.integer.reason_description_max_length))
            }

            override fun afterTextChanged(editable: Editable?) { }
        })

        viewModel.viewState.observe(viewLifecycleOwner) { viewState: OptOutReasonViewState? ->
            when (viewState) {
                is OptOutReasonViewState.DeactivateInsurance -> {
                    // This state changes no UI; the result of deactivateInsurance comes back later
                    // as another state.
                    viewModel.deactivateInsurance()
                }

                is OptOutReasonViewState.ReasonError -> {
                    binding.tvOptOutReasonError.visibility = VISIBLE
                    // Resetting the slider lets the user slide again after fixing the reason.
                    binding.stavOptOut.reset()
                }

                is OptOutReasonViewState.RemarksError -> {
                    binding.tvRemarksError.visibility = VISIBLE
                    binding.stavOptOut.reset()
                }

                is OptOutReasonViewState.Done -> {
                    // If no target fragment is set, or it does not implement the listener, the
                    // cast yields null and the dialog just closes.
                    val listener = targetFragment as? OnReasonSelectedListener
                    listener?.onReasonSelected()
                    dismiss()
                }

                is OptOutReasonViewState.Error -> {
                    binding.stavOptOut.reset()
                    // Network failures get a parsed title and description; any other throwable
                    // shows only its message.
                    if (viewState.throwable is NetworkException) {
                        val (title, description) = errorHelper.parseError(viewState.throwable)
                        showErrorWithTitle(title, description)
                    } else {
                        showError(viewState.throwable.message)
                    }
                }

                else -> {

                }
            }
        }
    }

    private fun showReasonPicker() {
        val dialog = AlertDialog.Builder(context)
        val reasons = resources.getStringArray(R.array.comfort_protect_reason_arrays)
        dialog.setTitle(resources.getString(R.string.select_reason_hint))
        dialog.setSingleChoiceItems(reasons, selectedIndex) { di, index ->
            selectedIndex = index
            // Picking any reason hides the reason error shown after a failed validation.
            binding.tvOptOutReasonError.visibility = GONE
            binding.tvReasons.text = reasons[index]
            // The fourth reason ("others") requires free-text remarks
            if (index == 3) {
                binding.rlRemarks.visibility  = VISIBLE
            } else {
                binding.rlRemarks.visibility  = GONE
            }
            di.dismiss()
        }
        // Cancel closes the picker and leaves the field and selectedIndex unchanged.
        dialog.setNegativeButton("Cancel",null)
        dialog.show()
    }

    /**
     * Implemented by the target fragment to learn that the opt-out flow reached Done.
     */
    interface OnReasonSelectedListener {
        fun onReasonSelected()
    }

    companion object
}
