package com.ralrivio.marketplace.ui.home.reservations

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ConcatAdapter
import com.ralrivio.marketplace.util.UiResource
import com.ralrivio.marketplace.R
import com.ralrivio.marketplace.databinding.FragmentReservationContactDetailBinding
import com.ralrivio.marketplace.navigation.BookTableNavigator
import com.ralrivio.marketplace.navigation.NavMap
import com.ralrivio.marketplace.ui.MarketplaceViewModel
import com.ralrivio.marketplace.ui.base.BaseMPFragment
import com.ralrivio.marketplace.ui.util.FragmentViewBindingDelegate
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The table booking's second step: who books (name, mobile with its country code, email, validated as typed), the
 * restaurant's questions, and "confirm", which creates the booking (or changes it in edit mode). Shares the table
 * booking's view model. Written from the pieces of this package that run its steps.
 */
class ContactDetailFragment : BaseMPFragment(R.layout.fragment_reservation_contact_detail) {

    internal val binding by FragmentViewBindingDelegate(FragmentReservationContactDetailBinding::class.java, this)
    internal val viewModel: BookTableViewModel by sharedViewModel()
    internal val marketplaceViewModel: MarketplaceViewModel by sharedViewModel()
    private val navMap: NavMap by inject()
    internal val navigator: BookTableNavigator by lazy { navMap.bookTableNavigator() }

    /** A country code the user picked here, which wins over the profile's or the booking's. */
    internal var newCountryCode: String? = null

    internal val questionnaireAdapter = QuestionnaireAdapter { (id, answer) ->
        if (answer != null) QuestionAnswerKeywordUpdater(this)(id to answer)
    }

    /** The restaurant's checkboxes (its terms to agree to); a tap sets the box's new state. */
    internal val customCheckboxAdapter = CustomCheckboxAdapter { checkbox, _ -> viewModel.onCustomCheckedChange(checkbox) }

    /** The questions, then the checkboxes when the restaurant has any (ContactDetailCalendarCollector adds them). */
    internal val contactDetailsFormAdapter = ConcatAdapter(questionnaireAdapter)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        binding.toolbar.setNavigationOnClickListener { handleBackPress() }
        binding.questionnaireRecyclerView.adapter = contactDetailsFormAdapter

        binding.nameEditText.doAfterTextChanged { viewModel.validateName(it?.toString().orEmpty()) }
        binding.emailEditText.doAfterTextChanged { viewModel.validateEmailAddress(it) }
        binding.phoneEditText.doAfterTextChanged { viewModel.validateContactNumber(it?.toString().orEmpty()) }
        binding.confirmButton.setOnClickListener {
            trackEvent(viewModel.getClickConfirmReservationEventData(
                binding.nameEditText.text.toString(), binding.emailEditText.text.toString(), binding.phoneEditText.text.toString()))
            viewModel.createOrUpdateBooking()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            ContactDetailLifecycleCollector(this@ContactDetailFragment, Lifecycle.State.STARTED)()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { observeCustomCheckboxes() }
                launch { observeSelectedDateTime() }
                launch { observeConfirmButtonEnabled() }
                launch {
                    viewModel.createBookingStateFlow.collect {
                        handleBookingProgress(it)
                        handleBookingResult(it)
                        // The view model outlives this screen: a handled booking is not handled again.
                        if (it is UiResource.Success) viewModel.resetBookingFlow()
                    }
                }
            }
        }
    }
}
