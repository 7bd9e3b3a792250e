/*
 * Collects an email on a profile-completion screen, checks it as the user types, and saves it with
 * a Firebase messaging token before moving on to email verification. Typed text is debounced and
 * sent to the view model, whose validation state sets the status text and the Next button. Tapping
 * Next fetches the token and calls saveEmail only when a non-blank token comes back. The save and
 * rewards outcomes both hide the progress overlay, then navigate to verification on success or
 * show a parsed error on failure.
 */
package com.obsatix.comfort.completeprofile.completeprofileemail

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.obsatix.comfort.R
import com.obsatix.comfort.databinding.FragmentCompleteProfileEmailBinding
import com.obsatix.comfort.main.MainActivity
import com.ralrivio.core.base.CoreFragment
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.delegate.viewBinding
import com.ralrivio.core.exceptions.NetworkException
import com.ralrivio.core.extensions.addTo
import com.ft.sdk.FTAutoTrack
import com.google.firebase.messaging.FirebaseMessaging
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import com.google.android.gms.tasks.Task
import com.jakewharton.rxbinding3.widget.textChanges

class CompleteProfileEmailFragment :
    CoreFragment(R.layout.fragment_complete_profile_email), CoroutineScope {

    private val repository: NavigatorProvider by inject()

    /**
     * Resolved from the injected provider on first access, which happens only when navigating to
     * verification.
     */
    private val navigator: CompleteProfileNavigator by lazy { repository.getCompleteProfileNavigator() }
    /**
     * Valid only while the fragment's view exists, so every use sits in view-lifecycle callbacks
     * or click handlers.
     */
    private val binding: FragmentCompleteProfileEmailBinding by viewBinding(FragmentCompleteProfileEmailBinding::bind)
    private val viewModel by viewModel<CompleteProfileEmailViewModel>()
    /**
     * Cleared rather than disposed in onDestroyView, so it can accept new subscriptions if the
     * view is created again.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * A SupervisorJob keeps one failing child coroutine from cancelling its siblings.
     */
    private val parentJob = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + parentJob

    override fun onResume() {
        super.onResume()

        (activity as? MainActivity)?.apply {
            // The status bar colour is reapplied on every resume, and only when the host is
            // MainActivity; with any other host the cast yields null and nothing happens.
            setStatusBarColourInt(ContextCompat.getColor(requireContext(), R.color.warm_grey))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so the
        // handlers never touch a stale binding.
        viewModel.emailValidationState.observe(viewLifecycleOwner, ::handleEmailState)

        viewModel.saveEmailOutcome.observe(
            viewLifecycleOwner,
            ::handleProgressOutcome
        )

        viewModel.cabRewardsOutcome.observe(
            viewLifecycleOwner,
            ::handleSendOutcome
        )

        binding.etEmail.textChanges()
            .debounce(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe(
                ::onEmailTextChanged,
                { throwable -> Timber.e(throwable) }
            )
            .addTo(compositeDisposable)

        binding.btnClose.setOnClickListener { onBackClicked(it) }
        binding.btnNext.setOnClickListener { onSubmitClicked(it) }
    }

    override fun onDestroyView() {
        // Clearing before super ends text subscriptions bound to the view being torn down.
        compositeDisposable.clear()
        super.onDestroyView()
    }

    private fun onSubmitClicked(it: View?) {
        FTAutoTrack.trackViewOnClick(it)
        // The token arrives asynchronously, and the email is read from the field only when the
        // listener runs, not at the moment of the click.
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { task: Task<String?> ->
                if (!task.isSuccessful) {
                    Timber.w(task.exception, "Fetching FCM registration token failed")
                    return@addOnCompleteListener
                }
                val token: String? = task.result
                Timber.d("Firebase token received")
                // A null or blank token ends the submit without saving or showing anything.
                if (token.isNullOrBlank())
                    return@addOnCompleteListener
                viewModel.saveEmail(binding.etEmail.text.toString().trim(), token)

            }
    }

    private fun onEmailTextChanged(email: CharSequence) {
        // Blank text skips validation and disables the Next button; the status text keeps its last state.
        if (email.isNotBlank()) {
            viewModel.validateEmail(
                email.toString(),
                errorInvalidEmail = { getInvalidEmailMessage() }
            )
        } else {
            setNextButtonState(false)
        }
    }

    private fun getInvalidEmailMessage(): String {
        val errorMessage: String = context?.getString(R.string.edit_profile_error_invalid_email).orEmpty()
        return errorMessage
    }

    private fun handleEmailState(state: EmailValidationState) {
        when (state) {
            is EmailValidationState.Invalid -> {
                // A null message still makes the status view visible, with empty text.
                showEmailStatus(state.errorEmailInvalid.orEmpty())
                setNextButtonState(false)
            }

            is EmailValidationState.Valid -> {
                validUnverifiedEmail()
                setNextButtonState(true)
            }

            is EmailValidationState.Error -> {
                val error = state.error
                if (error is NetworkException) {
                    // Network errors become a title and message pair; any other error shows just
                    // its message.
                    val modelError = errorHelper.parseError(error)
                    showErrorWithTitle(modelError.first, modelError.second)
                } else showError(error.message)
            }
        }
    }

    private fun showEmailStatus(message: String) {
        binding.tvEmailStatus.text = message
        binding.tvEmailStatus.visibility = View.VISIBLE
    }

    private fun validUnverifiedEmail() {
        binding.tvEmailStatus.visibility = View.GONE
    }

    private fun setNextButtonState(enabled: Boolean) {
        if (enabled) {
            binding.btnNext.isEnabled = true
            binding.btnNext.setBackgroundResource(R.drawable.background_circle_blue)
        } else {
            binding.btnNext.isEnabled = false
            binding.btnNext.setBackgroundResource(R.drawable.background_circle_grey)
        }
    }

    private fun handleProgressOutcome(outcome: Outcome<Boolean>?) {
        // Progress shows the overlay, while null or any other outcome type falls through and
        // changes nothing.
        when (outcome) {
            is Outcome.Progress -> {
                binding.layoutProgress.root.visibility = View.VISIBLE
            }

            is Outcome.Success -> {
                binding.layoutProgress.root.visibility = View.GONE
                navigateToVerifyEmailOtp()
            }

            is Outcome.Failure -> {
                binding.layoutProgress.root.visibility = View.GONE
                val modelError = errorHelper.parseError(outcome.e)
                showErrorWithTitle(modelError.first, modelError.second)
            }

            else -> {

            }
        }
    }

    private fun handleSendOutcome(outcome: Outcome<Boolean>?) {
        // With no Progress branch, only the save flow ever shows the overlay; this handler just
        // hides it.
        when (outcome) {
            is Outcome.Success -> {
                binding.layoutProgress.root.visibility = View.GONE
                navigateToVerifyEmailOtp()
            }

            is Outcome.Failure -> {
                binding.layoutProgress.root.visibility = View.GONE
                val modelError = errorHelper.parseError(outcome.e)
                showErrorWithTitle(modelError.first, modelError.second)
            }

            else -> {

            }
        }
    }

    private fun onBackClicked(it: View?) {
        FTAutoTrack.trackViewOnClick(it)
        goBack()
    }

    private fun navigateToVerifyEmailOtp() {
        navigator.apply {
            toVerifyEmailOtp(true)
        }
    }
}
