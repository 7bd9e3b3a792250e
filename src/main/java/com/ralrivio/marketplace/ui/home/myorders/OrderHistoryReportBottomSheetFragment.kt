/*
 * Shows a full-height bottom sheet in which the user picks a report category from a list, types a
 * message and submits a ticket through MyOrdersViewModel. Picking a category sets the primary and
 * secondary tags and the ticket subject. Each edit to the message updates the ticket body and
 * calls sync. While the view is at least STARTED, the fragment loads categories and collects three
 * view-model flows that drive the list, the progress card, the submit button's enabled state and
 * dismissal.
 */
package com.ralrivio.marketplace.ui.home.myorders

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralrivio.marketplace.util.dataOrFallback
import com.ralrivio.marketplace.databinding.FragmentOrderHistoryReportErrorBinding
import com.ralrivio.marketplace.ui.MarketplaceViewModel
import com.ralrivio.marketplace.ui.base.BaseBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.ralrivio.marketplace.R.style as AppStyles
import com.ralrivio.marketplace.R.layout as FragmentLayouts
import com.ralrivio.marketplace.util.UiResource

class OrderHistoryReportBottomSheetFragment : BaseBottomSheetFragment() {

    /**
     * Assigned in onCreateDialog, so it is set only after the framework has asked for the dialog.
     */
    private lateinit var reportErrorDialog: BottomSheetDialog
    internal lateinit var binding: FragmentOrderHistoryReportErrorBinding
    internal val viewModel: MyOrdersViewModel by viewModel()
    private val marketplaceViewModel: MarketplaceViewModel by sharedViewModel()
    var secondaryTag: String? = null
    private val args: OrderHistoryReportBottomSheetFragmentArgs by navArgs()
    /**
     * Only feeds the counter text. For example, a 12-character message shows "12/500". Nothing in
     * this class caps the input at this value.
     */
    private var maxSubjectWordCount = 500


    /**
     * Built on first access in onViewCreated and kept for the fragment's lifetime, so it outlives
     * view recreation. Row clicks call onClickZendeskCategory.
     */
    internal val zendeskAdapter by lazy {
        ZendeskAdapter(onClick = ::onClickZendeskCategory)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, AppStyles.BottomSheetTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast assumes the base class returns a BottomSheetDialog. Any other dialog type
        // throws ClassCastException.
        reportErrorDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        reportErrorDialog.setOnShowListener {
            it as BottomSheetDialog
            // Runs on each show, once the sheet is laid out, so setupFullHeight can resize the
            // real dialog.
            setupFullHeight(it)
        }
        return reportErrorDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOrderHistoryReportErrorBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            totalCountText.text = "0/$maxSubjectWordCount"
            progressCard.isVisible = false
            subjectEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                override fun afterTextChanged(p0: Editable?) {}
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    totalCountText.text = "${subjectEditText.length()}/$maxSubjectWordCount"
                    // If the view model has no ticket, the typed text is not stored anywhere, but
                    // sync still runs.
                    viewModel.ticket?.comment?.body = p0.toString()
                    viewModel.sync()
                }

            })
            subjectTitleEditText.isVisible = false
            categoriesList.also {
                it.layoutManager = LinearLayoutManager(requireContext())
                it.adapter = zendeskAdapter
            }
            submitReportButton.setOnClickListener {
                // The progress card stays up until ticketsSubmitStateFlow emits, and that
                // collector hides it on every state.
                progressCard.isVisible = true
                trackEvent(
                    OrderHistoryReportEvent(
                        marketplaceViewModel.latitude,
                        marketplaceViewModel.longitude,
                        args.merchantID,
                        args.merchantName,
                        viewModel.ticket?.subject,
                        secondaryTag,
                        viewModel.ticket?.comment?.body
                    )
                )
                viewModel.postZendeskTickets()
            }
            categoryEditText.setOnClickListener {
                categoriesList.isVisible = true
            }
            closeButton.setOnClickListener {
                dismiss()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The block restarts on every return to STARTED, so categories are fetched again. The
            // collectors are cancelled when the view stops.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.getZendeskTickets()
                }

                launch {
                    viewModel.ticketsFLow.collectLatest { state ->
                        zendeskAdapter.submitList(state.dataOrFallback(listOf()))
                        if (state is UiResource.Error) {
                            // The callback dismisses the whole sheet once the error has been
                            // shown.
                            showError(state.throwable){ dialog?.dismiss() }
                        }

                        // Each emission hides the subject field again, even one chosen for an
                        // order or promo code issue.
                        binding.subjectTitleEditText.isVisible = false
                    }
                }

                launch {
                    viewModel.ticketsSubmitStateFlow.collectLatest { state ->
                        binding.progressCard.isVisible = false
                        // On Success the sheet closes. Other non-error states leave it open with
                        // the progress card hidden.
                        if (state is UiResource.Success) dismiss()
                        else if (state is UiResource.Error) {
                            showError(state)
                        }
                    }
                }

                launch {
                    viewModel.submitButtonState.collectLatest {
                        binding.submitReportButton.isEnabled = it
                    }
                }
            }
        }
    }

    // Promo code and order categories prefill the subject with the promo code or order id.
    internal fun onClickZendeskCategory(tag: String, title: String) {
        binding.subjectTitleEditText.isVisible = tag == "onecp_promo_code_issue" || tag == "onecp_order_issue"
        secondaryTag = when {
            tag == "onecp_promo_code_issue" -> {
                if (args.promoCode == "") {
                    null
                } else {
                    args.promoCode
                }
            }

            tag == "onecp_order_issue" -> {
                if (args.orderID == "") {
                    null
                } else {
                    args.orderID
                }
            }

            else -> {
                null
            }
        }


        // The display title, not the tag, becomes both the primary tag and the ticket subject. The
        // raw tag goes to setSecondaryTag below.
        viewModel.setPrimaryTag(tag = title)
        viewModel.ticket?.subject = title

        binding.categoryEditText.setText(title)
        binding.subjectTitleEditText.setText(secondaryTag ?: "")
        viewModel.setSecondaryTag(secondaryTag, tag)
        viewModel.sync()
        // Hides the list again after a pick. Clicking categoryEditText reopens it.
        binding.categoriesList.isVisible = false
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        // Sets the dialog's content view to this layout resource, alongside the view inflated by
        // onCreateView.
        dialog.setContentView(FragmentLayouts.fragment_order_history_report_error)
    }
}
