/*
 * Shows a personal-details verification form and submits it through the view model with
 * updateInsuranceProfile. onViewCreated passes the navigation arguments to the view model,
 * observes its view states, wires click listeners and debounced text streams, and only then calls
 * fetchProfile. The view model answers with states that handleViewState turns into UI changes:
 * ProfileEntityEmitted fills the form through populatePage, validation states paint fields red
 * with a message, and activation states navigate away. Field edits are written into shared
 * view-model properties, followed by isProceedButtonEnable, whose answer returns as an
 * IsProceedButtonEnable state. The date of birth is shared as a slash-separated "day/month/year"
 * string in viewModel.dateOfBirth.
 */
package com.obsatix.comfort.verifyinfo

import android.app.DatePickerDialog
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs

import com.afollestad.materialdialogs.MaterialDialog
import com.obsatix.comfort.R
import com.obsatix.comfort.databinding.FragmentComfortProtectVerifyInfoBinding
import com.obsatix.comfort.main.MainActivity
import com.ralrivio.core.base.CoreFragment
import com.ralrivio.core.delegate.viewBinding
import com.ralrivio.core.exceptions.NetworkException
import com.ralrivio.core.extensions.addTo
import com.ralrivio.core.extensions.getOrEmpty
import com.ralrivio.core.extensions.hideKeyboard
import com.ralrivio.core.extensions.parseYearMonth
import com.ralrivio.core.navigation.OnBackPressedListener
import com.ralrivio.ngp.account_data.domain.NgpUserProfile
import com.ralrivio.taxi_data.events.HomeAddressSelectedEvent
import com.ralrivio.taxi_data.repository.verifyinfo.VerifyInfoViewState

import io.reactivex.Observable

import java.util.Calendar
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.delay

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import unnamed.AppNavigator
import unnamed.CustomTabLauncher
import unnamed.DependencyGraph
import unnamed.EditTextWatcher
import unnamed.Logger
import unnamed.SchedulerProvider
import org.greenrobot.eventbus.Subscribe
import unnamed.TextViewEvents
import unnamed.VerifyInfoArgs

/**
 * Registers itself with MainActivity as the back-press listener while resumed, so system back runs
 * the same close logic as the close button.
 */
class VerifyInfoFragment :
    CoreFragment(R.layout.fragment_comfort_protect_verify_info),
    OnBackPressedListener {

    /**
     * Created from the layout passed to CoreFragment, through the generated bind function.
     */
    private val binding: FragmentComfortProtectVerifyInfoBinding by viewBinding(FragmentComfortProtectVerifyInfoBinding::bind)
    private val viewModel: VerifyInfoViewModel by viewModel()
    /**
     * Holds the mobile-number input mask installed for country code 65, so it can be detached if a
     * later profile carries another code.
     */
    private var mobileTextWatcher: EditTextWatcher? = null
    /**
     * Lazy, so navigatorProvider is resolved on first use rather than at construction, even though
     * it is declared on the line below.
     */
    private val navigator: AppNavigator by lazy { navigatorProvider.provideNavigator() }
    private val navigatorProvider: DependencyGraph by inject()
    /**
     * Supplies both the generic argument and the optional Singpass detail; a non-null
     * singpassDetail switches populatePage and close handling to the Singpass path.
     */
    private val navArgs: VerifyInfoArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments go into the view model before the observer is attached and before
        // fetchProfile, so the first emitted states already reflect them.
        viewModel.applyArgument(navArgs.argument)
        viewModel.singpassDetail = navArgs.singpassDetail
        viewModel.viewState.observe(viewLifecycleOwner) {
            handleViewState(it)
        }
        (listOf<View>(binding.ivClose, binding.tvClose))
            .forEach {
                // The close icon and close label share one handler, which also serves back
                // presses.
                it.setOnClickListener(::onCloseClicked)
            }
        binding.btnProceed.setOnClickListener(::onProceedClicked)
        binding.tvSendVerEmail.setOnClickListener(::onVerifyEmailClicked)
        // Each field stream waits 300 ms after the last keystroke and delivers on the main thread,
        // because the handlers touch views; subscriptions go into compositeDisposable so they end
        // with the fragment.
        TextViewEvents.textChanges(binding.etEmail)
            .debounce(300, TimeUnit.MILLISECONDS, SchedulerProvider.mainThread())
            .subscribe(::onEmailChanged, ::logEmailError)
            .addTo(compositeDisposable)
        TextViewEvents.textChanges(binding.etFirstName)
            .debounce(300, TimeUnit.MILLISECONDS, SchedulerProvider.mainThread())
            .subscribe(::onFirstNameChanged, ::logFirstNameError)
            .addTo(compositeDisposable)
        TextViewEvents.textChanges(binding.etLastName)
            .debounce(300, TimeUnit.MILLISECONDS, SchedulerProvider.mainThread())
            .subscribe(::onLastNameChanged, ::logLastNameError)
            .addTo(compositeDisposable)
        TextViewEvents.textChanges(binding.etNric)
            .debounce(300, TimeUnit.MILLISECONDS, SchedulerProvider.mainThread())
            .subscribe(::onNricChanged, ::logNricError)
            .addTo(compositeDisposable)
        // The home address is not typed; tapping it opens a separate address screen.
        binding.etHomeAddress.setOnClickListener(::onHomeAddressClicked)
        TextViewEvents.textChanges(binding.etUnitNumber)
            .debounce(300, TimeUnit.MILLISECONDS, SchedulerProvider.mainThread())
            .subscribe(::onUnitNumberChanged, ::logUnitNumberError)
            .addTo(compositeDisposable)
        binding.cbExclusionList.setOnCheckedChangeListener(::onExclusionListChecked)
        // combineLatest emits only after all three date fields have produced a value, then on any
        // change, pairing the latest day, month and year into a Triple before the shared 300 ms
        // debounce.
        Observable.combineLatest(
            TextViewEvents.textChanges(binding.etBirthDay),
            TextViewEvents.textChanges(binding.etBirthMonth),
            TextViewEvents.textChanges(binding.etBirthYear),
            ::combineDateParts
        )
            .debounce(300, TimeUnit.MILLISECONDS, SchedulerProvider.mainThread())
            .subscribe(::onDateOfBirthChanged, ::logDateOfBirthError)
            .addTo(compositeDisposable)
        binding.llSalutation.setOnClickListener(::onSalutationClicked)
        // Tapping any date part opens the same date picker, which fills all three fields together.
        listOf<EditText>(binding.etBirthDay, binding.etBirthMonth, binding.etBirthYear)
            .forEach {
                it.setOnClickListener(::onDateOfBirthClicked)
            }

        // Called last so every listener is already subscribed when populatePage's setText calls
        // run, letting those values flow into the view model through the streams.
        viewModel.fetchProfile()
    }

    /**
     * Back press follows the close-button path, including the Singpass branch.
     */
    override fun onBackPressed() = btnCloseClicked()

    /**
     * EventBus subscriber for a chosen home address; launchWhenStarted suspends until the fragment
     * is at least STARTED, then the coroutine waits a further 1000 ms before handing the address
     * to the view model.
     */
    @Subscribe
    fun onEvent(event: HomeAddressSelectedEvent) {
        lifecycleScope.launchWhenStarted {
            delay(1000L)

            viewModel.updateHomeAddress(event.homeAddress)
            Logger.d("home address selected")
        }
    }

    /**
     * Removing the listener here and adding it again in onResume limits back-press handling to the
     * resumed fragment.
     */
    override fun onPause() {
        (activity as? MainActivity)?.removeOnBackPressedListener()
        super.onPause()
    }

    override fun onResume() {
        // The status bar colour is set on every resume, so returning from another screen restores
        // it.
        super.onResume()
        (activity as? MainActivity)?.setStatusBarColourInt(ContextCompat.getColor(requireContext(), R.color.azure_dark))
        (activity as? MainActivity)?.setOnBackPressedListener(this)
    }

    /**
     * Without Singpass detail the fragment simply goes back; with it, the view model closes the
     * Singpass flow first and calls goBackFromFragment as its completion callback.
     */
    private fun btnCloseClicked() {
        if (viewModel.singpassDetail == null) {
            goBack()
        } else {
            viewModel.closeSingpassFlow(::goBackFromFragment)
        }
    }

    /**
     * Turns the agreement text into one TextView with two tappable, underlined ranges: the first
     * opens a web page in a custom tab, the second asks the navigator to open the agreement.
     */
    private fun linkifyLegalLinks() {
        val ss = SpannableString(getString(R.string.agreement_text))
        val link1 = object : ClickableSpan() {
            override fun onClick(textView: View) {
                showUrl("https://insurer.example/promotion-terms-and-conditions/")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
            }
        }

        val link2 = object : ClickableSpan() {
            override fun onClick(textView: View) {
                navigator.openAgreementLink()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
            }
        }

        // Offsets are character indexes into R.string.agreement_text, end exclusive; they must
        // stay within the string's length or setSpan throws, and edits to the string shift which
        // words are linked.
        ss.setSpan(link1, 37, 92, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(link2, 133, 147, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvAgreement.text = ss
        // ClickableSpan.onClick only fires when the TextView uses LinkMovementMethod.
        binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        // Colour drawn behind a link while it is pressed.
        binding.tvAgreement.highlightColor = ContextCompat.getColor(requireContext(), R.color.azure_light)
    }

    private fun navigateToVerifyEmailOtp() {
        // An empty newEmail makes the verify-email tap do nothing.
        if (viewModel.newEmail.isNotEmpty()) {
            navigator.navigateToVerifyOtp(
                mustVerify = true,
                emailAddressString = viewModel.newEmail,
                100
            )
        }
    }

    private fun populatePage(profileDomain: NgpUserProfile) {
        // For example countryCode 65 gives "+65".
        binding.tvCountryCode.text = buildString {
            append("+")
            append(profileDomain.countryCode)
        }
        // The code is compared as text; for "65" the mask "[0000] [0000]" shows eight digits as
        // two groups of four, and setText goes through the watcher so the stored mobile is
        // formatted.
        if (profileDomain.countryCode.toString() == "65") {
            mobileTextWatcher =
                EditTextWatcher.installOn(binding.etMobileNumber, "[0000] [0000]").apply {
                    setText(profileDomain.mobile)
                }
        } else {
            // Other codes detach any mask installed by an earlier emission so the number appears
            // unformatted.
            mobileTextWatcher?.let {
                binding.etMobileNumber.removeTextChangedListener(it)
            }
            binding.etMobileNumber.setText(profileDomain.mobile)
        }
        // A salutation already in the view model, such as one picked in the dialog, wins over the
        // profile value; otherwise the profile value is shown and stored.
        if (viewModel.salutation.isNullOrEmpty()) {
            binding.tvSalutation.text = profileDomain.salutation
            viewModel.salutation = profileDomain.salutation
        } else {
            binding.tvSalutation.text = viewModel.salutation
        }
        // The email field comes from the view model's newEmail, not from the profile.
        binding.etEmail.setText(viewModel.newEmail)

        // Singpass path: each field takes the Singpass value through setFieldText, falling back to
        // what the view model already holds.
        if (viewModel.singpassDetail != null) {
            // Set Text from singpass detail and if Singpass detail empty, use the value from viewmodel
            setFieldText(binding.etFirstName, viewModel.singpassDetail?.firstName, viewModel.firstName)
            setFieldText(binding.etLastName, viewModel.singpassDetail?.lastName, viewModel.lastName)
            setFieldText(binding.etNric, viewModel.singpassDetail?.nric, viewModel.nric)
            setFieldText(binding.etUnitNumber, viewModel.singpassDetail?.unitNumber, viewModel.unitNumber)
            // dateOfBirth is split on "/" with index 0 day, 1 month and 2 year; for "07/03/1990"
            // the year fallback is "1990".
            setFieldText(
                binding.etBirthYear,
                viewModel.singpassDetail?.yearOfBirth,
                viewModel.dateOfBirth?.split("/")?.getOrEmpty(2)
            )
            // A Singpass day such as "7" is padded to "07"; a blank value becomes "" so
            // setFieldText enables the field and shows the fallback.
            val tempDayOfBirth = viewModel.singpassDetail?.dayOfBirth
            setFieldText(
                binding.etBirthDay,
                if (tempDayOfBirth.isNullOrBlank()) {
                    ""
                } else {
                    tempDayOfBirth.toString().padStart(2, '0')
                },
                viewModel.dateOfBirth?.split("/")?.getOrEmpty(0)
            )
            val tempMonthOfBirth = viewModel.singpassDetail?.monthOfBirth

            setFieldText(
                binding.etBirthMonth,
                if (tempMonthOfBirth.isNullOrBlank()) {
                    ""
                } else {
                    tempMonthOfBirth.toString().padStart(2, '0')
                },
                viewModel.dateOfBirth?.split("/")?.getOrEmpty(1)
            )
            setFieldText(binding.etHomeAddress, viewModel.singpassDetail?.address, viewModel.homeAddress)

            // The address error appears only when neither Singpass nor the view model has an
            // address.
            if (viewModel.singpassDetail?.address.isNullOrEmpty() && viewModel.homeAddress.isNullOrEmpty()) {
                binding.tvHomeAddressError.visibility = View.VISIBLE
                binding.etHomeAddress.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.background_rounded_pale_grey_corner_red
                )
            }
            // With no stored date, one is built from the three fields just filled, e.g.
            // "07/03/1990"; empty fields give empty parts around the slashes.
            if (viewModel.dateOfBirth.isNullOrEmpty()) {
                viewModel.dateOfBirth =
                    binding.etBirthDay.text.toString() + "/" + binding.etBirthMonth.text + "/" + binding.etBirthYear.text
            }
            // Asign value to viewModel when Singpass is anable
            if (viewModel.homeAddress.isNullOrEmpty()) viewModel.homeAddress = viewModel.singpassDetail?.address
        } else {
            // Non-Singpass path: the profile name is used only when the view model holds no first
            // name yet.
            if (viewModel.firstName.isNullOrEmpty()) {
                binding.etFirstName.setText(profileDomain.paxName)
            }
            // DOB
            if (profileDomain.birthDate.isNullOrEmpty()) {
                // No birth date on the profile leaves month and year open for manual entry; the
                // day field's enabled state is not changed here.
                binding.etBirthMonth.isEnabled = true
                binding.etBirthYear.isEnabled = true
            } else if (viewModel.dateOfBirth.isNullOrEmpty()) {
                // The first branch catches a null birthDate, so !! holds here. Only year and month
                // come from the profile, so the day defaults to "01"; a parsed March 1990 gives
                // "03", "1990" and dateOfBirth "01/03/1990".
                val yearMonth = profileDomain.birthDate!!.parseYearMonth()
                binding.etBirthMonth.setText(yearMonth.monthValue.toString().padStart(2, '0'))
                binding.etBirthYear.setText(yearMonth.year.toString())
                viewModel.dateOfBirth =
                    "01" + "/" + binding.etBirthMonth.text + "/" + binding.etBirthYear.text
            }
            // Home address
            val addressString = viewModel.addressDomain?.addressString
            // Only the view model's addressDomain is checked here; an empty address string shows
            // the address error and red border.
            if (addressString.isNullOrEmpty()) {
                binding.tvHomeAddressError.visibility = View.VISIBLE
                binding.etHomeAddress.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.background_rounded_pale_grey_corner_red
                )
            }
        }
        // Rebuilt on every profile emission, after the fields are filled.
        linkifyLegalLinks()
    }

    /**
     * Shows the Singpass value, enables the field only when that value is present but empty or
     * blank, and replaces it with the fallback when it is null or empty. Null leaves the field
     * disabled but showing the fallback; "  " stays as is and enabled.
     */
    private fun setFieldText(
        text: EditText,
        originalText: String?,
        fallbackText: String?
    ) {
        text.setText(originalText)
        // Editable only when the Singpass value is present but empty or blank
        text.isEnabled = originalText?.isEmpty() == true || originalText?.isBlank() == true
        if (originalText.isNullOrEmpty()) {
            text.setText(fallbackText)
        }
    }

    /**
     * Toggles the full-screen loading overlay; most states hide it before applying their changes.
     */
    private fun setLoading(flg: Boolean) {
        binding.layoutLoading.root.visibility = if (flg) View.VISIBLE else View.GONE
    }

    /**
     * Single-choice dialog over R.array.salutations; indexOf gives -1 when the current value isn't
     * in the array.
     */
    private fun showSalutationDialog(currentSelection: String) {
        val salutations = resources.getStringArray(R.array.salutations)
        val salutationItems = salutations.toList()
        val checkedIndex = salutationItems.indexOf(currentSelection)

        MaterialDialog.Builder(requireContext())
            .items(salutationItems)
            .itemsCallbackSingleChoice(checkedIndex) { _, _, _, text ->
                binding.tvSalutation.text = text
                // Both the label and the view model are updated; returning true lets the dialog
                // accept the choice.
                viewModel.salutation = text.toString()
                true
            }
            .show()
    }

    /**
     * Null or empty URLs are ignored; others open in a custom tab with the toolbar colour.
     */
    private fun showUrl(url: String?) {
        if (!url.isNullOrEmpty()) {
            val simpleColorScheme = CustomTabLauncher.Builder()
            simpleColorScheme.setToolbarColor(ContextCompat.getColor(requireContext(), R.color.toolbar_color))
            val customTab = simpleColorScheme.build()
            customTab.launchUrl(requireContext(), Uri.parse(url))
        }
    }

    /**
     * Unverified styling: warning-tinted alert icon, unverified label, visible send-verification
     * link and error text, and a red border on the email box.
     */
    private fun validUnverifiedEmail() {
        val resource = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.ic_alert_circle
        )
        resource?.setTint(ContextCompat.getColor(requireContext(), R.color.warning))
        binding.ivEmailStatus.setImageDrawable(resource)
        binding.tvEmailStatus.text = getString(R.string.edit_profile_email_unverified)
        binding.llEmailStatus.visibility = View.VISIBLE
        binding.tvSendVerEmail.visibility = View.VISIBLE
        binding.tvEmailError.visibility = View.VISIBLE
        binding.layoutEmail.background = ContextCompat.getDrawable(requireContext(), R.drawable.background_rounded_pale_grey_corner_red)
    }

    /**
     * Verified styling hides the verification link and error and restores the normal border.
     */
    private fun validVerifiedEmail() {
        binding.ivEmailStatus.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_checked_deletion_reason))
        binding.tvEmailStatus.text = getString(R.string.edit_profile_email_verified)
        binding.llEmailStatus.visibility = View.VISIBLE
        binding.tvSendVerEmail.visibility = View.GONE
        binding.tvEmailError.visibility = View.GONE
        binding.layoutEmail.background = ContextCompat.getDrawable(requireContext(), R.drawable.background_rounded_pale_grey)
    }

    /**
     * Maps each view-model state onto the form; null or unlisted states fall through to the empty
     * else and change nothing.
     */
    private fun handleViewState(viewState: VerifyInfoViewState?) {
        when (viewState) {
            is VerifyInfoViewState.Progress -> setLoading(true)
            is VerifyInfoViewState.ProfileEntityEmitted -> {
                setLoading(false)
                populatePage(viewState.profileDomain)
            }
            is VerifyInfoViewState.EmptyFirstName -> {
                setLoading(false)
                binding.etFirstName.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.background_rounded_pale_grey_corner_red
                )
                binding.tvFirstNameError.text = getString(R.string.first_name_error_message)
                binding.tvFirstNameError.visibility = View.VISIBLE
            }
            is VerifyInfoViewState.InvalidFirstName -> {
                setLoading(false)
                binding.etFirstName.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.background_rounded_pale_grey_corner_red
                )
                binding.tvFirstNameError.text = getString(R.string.invalid_name_error_message)
                binding.tvFirstNameError.visibility = View.VISIBLE
            }
            is VerifyInfoViewState.EmptyLastName -> {
                setLoading(false)
                binding.etLastName.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.background_rounded_pale_grey_corner_red
                )
                binding.tvLastNameError.text = getString(R.string.last_name_error_message)
                binding.tvLastNameError.visibility = View.VISIBLE
            }
            is VerifyInfoViewState.InvalidLastName -> {
                setLoading(false)
                binding.etLastName.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.background_rounded_pale_grey_corner_red
                )
                binding.tvLastNameError.text = getString(R.string.invalid_name_error_message)
                binding.tvLastNameError.visibility = View.VISIBLE
            }
            is VerifyInfoViewState.InvalidEmail -> {
                setLoading(false)
                // Reuses the unverified styling, then hides the verification link so only the
                // invalid-email message is shown.
                validUnverifiedEmail()
                binding.tvSendVerEmail.visibility = View.GONE
                binding.tvEmailError.setText(R.string.edit_profile_error_invalid_email)
            }
            is VerifyInfoViewState.UnverifiedEmail -> {
                setLoading(false)
                validUnverifiedEmail()
                binding.tvEmailError.setText(R.string.email_error_message)
            }
            is VerifyInfoViewState.VerifiedEmail -> {
                setLoading(false)
                validVerifiedEmail()
            }
            is VerifyInfoViewState.InvalidDateOfBirth -> {
                // An invalid date marks only the day field, while InvalidAge below marks all three
                // parts.
                setLoading(false)
                binding.tvDobError.text = getString(R.string.dob_error_message)
                binding.tvDobError.visibility = View.VISIBLE
                binding.etBirthDay.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.background_rounded_pale_grey_corner_red
                )
            }
            is VerifyInfoViewState.InvalidAge -> {
                setLoading(false)
                binding.tvDobError.text = getString(R.string.invalid_age_error_message)
                binding.tvDobError.visibility = View.VISIBLE
                binding.etBirthDay.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.background_rounded_pale_grey_corner_red
                )
                binding.etBirthMonth.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.background_rounded_pale_grey_corner_red
                )
                binding.etBirthYear.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.background_rounded_pale_grey_corner_red
                )
            }
            is VerifyInfoViewState.EmptyNric -> {
                setLoading(false)
                binding.etNric.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.background_rounded_pale_grey_corner_red
                )
                binding.tvNricError.text = getString(R.string.nric_error_message)
                binding.tvNricError.visibility = View.VISIBLE
            }
            is VerifyInfoViewState.InvalidNric -> {
                setLoading(false)
                binding.etNric.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.background_rounded_pale_grey_corner_red
                )
                binding.tvNricError.text = getString(R.string.nric_invalid_error_message)
                binding.tvNricError.visibility = View.VISIBLE
            }
            is VerifyInfoViewState.InvalidHomeAddress -> {
                setLoading(false)
                binding.etHomeAddress.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.background_rounded_pale_grey_corner_red
                )
                binding.tvHomeAddressError.visibility = View.VISIBLE
            }
            is VerifyInfoViewState.NeedToConfirmExclusionList -> {
                setLoading(false)
                // Shown while the exclusion-list checkbox has not been confirmed.
                showError("Please confirm that you do not work in any profession that is in the exclusion list and information provided is correct.")
            }
            is VerifyInfoViewState.InfoIsValid -> {
                setLoading(false)
                // Validation passed, so the profile is submitted; later states such as
                // InsuranceActivated drive the navigation.
                viewModel.updateInsuranceProfile()
            }
            is VerifyInfoViewState.IsProceedButtonEnable -> {
                // Only the button changes; the loading overlay is left as it is.
                binding.btnProceed.isEnabled = viewState.isEnable
            }
            is VerifyInfoViewState.UpdateHomeAddress -> {
                setLoading(false)
                binding.tvHomeAddressError.visibility = View.GONE
                binding.etHomeAddress.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.background_rounded_pale_grey
                )
                // After the new address is shown with a normal border, isProceedButtonEnable is
                // called again because the address may have been the last missing field.
                binding.etHomeAddress.setText(viewModel.addressDomain?.formattedAddress)
                viewModel.isProceedButtonEnable()
            }
            is VerifyInfoViewState.InsuranceActivated -> {
                // Neither activation branch hides the loader; both leave the screen.
                navigator.navigateAfterInsuranceActivated()
            }
            is VerifyInfoViewState.InsuranceActivatedForInsuranceSummary -> {
                goBack()
            }
            is VerifyInfoViewState.Error -> {
                setLoading(false)
                // Network errors go through errorHelper to get a title and message; any other
                // error shows its own message without a title.
                if (viewState.error is NetworkException) {
                    val (title, message) = errorHelper.parseError(viewState.error)
                    showErrorWithTitle(title, message)
                } else {
                    showError(viewState.error.message)
                }
            }
            else -> {}
        }
    }

    private fun onExclusionListChecked(
        button: CompoundButton,
        isChecked: Boolean
    ) {
        // The checkbox value is stored before the proceed state is recomputed, since the check
        // reads it from the view model.
        viewModel.confirmNotWorkInExclusionList = isChecked
        viewModel.isProceedButtonEnable()
    }

    private fun onEmailChanged(email: CharSequence?) {
        // The view model judges the address and reports it back as InvalidEmail, UnverifiedEmail
        // or VerifiedEmail.
        viewModel.updateEmail(email.toString())
        viewModel.isProceedButtonEnable()
    }

    private fun logEmailError(throwable: Throwable) {
        Logger.e(throwable)
    }

    private fun onFirstNameChanged(firstName: CharSequence?) {
        // The text is stored first because isNameValid is passed the stored value. Empty input
        // gets the empty-name message, a valid name clears the error, and anything else gets the
        // invalid-name message.
        viewModel.firstName = firstName.toString()
        if (firstName.isNullOrEmpty()) {
            binding.etFirstName.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.background_rounded_pale_grey_corner_red
            )
            binding.tvFirstNameError.text = getString(R.string.first_name_error_message)
            binding.tvFirstNameError.visibility = View.VISIBLE
        } else if (viewModel.isNameValid(viewModel.firstName)) {
            binding.etFirstName.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.background_rounded_pale_grey
            )
            binding.tvFirstNameError.visibility = View.GONE
        } else {
            binding.etFirstName.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.background_rounded_pale_grey_corner_red
            )
            binding.tvFirstNameError.text = getString(R.string.invalid_name_error_message)
            binding.tvFirstNameError.visibility = View.VISIBLE
        }
        viewModel.isProceedButtonEnable()
    }

    private fun logFirstNameError(throwable: Throwable) {
        Logger.e(throwable)
    }

    private fun onLastNameChanged(lastName: CharSequence?) {
        // Same three-way check as the first name, using the last-name views and messages.
        viewModel.lastName = lastName.toString()
        if (lastName.isNullOrEmpty()) {
            binding.etLastName.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.background_rounded_pale_grey_corner_red
            )
            binding.tvLastNameError.text = getString(R.string.last_name_error_message)
            binding.tvLastNameError.visibility = View.VISIBLE
        } else if (viewModel.isNameValid(viewModel.lastName)) {
            binding.etLastName.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.background_rounded_pale_grey
            )
            binding.tvLastNameError.visibility = View.GONE
        } else {
            binding.etLastName.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.background_rounded_pale_grey_corner_red
            )
            binding.tvLastNameError.text = getString(R.string.invalid_name_error_message)
            binding.tvLastNameError.visibility = View.VISIBLE
        }
        viewModel.isProceedButtonEnable()
    }

    private fun logLastNameError(throwable: Throwable) {
        Logger.e(throwable)
    }

    private fun onNricChanged(nric: CharSequence?) {
        // isNricValid takes no argument and so works from the stored nric, which is why the
        // assignment must come first.
        viewModel.nric = nric.toString()
        if (nric.isNullOrEmpty()) {
            binding.etNric.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.background_rounded_pale_grey_corner_red
            )
            binding.tvNricError.text = getString(R.string.nric_error_message)
            binding.tvNricError.visibility = View.VISIBLE
        } else if (viewModel.isNricValid()) {
            binding.etNric.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.background_rounded_pale_grey
            )
            binding.tvNricError.visibility = View.GONE
        } else {
            binding.etNric.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.background_rounded_pale_grey_corner_red
            )
            binding.tvNricError.text = getString(R.string.nric_invalid_error_message)
            binding.tvNricError.visibility = View.VISIBLE
        }
        viewModel.isProceedButtonEnable()
    }

    private fun logNricError(throwable: Throwable) {
        Logger.e(throwable)
    }

    private fun onUnitNumberChanged(unitNumber: CharSequence?) {
        // The unit number is stored without any field-level check.
        viewModel.unitNumber = unitNumber.toString()
        viewModel.isProceedButtonEnable()
    }

    private fun logUnitNumberError(throwable: Throwable) {
        Logger.e(throwable)
    }

    /**
     * Only the day is written to the view model here; month and year are not stored by this
     * handler. Each empty part gets a red border, and the missing-part message is set each time,
     * visible when any part is empty.
     */
    private fun onDateOfBirthChanged(date: Triple<CharSequence, CharSequence, CharSequence>) {
        val (day, month, year) = date
        viewModel.dayOfBirth = day.toString()
        if (day.isEmpty()) {
            binding.etBirthDay.background = ContextCompat.getDrawable(requireContext(), R.drawable.background_rounded_pale_grey_corner_red)
        } else {
            binding.etBirthDay.background = ContextCompat.getDrawable(requireContext(), R.drawable.background_rounded_pale_grey)
        }
        if (month.isEmpty()) {
            binding.etBirthMonth.background = ContextCompat.getDrawable(requireContext(), R.drawable.background_rounded_pale_grey_corner_red)
        } else {
            binding.etBirthMonth.background = ContextCompat.getDrawable(requireContext(), R.drawable.background_rounded_pale_grey)
        }
        if (year.isEmpty()) {
            binding.etBirthYear.background = ContextCompat.getDrawable(requireContext(), R.drawable.background_rounded_pale_grey_corner_red)
        } else {
            binding.etBirthYear.background = ContextCompat.getDrawable(requireContext(), R.drawable.background_rounded_pale_grey)
        }
        binding.tvDobError.text = getString(R.string.dob_error_message)
        binding.tvDobError.visibility = if (day.isEmpty() || month.isEmpty() || year.isEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // All parts are filled in: check the resulting age
        if (binding.tvDobError.visibility != View.VISIBLE) {
            // Reached only when the missing-part message is hidden, meaning all three parts are
            // filled; isDobValid then decides whether the age message replaces it and all three
            // borders turn red.
            if (viewModel.isDobValid()) {
                binding.tvDobError.visibility = View.GONE
                binding.etBirthDay.background = ContextCompat.getDrawable(requireContext(), R.drawable.background_rounded_pale_grey)
                binding.etBirthMonth.background = ContextCompat.getDrawable(requireContext(), R.drawable.background_rounded_pale_grey)
                binding.etBirthYear.background = ContextCompat.getDrawable(requireContext(), R.drawable.background_rounded_pale_grey)
            } else {
                binding.tvDobError.text = getString(R.string.invalid_age_error_message)
                binding.tvDobError.visibility = View.VISIBLE
                binding.etBirthDay.background = ContextCompat.getDrawable(requireContext(), R.drawable.background_rounded_pale_grey_corner_red)
                binding.etBirthMonth.background = ContextCompat.getDrawable(requireContext(), R.drawable.background_rounded_pale_grey_corner_red)
                binding.etBirthYear.background = ContextCompat.getDrawable(requireContext(), R.drawable.background_rounded_pale_grey_corner_red)
            }
        }
        viewModel.isProceedButtonEnable()
    }

    /**
     * Packs the three latest field values for combineLatest.
     */
    private fun combineDateParts(
        day: CharSequence,
        month: CharSequence,
        year: CharSequence
    ) = Triple(day, month, year)

    private fun logDateOfBirthError(throwable: Throwable) {
        Logger.e(throwable)
    }

    private fun onHomeAddressClicked(view: View?) {
        // Opens the address screen with the current addressDomain.
        navigator.navigateToHomeAddress(isProceedBtnNotVisible = false, isDeleteBtnNotVisible = false, isCustomLabelNotNeeded = false, isAddressSaved = true, type = viewModel.addressDomain)
    }

    private fun onCloseClicked(view: View?) {
        btnCloseClicked()
    }

    private fun onProceedClicked(view: View?) {
        // Re-reads the fields instead of trusting the debounced streams, which may be up to 300 ms
        // behind the latest typing; email, month, year and the assembled dateOfBirth are not
        // re-read here.
        activity?.hideKeyboard()
        viewModel.firstName = binding.etFirstName.text.toString()
        viewModel.lastName = binding.etLastName.text.toString()
        viewModel.dayOfBirth = binding.etBirthDay.text.toString()
        viewModel.nric = binding.etNric.text.toString()
        viewModel.unitNumber = binding.etUnitNumber.text.toString()
        viewModel.confirmNotWorkInExclusionList = binding.cbExclusionList.isChecked
        viewModel.checkValidation()
    }

    private fun onSalutationClicked(view: View?) {
        // "Mr" is the preselection when no salutation is stored.
        showSalutationDialog(viewModel.salutation ?: "Mr")
    }

    private fun onVerifyEmailClicked(view: View?) {
        navigateToVerifyEmailOtp()
    }
    /**
     * Opens a date picker seeded from the stored date: month and year from dateOfBirth, day from
     * dayOfBirth, or today's day when none. For "07/03/1990" the picker starts at zero-based month
     * 2 of 1990.
     */
    private fun onDateOfBirthClicked(view: View?) {
        val title = getString(R.string.dob_title)
        val calendar = Calendar.getInstance()
        val currentDay = calendar[Calendar.DATE]
        val currentMonth = calendar[Calendar.MONTH]
        val currentYear = calendar[Calendar.YEAR]
        var month: String? = null
        var year: String? = null
        // The stored string is split only when present, so index 1 is the month and index 2 the
        // year.
        if (!viewModel.dateOfBirth.isNullOrEmpty()) {
            val dob = viewModel.dateOfBirth?.split("/") ?: listOf("00/00/0000")
            month = dob[1]
            year = dob[2]
        }
        // Calendar months are zero-based, so "03" becomes 2.
        val dobMonth = if (month.isNullOrEmpty()) 1 else month.toInt() - 1
        val dobYear = if (year.isNullOrEmpty()) 2000 else year.toInt()
        val dobDay = if (viewModel.dayOfBirth.isNullOrEmpty()) currentDay else viewModel.dayOfBirth?.toInt() ?: 1
        // clear() zeroes the time fields, so minDate is midnight on 1 January 1900 and maxDate
        // midnight today, which keeps future dates out of the picker.
        calendar.clear()
        calendar.set(1900, Calendar.JANUARY, 1)
        val minDate = calendar.timeInMillis
        calendar.clear()
        calendar.set(currentYear, currentMonth, currentDay)
        val maxDate = calendar.timeInMillis

        // With no attached activity no dialog is shown.
        val picker = activity
        if (picker != null) {
            val listener = DatePickerDialog.OnDateSetListener { _, year1, month1, dayOfMonth ->
                binding.etBirthDay.setText(dayOfMonth.toString().padStart(2, '0'))
                // The picker's month is zero-based, so 1 is added and padded: 5 March 1990 gives
                // "05", "03", "1990" and dateOfBirth "05/03/1990". These setText calls also feed
                // the combined date stream, which re-runs validation.
                binding.etBirthMonth.setText((month1 + 1).toString().padStart(2, '0'))
                binding.etBirthYear.setText(year1.toString())
                viewModel.dateOfBirth =
                    binding.etBirthDay.text.toString() + "/" + binding.etBirthMonth.text + "/" + binding.etBirthYear.text
            }

            DatePickerDialog(
                picker,
                R.style.CustomDatePickerDialogTheme, listener, dobYear, dobMonth,
                dobDay
            ).apply {
                setTitle(title)
                datePicker.minDate = minDate
                datePicker.maxDate = maxDate
                show()
            }
        }
    }

    /**
     * Named wrapper so goBack can be passed as a function reference to closeSingpassFlow.
     */
    private fun goBackFromFragment() {
        goBack()
    }
}
