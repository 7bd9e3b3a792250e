/*
 * Shows the ride-booking opt-in section, with a paid-insurance card and a child-on-board view.
 * onCreate reads the booking payload, fare, vehicle list, child-layout flag and optional booking
 * detail from the arguments, so they are set before onViewCreated uses them. onViewCreated wires
 * the insurance-summary click, observes the view model's insurance outcome and banner flag, and
 * starts the view model with the payload. The insurance result decides whether the paid card
 * shows, and that in turn sets the child-on-board view's top margin. updateData swaps in a new
 * payload and reruns the view model's init against the same observers.
 */
package com.ralrivio.ngp.car_ride_ui.booking.search.optin

import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import com.ralrivio.core.base.CoreFragment
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.delegate.viewBinding
import com.ralrivio.navigation.keys.InsuranceSummaryArgs
import com.ralrivio.navigation.router.map.ComfortNavMap
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingDetail
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingPayload
import com.ralrivio.ngp.car_ride_data.domain.VehicleTypeAndFares
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.databinding.FragmentNgpOptInBinding
import com.ralrivio.ngp.comfort_protect_data.domain.NgpUserInsuranceInfo
import com.ft.sdk.FTAutoTrack
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

@Deprecated("")
class NgpOptInFragment : CoreFragment(R.layout.fragment_ngp_opt_in) {
    private val binding by viewBinding(FragmentNgpOptInBinding::bind)
    private val viewModel by viewModel<NgpOptInViewModel>()
    private val navMap: ComfortNavMap by inject()
    private val navigator by lazy { navMap.optIn }

    /**
     * Each of these is filled from the arguments in onCreate and stays null when its key is
     * absent; bookingPayload is also replaced by updateData.
     */
    private var bookingPayload: NgpBookingPayload? = null
    private var fareAmt: String? = null
    private var vehicleTypeAndFareList: List<VehicleTypeAndFares>? = null
    /**
     * When true, the child-on-board view stays hidden whatever the banner flag says; getBoolean
     * yields false when the key is missing.
     */
    private var hideChildLayout: Boolean = false
    private var bookingDetail: NgpBookingDetail? = null

    companion object {
        const val TAG = "OptIn"
        private const val BOOKING_REQUEST = "bookingRequest"
        private const val FARE_AMT = "fareAmt"
        private const val VEHICLE_TYPE_AND_FARE_LIST = "vehicleTypeAndFareList"
        private const val CHILD_LAYOUT_VISIBILITY = "childLayoutVisibility"
        private const val BOOKING_DETAIL_ENTITY = "bookingDetail"

        /**
         * The list is copied into an ArrayList because putParcelableArrayList only accepts that
         * type. This overload writes no booking-detail key, so bookingDetail reads back as null in
         * onCreate.
         */
        @JvmStatic
        fun newInstance(
            bookingPayload: NgpBookingPayload,
            vehicleTypeAndFareList: List<VehicleTypeAndFares>,
            fareAmt: String,
            hideChildLayout: Boolean
        ): NgpOptInFragment {
            val fragment = NgpOptInFragment()
            val bundle = Bundle()
            vehicleTypeAndFareList.let {
                ArrayList(it)
            }.apply {
                bundle.apply {
                    putParcelable(BOOKING_REQUEST, bookingPayload)
                    putString(FARE_AMT, fareAmt)
                    putParcelableArrayList(VEHICLE_TYPE_AND_FARE_LIST, ArrayList(vehicleTypeAndFareList))
                    putBoolean(CHILD_LAYOUT_VISIBILITY, hideChildLayout)
                }
            }
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Same as the overload above, except the booking detail is written only when it is
         * non-null; a null detail leaves the key out and reads back as null.
         */
        @JvmStatic
        fun newInstance(
            bookingPayload: NgpBookingPayload,
            vehicleTypeAndFareList: List<VehicleTypeAndFares>,
            fareAmt: String,
            hideChildLayout: Boolean,
            bookingDetail: NgpBookingDetail?
        ): NgpOptInFragment {
            val fragment = NgpOptInFragment()
            val bundle = Bundle()
            vehicleTypeAndFareList.let {
                ArrayList(it)
            }.apply {
                bundle.apply {
                    putParcelable(BOOKING_REQUEST, bookingPayload)
                    putString(FARE_AMT, fareAmt)
                    putParcelableArrayList(VEHICLE_TYPE_AND_FARE_LIST, ArrayList(vehicleTypeAndFareList))
                    putBoolean(CHILD_LAYOUT_VISIBILITY, hideChildLayout)
                    bookingDetail?.let {
                        putParcelable(BOOKING_DETAIL_ENTITY, it)
                    }
                }
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // The typed getParcelable overload is used only when SDK_INT is above TIRAMISU.
            // Otherwise the untyped call is used, and the safe cast yields null if the stored
            // object is some other type.
            bookingPayload = if (SDK_INT > Build.VERSION_CODES.TIRAMISU) getParcelable(BOOKING_REQUEST, NgpBookingPayload::class.java)
            else getParcelable(BOOKING_REQUEST) as? NgpBookingPayload
            fareAmt = getString(FARE_AMT)
            vehicleTypeAndFareList = if (SDK_INT > Build.VERSION_CODES.TIRAMISU) getParcelableArrayList(
                VEHICLE_TYPE_AND_FARE_LIST, VehicleTypeAndFares::class.java
            )
            else getParcelableArrayList(VEHICLE_TYPE_AND_FARE_LIST)
            hideChildLayout = getBoolean(CHILD_LAYOUT_VISIBILITY)
            bookingDetail = if (SDK_INT > Build.VERSION_CODES.TIRAMISU) getParcelable(BOOKING_DETAIL_ENTITY, NgpBookingDetail::class.java)
            else getParcelable(BOOKING_DETAIL_ENTITY) as? NgpBookingDetail
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // The click is tracked and then the summary opens. With no payload, refId and fareAmt
            // fall back to empty strings and a null payload is passed on.
            vPaidInsurance.tvOptInPaid.setOnClickListener {
                FTAutoTrack.trackViewOnClick(it)
                navigator.openInsuranceSummary(
                    InsuranceSummaryArgs(
                        refId = bookingPayload?.refId ?: "",
                        fareAmt = fareAmt ?: "",
                        bookingPayload = bookingPayload,
                        null,
                        null,
                        null
                    )
                )
            }

            viewModel.apply {
                // Success with non-null data updates the insurance card, and Failure shows the two
                // parts parsed by errorHelper and logs the exception. Any non-null outcome is then
                // reset to null so it is not handled again when a new view observes the same
                // LiveData. The null check stops that reset from looping, since posting null calls
                // this observer once more.
                insuranceOutcome.observe(viewLifecycleOwner) { outcome ->
                    when (outcome) {
                        is Outcome.Success -> {
                            outcome.data?.let { checkInsuranceStatus(it) }
                        }

                        is Outcome.Failure -> {
                            errorHelper.parseError(outcome.e).let {
                                showErrorWithTitle(it.first, it.second)
                            }
                            Timber.e(outcome.e)
                        }

                        else -> {}
                    }
                    if (outcome != null) {
                        insuranceOutcome.postValue(null)
                    }
                }
                // The view shows only for banner true with hideChildLayout false. For example,
                // true/false gives VISIBLE, while true/true or false/anything gives GONE.
                comfortRIDEBanner.observe(viewLifecycleOwner) {
                    Timber.d("ComfortRIDE banner: $it, hideChildLayout: $hideChildLayout")
                    vChildOnBoard.visibility = if (it && !hideChildLayout) View.VISIBLE else View.GONE
                }
            }

            // Without a payload the view model is never started, so neither observer above
            // receives a result from this call.
            bookingPayload?.let {
                viewModel.init(bookingPayload = it, bookingDetail = bookingDetail)
            }
        }
    }

    /**
     * Stores the new payload first, so later clicks and paymentMode checks use it. It then
     * reinitialises the view model with the existing bookingDetail, and the observers set up in
     * onViewCreated handle the new outcome.
     */
    fun updateData(bookingPayload: NgpBookingPayload) {
        viewModel.apply {
            this@NgpOptInFragment.bookingPayload = bookingPayload
            init(bookingPayload, bookingDetail)
        }
    }

    /**
     * The card shows only when the user is eligible, insurance is not yet enabled, and
     * shouldDisplayCPBanner accepts the payload's payment mode (which may be null). Every other
     * combination hides it.
     */
    private fun checkInsuranceStatus(
        data: NgpUserInsuranceInfo
    ) {
        if (data.userEligibility) {
            if (data.insuranceEnabled) {
                binding.vPaidInsurance.clPaidInsurance.visibility = View.GONE
            } else {
                val shouldDisplayCP = viewModel.shouldDisplayCPBanner(bookingPayload?.paymentMode)
                if (shouldDisplayCP) {
                    binding.vPaidInsurance.clPaidInsurance.visibility = View.VISIBLE
                } else {
                    binding.vPaidInsurance.clPaidInsurance.visibility = View.GONE
                }
            }
        } else {
            binding.vPaidInsurance.clPaidInsurance.visibility = View.GONE
        }
        // The child view gets a 16dp dimension margin only while the card above is visible, and
        // 0dp otherwise. Reassigning layoutParams afterwards makes the view lay out again with the
        // new margin.
        val shouldShowTopMargin = if (binding.vPaidInsurance.clPaidInsurance.visibility == View.VISIBLE) 1 else 0
        val params = binding.vChildOnBoard.layoutParams as MarginLayoutParams
        params.topMargin =
            if (shouldShowTopMargin == 1) resources.getDimensionPixelSize(R.dimen.dimen_16dp)
            else resources.getDimensionPixelSize(R.dimen.dimen_0dp)
        binding.vChildOnBoard.layoutParams = params
    }
}
