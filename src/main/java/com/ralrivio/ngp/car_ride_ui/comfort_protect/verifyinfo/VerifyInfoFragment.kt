/*
 * Fills and checks a personal-details form before the user can proceed: fields are prefilled from
 * the user profile, or from a SingPass detail passed in the navigation arguments, and the user can
 * edit salutation, birth date and home address. The view model holds the form values, so they
 * survive the view being rebuilt; the fragment writes field text into it on Proceed and then asks
 * it to validate. onViewCreated copies the navigation arguments into the view model before
 * observation starts, so later calls to populatePage can see the SingPass detail. A home address
 * chosen on the location screen comes back as a saved value, which checkHomeAddressResult reads.
 */
package com.ralrivio.ngp.car_ride_ui.comfort_protect.verifyinfo

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.afollestad.materialdialogs.MaterialDialog
import com.ralrivio.core.base.CoreFragment
import com.ralrivio.core.delegate.viewBinding
import com.ralrivio.core.extensions.getOrEmpty
import com.ralrivio.core.extensions.hideKeyboard
import com.ralrivio.core.extensions.parseYearMonth
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.util.ui.bindSingPassField
import com.ralrivio.navigation.router.navigator.ComfortNavigator.VerifyInfo
import com.ralrivio.navigation.utils.popSavedValue
import com.ralrivio.ngp.account_data.domain.NgpUserProfile
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.databinding.FragmentNgpComfortProtectVerifyInfoBinding
import com.redmadrobot.inputmask.MaskedTextChangedListener
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Calendar
import java.util.TimeZone

class VerifyInfoFragment : CoreFragment(R.layout.fragment_ngp_comfort_protect_verify_info) {

    /**
     * Kept so the mask's text listener can be removed again when a later profile has a country
     * code other than 65.
     */
    private var sgMask: MaskedTextChangedListener? = null
    internal val binding by viewBinding(FragmentNgpComfortProtectVerifyInfoBinding::bind)
    internal val viewModel by viewModel<VerifyInfoViewModel>()
    internal val navArgs: VerifyInfoFragmentArgs by navArgs()
    internal val navigator by inject<VerifyInfo>()

    /**
     * Returning true consumes the back press, so it takes the same path as the back and "not now"
     * buttons.
     */
    override fun onInterceptBackPressed(): Boolean {
        btnCloseClicked()
        return true
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These must be set before observation starts, because populatePage reads singpassDetail
        // to pick which prefill path to use.
        viewModel.fromComfortProtectLanding = navArgs.fromComfortProtectLanding
        viewModel.singpassDetail = navArgs.singPassDetail
        viewLifecycleOwner.lifecycleScope.launch {
            // This runs again each time the view returns to STARTED, so a location picked on
            // another screen is applied when the user comes back here.
            // Fetches the profile, picks up an address chosen on the location screen and observes
            // the view model's states and the fields' input.
            observeWhenStarted(this@VerifyInfoFragment, Lifecycle.State.STARTED)
        }

        listOf(
            binding.btnBack,
            binding.tvNotNow
        ).forEach {
            it.setOnClickListener {
                btnCloseClicked()
            }
        }

        // Only the day field is copied to dayOfBirth here; month and year reach the view model
        // only through dateOfBirth, which the date picker and populatePage set.
        binding.btnProceed.setOnClickListener {
            activity?.let(::hideKeyboard)
            viewModel.firstName = binding.etFirstName.text.toString()
            viewModel.lastName = binding.etLastName.text.toString()
            viewModel.dayOfBirth = binding.etBirthDay.text.toString()
            viewModel.nric = binding.etNric.text.toString()
            viewModel.unitNumber = binding.etUnitNumber.text.toString()
            viewModel.isConfirmNotWorkInExclusionList = binding.cbAgreement.isChecked
            viewModel.checkValidation()
        }

        binding.tvSendVerEmail.setOnClickListener {
            navigateToVerifyEmailOtp()
        }

        // The current address is passed along so the search screen can start from it; the picked
        // result is later read back by checkHomeAddressResult.
        binding.etHomeAddress.setOnClickListener {
            navigator.navigateToSearchLocation(
                isFromVerifyInfoPage = true,
                address = viewModel.homeAddressDomain,
            )
        }
        // Each tick or untick updates the view model and then re-checks whether Proceed may be
        // enabled.
        binding.cbAgreement.setOnCheckedChangeListener { _, isChecked ->
            viewModel.isConfirmNotWorkInExclusionList = isChecked
            viewModel.isProceedButtonEnable()
        }

        binding.llSalutation.setOnClickListener {
            // "Mr" is used when nothing has been chosen yet, only to find which item to preselect.
            val currentSalutation = viewModel.salutation ?: "Mr"
            showSalutationDialog(currentSalutation)
        }
        listOf(
            binding.etBirthDay,
            binding.etBirthMonth,
            binding.etBirthYear
        ).forEach{
            // Any of the three date fields opens the same picker, which fills all three at once.
            it.setOnClickListener {
                val title = getString(R.string.dob_title)
                val today = Calendar.getInstance(TimeZone.getDefault())
                val currentDay = today[Calendar.DAY_OF_MONTH]
                val currentMonth = today[Calendar.MONTH]
                val currentYear = today[Calendar.YEAR]
                var splitDataDate: String? = null
                var splitDataYear: String? = null

                // dateOfBirth is kept as "dd/MM/yyyy", so index 1 is the month and index 2 the
                // year; "07/03/1990" gives month "03" and year "1990".
                if (!viewModel.dateOfBirth.isNullOrEmpty()) {
                    val splitData = viewModel.dateOfBirth?.split("/") ?: listOf("00/00/0000")
                    splitDataDate = splitData[1]
                    splitDataYear = splitData[2]
                }

                // DatePickerDialog months are zero-based, so "03" becomes 2; with no stored date
                // the picker opens on month index 1 of 2000.
                val selectedMonth = if (splitDataDate.isNullOrEmpty()) 1 else splitDataDate.toInt() - 1
                val selectedYear = if (splitDataYear.isNullOrEmpty()) 2000 else splitDataYear.toInt()
                // The day comes from dayOfBirth when it is set; otherwise the picker opens on
                // today's day of the month.
                val selectedDay = if (!viewModel.dayOfBirth.isNullOrEmpty()) viewModel.dayOfBirth?.toInt() ?: 1 else currentDay

                // clear() also resets the time fields, so the bound is taken at midnight rather
                // than at the current time.
                today.clear()
                today.set(1900, 1, 1)
                val minDate = today.timeInMillis

                today.clear()
                // The maximum is today, so no future birth date can be picked.
                today.set(currentYear, currentMonth, currentDay)
                val maxDate = today.timeInMillis
                // With no activity attached no dialog is built, and the click does nothing.
                val dpd = activity?.let {
                    DatePickerDialog(
                        it,
                        R.style.CustomDatePickerDialogTheme,
                        { _, year, month, day ->
                            binding.etBirthDay.setText(day.toString().padStart(2, '0'))
                            // The month goes back to 1-based and both parts are zero-padded: day 5
                            // with month index 2 shows "05" and "03".
                            binding.etBirthMonth.setText((month + 1).toString().padStart(2, '0'))
                            binding.etBirthYear.setText(year.toString())
                            // The stored date is rebuilt from the three fields, so it matches what
                            // the form shows.
                            val dobTemp = "${binding.etBirthDay.text}/${binding.etBirthMonth.text}/${binding.etBirthYear.text}"
                            viewModel.dateOfBirth = dobTemp
                        },
                        selectedYear,
                        selectedMonth,
                        selectedDay
                    )
                }

                if (dpd != null) {
                    dpd.setTitle(title)
                    dpd.datePicker.minDate = minDate
                    dpd.datePicker.maxDate = maxDate
                    dpd.show()
                }
            }
        }
    }

    private fun btnCloseClicked() {
        goBack()
    }

    internal fun checkHomeAddressResult() {
        // The key must match the one the location screen saves under; when no result is waiting,
        // nothing changes.
        val resultAddress = popSavedValue("chosenLocationResult") as NgpAddress?
        resultAddress?.let {
            viewModel.updateHomeAddress(it)
        }
    }

    /**
     * Turns two ranges of the agreement text into underlined, clickable links.
     */
    private fun linkifyLegalLinks() {
        val spannableString = SpannableString(getString(R.string.agreement_text))

        val clickable1 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Opens the terms page in a Custom Tab through showUrl.
                showUrl("https://www.hlas.com.sg/comfortprotect-promotion-terms-and-conditions/")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
            }
        }

        val clickable2 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The second link leaves the form for the exclusion list screen.
                navigator.navigateToExclusionList()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
            }
        }

        // Character ranges of the two links inside agreement_text
        spannableString.setSpan(clickable1, 37, 92, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(clickable2, 133, 147, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.tvAgreement.text = spannableString
        // Without LinkMovementMethod the TextView passes no touches to the spans, and the links
        // would not respond.
        binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        binding.tvAgreement.highlightColor = ContextCompat.getColor(
            requireContext(),
            R.color.azure_light
        )
    }

    /**
     * An empty newEmail means there is no address to verify, so the tap is ignored.
     */
    private fun navigateToVerifyEmailOtp() {
        if (viewModel.newEmail.isNotEmpty()) {
            navigator.navigateToVerifyEmail(
                resendOtpRequired = true,
                newEmail = viewModel.newEmail,
                100
            )
        }
    }

    /**
     * Fills the form from the profile, but values already held in the view model win, so a rebuilt
     * view keeps what the user entered.
     */
    internal fun populatePage(profileDomain: NgpUserProfile) {
        binding.tvCountryCode.text = "+${profileDomain.countryCode}"
        // The country code is compared as text, so only a code that prints as "65" installs the
        // mask.
        val isSingapore = profileDomain.countryCode.toString() == "65"
        if (isSingapore) {
            // Each 0 in the mask takes one digit, so "91234567" shows as "9123 4567".
            sgMask = MaskedTextChangedListener.installOn(
                binding.etMobileNumber,
                "[0000] [0000]"
            ).apply {
                setText(profileDomain.mobile)
            }
        } else {
            // Removes a mask installed by an earlier call, so other numbers are shown as given.
            sgMask?.let { binding.etMobileNumber.removeTextChangedListener(it) }
            binding.etMobileNumber.setText(profileDomain.mobile)
        }
        // A salutation already picked in the view model keeps priority over the profile's value.
        if (viewModel.salutation.isNullOrEmpty()) {
            binding.tvSalutation.text = profileDomain.salutation
            viewModel.salutation = profileDomain.salutation
        } else {
            binding.tvSalutation.text = viewModel.salutation
        }
        binding.etEmail.setText(viewModel.newEmail)
        // With SingPass data, each field is bound with both the SingPass value and the value the
        // view model already holds.
        if (viewModel.singpassDetail != null) {
            with(binding) {
                etFirstName.bindSingPassField(
                    singpassValue = viewModel.singpassDetail?.firstName,
                    s = viewModel.firstName
                )

                etLastName.bindSingPassField(
                    singpassValue = viewModel.singpassDetail?.lastName,
                    s = viewModel.lastName
                )

                etNric.bindSingPassField(
                    singpassValue = viewModel.singpassDetail?.nric,
                    s = viewModel.nric
                )

                etUnitNumber.bindSingPassField(
                    singpassValue = viewModel.singpassDetail?.unitNumber,
                    s = viewModel.unitNumber
                )
                // The stored date splits into day (index 0), month (index 1) and year (index 2);
                // getOrEmpty is used when a part is missing.
                etBirthYear.bindSingPassField(
                    singpassValue = viewModel.singpassDetail?.yearOfBirth,
                    s = viewModel.dateOfBirth?.split("/")?.getOrEmpty(2)
                )
                var dayOfBirth = viewModel.singpassDetail?.dayOfBirth
                // A SingPass day of "7" is padded to "07"; a blank value is passed as an empty
                // string.
                etBirthDay.bindSingPassField(
                    singpassValue = if (dayOfBirth?.trim()?.isEmpty() == true) "" else dayOfBirth.toString().padStart(2, '0'),
                    s = viewModel.dateOfBirth?.split("/")?.getOrEmpty(0)
                )
                val monthOfBirth = viewModel.singpassDetail?.monthOfBirth
                etBirthMonth.bindSingPassField(
                    singpassValue = if (monthOfBirth?.trim()?.isEmpty() == true) "" else monthOfBirth.toString().padStart(2, '0'),
                    s = viewModel.dateOfBirth?.split("/")?.getOrEmpty(1)
                )

                etHomeAddress.bindSingPassField(
                    singpassValue = viewModel.singpassDetail?.address,
                    s = viewModel.homeAddress
                )
            }

            // When no date is stored yet, it is built from whatever the three fields now show.
            if (viewModel.dateOfBirth.isNullOrEmpty()) {
                viewModel.dateOfBirth = "${binding.etBirthDay.text}/" +
                        "${binding.etBirthMonth.text}/" +
                        "${binding.etBirthYear.text}"
            }
            if (viewModel.homeAddress.isNullOrEmpty()) viewModel.homeAddress = viewModel.singpassDetail?.address
        } else {
            // Without SingPass data, the profile fills only the first name and the birth date, and
            // only where the view model holds nothing yet.
            if (viewModel.firstName.isNullOrEmpty()) {
                binding.etFirstName.setText(profileDomain.paxName)
            }
            if (!profileDomain.birthDate.isNullOrEmpty()) {
                if (viewModel.dateOfBirth.isNullOrEmpty()) {
                    // The profile birth date yields only a year and a month, so the day is fixed
                    // at 01: March 1990 becomes "01/03/1990".
                    parseYearMonth(profileDomain.birthDate)?.let {
                        binding.etBirthMonth.setText(it.monthValue.toString().padStart(2, '0'))
                        binding.etBirthYear.setText(it.year.toString())

                        viewModel.dateOfBirth =
                            "01/${binding.etBirthMonth.text}/${binding.etBirthYear.text}"
                    }
                }
            } else {
                // With no profile birth date, month and year are enabled so the user can enter
                // them.
                binding.etBirthMonth.isEnabled = true
                binding.etBirthYear.isEnabled = true
            }
        }
        // The agreement links are set up again on each populate, replacing the TextView's text.
        linkifyLegalLinks()
    }

    /**
     * Shows the loading dialog while the flag is true and hides it otherwise.
     */
    internal fun setLoading(flg: Boolean) {
        if (flg) {
            showLoadingDialog()
        } else {
            hideLoadingDialog()
        }
    }

    private fun showSalutationDialog(currentSelection: String) {
        val salutations = resources.getStringArray(R.array.salutations).toList()
        // indexOf gives -1 when the current salutation is not in the array.
        val currentIndex = salutations.indexOf(currentSelection)
        MaterialDialog.Builder(requireContext())
            .items(salutations)
            .itemsCallbackSingleChoice(currentIndex) { _, _, _, text ->
                binding.tvSalutation.text = text
                viewModel.salutation = text.toString()
                // Returning true accepts the chosen item.
                true
            }
            .show()
    }

    private fun showUrl(uri: String?) {
        // A null or empty URI opens nothing.
        if (uri.isNullOrEmpty()) {
            return
        }
        val builder = CustomTabsIntent.Builder()
        val customTabsIntent = builder
            .setDefaultColorSchemeParams(
                CustomTabColorSchemeParams.Builder().setToolbarColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.toolbar_color
                    )
                ).build()
            )
            .build()

        customTabsIntent.launchUrl(requireContext(), Uri.parse(uri))
    }

    /**
     * Marks the email as unverified: warning-tinted icon, the send-verification link, the error
     * text and a red-bordered field.
     */
    internal fun validUnverifiedEmail() {
        val icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_alert_circle)?.apply {
            setTint(ContextCompat.getColor(requireContext(), R.color.warning))
        }
        binding.ivEmailStatus.setImageDrawable(icon)
        binding.tvEmailStatus.text = getString(R.string.edit_profile_email_unverified)
        binding.llEmailStatus.visibility = View.VISIBLE
        binding.tvSendVerEmail.visibility = View.VISIBLE
        binding.tvEmailError.visibility = View.VISIBLE
        binding.rlEmail.background = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.background_rounded_pale_grey_corner_red
        )
    }

    /**
     * Marks the email as verified: hides the send link and the error, and restores the plain field
     * background.
     */
    internal fun validVerifiedEmail() {
        binding.ivEmailStatus.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_checked_deletion_reason
            )
        )
        binding.tvEmailStatus.text = getString(R.string.edit_profile_email_verified)
        binding.llEmailStatus.visibility = View.VISIBLE
        binding.tvSendVerEmail.visibility = View.GONE
        binding.tvEmailError.visibility = View.GONE
        binding.rlEmail.background = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.background_rounded_pale_grey
        )
    }
}
