/*
 * Runs the card-on-file registration screen, wiring the screen's buttons, the Adyen card and
 * redirect components, and the view model together. The view model drives the flow through three
 * observed streams: registerState handles loading, results and errors, registrationFailed shows
 * the error message, and navigation opens street hail or booking. When a payment method arrives,
 * the card component is mounted, and each card state that passes its check is handed back to the
 * view model. A redirect action is given to the RedirectComponent, whose result details go back to
 * the view model, and redirect intents arrive through the event-bus handler onEvent. The redirect
 * component must exist before registerState can deliver a redirect action.
 */
package com.ralrivio.payment.ui.register.cardonfile

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import com.adyen.checkout.card.CardComponent
import com.adyen.checkout.card.CardConfiguration
import com.adyen.checkout.components.ActionComponentData
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.core.api.Environment
import com.adyen.checkout.redirect.RedirectComponent
import com.adyen.checkout.redirect.RedirectConfiguration
import com.ralrivio.core.base.CoreFragment
import com.ralrivio.navigation.keys.BookingKey
import com.ralrivio.navigation.keys.StreetHailKey
import com.ralrivio.payment.databinding.FragmentRegisterCardOnFileBinding
import com.ralrivio.payment.ui.manage.creditcard.FirefoxErrorDialogFragment
import java.util.Locale
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.ralrivio.core.util.urlhelper.BaseUrlHelper
import com.ralrivio.payment.R.color as Colors
import unnamed.EventHandler
import unnamed.EventSubscriber
import com.ralrivio.payment.R.layout as Layouts
import com.ralrivio.core.provider.NavigationProvider
import unnamed.PaymentNavigator
import unnamed.RedirectIntentEvent
import unnamed.RegisterCardNavigation
import unnamed.RegisterCardOnFileFragmentArgs
import unnamed.RegisterCardOnFileResult
import unnamed.Resource
import unnamed.StatusBarHost
import com.ralrivio.shared.bus.R.string as Strings
import unnamed.TrackingEvents
import unnamed.ak1
import unnamed.i14
import androidx.lifecycle.Observer
import unnamed.sm0
import unnamed.viewBinding

class RegisterCardOnFileFragment : CoreFragment(Layouts.fragment_register_card_on_file), EventSubscriber {

    private val binding by viewBinding(FragmentRegisterCardOnFileBinding::bind)

    /**
     * Read by TermsLinkSpan, which appends the terms path to its environment's webUrl.
     */
    val appConfig by inject<BaseUrlHelper>()

    private val navArgs: RegisterCardOnFileFragmentArgs by navArgs()

    private val viewModel: RegisterCardOnFileViewModel by viewModel()

    private val navigator: PaymentNavigator by inject()

    /**
     * Assigned in startRedirectComponent during onViewCreated. onEvent checks that it is
     * initialised, but the RedirectAction branch relies on the order in onViewCreated instead.
     */
    private lateinit var redirectComponent: RedirectComponent

    /**
     * Runs from onDestroyView before super, while the binding is still reachable. It drops the
     * card component's child views and the link movement method.
     */
    private fun releaseViews() {
        binding.apply {
            cardView.removeAllViewsInLayout()
            labelText.movementMethod = null
        }
    }

    private fun onBackClicked(v: View) {
        // In token mode the whole registration is closed with fixed flags. Otherwise the screen
        // pops itself and the hosting activity, which must implement NavigationProvider or the
        // cast throws, resets its navigation.
        if (navArgs.isToken) {
            navigator.closeRegistration(false, false, true, true)
        } else {
            goBack()
            (activity as NavigationProvider).resetNavigation()
        }
    }

    private fun onSaveClicked(v: View) {
        // The outcome comes back asynchronously through registerState, not as a return value.
        viewModel.registerCard()
    }

    private fun startCardComponent(paymentMethod: PaymentMethod) {
        // The shopper locale is fixed to English (Singapore), whatever the device locale is.
        val cardConfiguration = CardConfiguration.b(requireContext(), "YOUR_ADYEN_CLIENT_KEY").apply {
            setEnvironment(Environment.c)
            setShopperLocale(Locale("en", "SG"))
            n(true)
            p(false)
        }.build()
        CardComponent.PROVIDER.get(
            this,
            paymentMethod,
            cardConfiguration
        ).apply {
            // The component view is tied to the view lifecycle, so it detaches along with the
            // view.
            binding.cardView.c(this, viewLifecycleOwner)
            observe(viewLifecycleOwner, object : Observer<sm0> {
                override fun onChanged(state: sm0) {
                    // The Save button follows the component state. When the check passes, the
                    // state is forwarded to the view model and the button is enabled, so the view
                    // model only sees states that pass.
                    binding.actionButton.isEnabled = if (state.b()) {
                        viewModel.onCardStateChanged(state)
                        true
                    } else {
                        false
                    }
                }
            })
        }
    }

    private fun startRedirectComponent() {
        val config = RedirectConfiguration.Builder(requireContext(), "YOUR_ADYEN_CLIENT_KEY").setEnvironment(
            Environment.c).build()
        redirectComponent = RedirectComponent.PROVIDER.get(this, requireActivity().application, config)
        redirectComponent.observe(viewLifecycleOwner, object : Observer<ActionComponentData> {
            override fun onChanged(componentData: ActionComponentData) {
                // The redirect result details go to the view model, which continues the
                // registration and reports back through registerState.
                viewModel.onRedirectDetails(componentData.details)
            }
        })
    }

    private fun setupTermsText() {
        // If the fragment is detached, the label keeps its layout text.
        context?.let {
            val termsText = getString(Strings.register_lbl_terms_and_conditions)
            val spannableString = SpannableString(termsText)
            val termsLinkSpan = TermsLinkSpan(it, this)
            // The link phrase must occur inside the terms text. Otherwise indexOf gives -1 and
            // setSpan rejects the range.
            val spanText = getString(Strings.register_terms_and_conditions_link)
            // The link runs from the linked phrase up to, but not including, the last character.
            spannableString.setSpan(
                termsLinkSpan,
                termsText.indexOf(spanText),
                termsText.length - 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.labelText.text = spannableString
            // Without LinkMovementMethod, the TextView does not dispatch taps to the
            // ClickableSpan.
            binding.labelText.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun onDestroyView() {
        releaseViews()
        super.onDestroyView()
    }

    @EventHandler
    fun onEvent(event: RedirectIntentEvent) {
        // The handler body runs inside this block.
        i14.a(this).d {
            // The redirect result can arrive before the redirect component has been created.
            if (::redirectComponent.isInitialized) {
                redirectComponent.handleIntent(event.intent)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        trackEvent(TrackingEvents.REGISTER_CARD_ON_FILE)
        // The overlay is hidden on every resume, so a loading overlay left over from before a
        // pause does not remain on screen.
        binding.flAddCard.visibility = View.GONE
        // Adjust-resize lets the keyboard shrink the window instead of covering the card fields.
        // The safe cast skips status-bar colouring for hosts that are not a StatusBarHost.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        (activity as? StatusBarHost)?.setStatusBarColor(
            ContextCompat.getColor(
                requireContext(),
                Colors.status_bar
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.flAddCard.visibility = View.GONE
        binding.closeButton.setOnClickListener {
            onBackClicked(it)
        }
        binding.actionButton.setOnClickListener {
            onSaveClicked(it)
        }
        // This is started before the observers so that a RedirectAction delivered by registerState
        // finds redirectComponent initialised.
        startRedirectComponent()
        setupTermsText()
        viewModel.registerState.j(viewLifecycleOwner, Observer {
            when (it) {
                is Resource.Loading -> {
                    // The overlay follows the Loading flag, so a Loading with isLoading false
                    // hides it.
                    binding.flAddCard.visibility = if (it.isLoading) View.VISIBLE else View.GONE
                }
                is Resource.Success -> {
                    when (val data = it.data) {
                        is RegisterCardOnFileResult.CardRegistered -> {
                            binding.flAddCard.visibility = View.GONE
                            binding.actionButton.isEnabled = true
                            // The first matching flag wins. With both isDeletePayment and
                            // goToCreditCard true, only goBack runs.
                            when {
                                navArgs.isDeletePayment -> goBack()
                                navArgs.goToCreditCard -> navigator.openCreditCards()
                                else -> navigator.openPaymentMethods(false, false)
                            }
                        }
                        is RegisterCardOnFileResult.RedirectAction -> {
                            // The redirect is started only when showIfNeeded returns false,
                            // meaning no dialog replaced it.
                            if (!FirefoxErrorDialogFragment.showIfNeeded(this))
                                redirectComponent.handleAction(requireActivity(), data.action)
                        }
                        is RegisterCardOnFileResult.PaymentMethodLoaded -> {
                            binding.flAddCard.visibility = View.GONE
                            // Every PaymentMethodLoaded result creates and mounts another card
                            // component into cardView.
                            startCardComponent(data.paymentMethod)
                        }
                    }
                }
                is Resource.Error -> {
                    // Errors go to a dialog through showError, and warnings below go to a toast.
                    // Both re-enable Save so the user can retry.
                    binding.flAddCard.visibility = View.GONE
                    binding.actionButton.isEnabled = true
                    showError(it.exception.message)
                }
                is Resource.Warning -> {
                    binding.flAddCard.visibility = View.GONE
                    binding.actionButton.isEnabled = true
                    showToast(it.exception.message)
                }
            }
        })
        // Only true shows the message; false is ignored.
        viewModel.registrationFailed.j(viewLifecycleOwner, Observer<Boolean> {
            if (it) {
                binding.flAddCard.visibility = View.GONE
                showError(context?.getString(Strings.register_card_error))
            }
        })
        viewModel.navigation.j(viewLifecycleOwner, Observer {
            // Any other value, including null after n(null), falls through to the else branch and
            // does nothing.
            when (it) {
                is RegisterCardNavigation.StreetHail -> {
                    navigator.openStreetHail(StreetHailKey().streetHailDestination(it.request.type))
                    viewModel.navigation.n(null)
                }
                is RegisterCardNavigation.Booking -> {
                    // Only the service id, the pick-up data and the type are passed, and the other
                    // three booking arguments are null.
                    navigator.openBooking(
                        BookingKey().bookingDestination(
                            it.request.serviceId,
                            it.request.pickUp,
                            it.request.pickupToDest,
                            null,
                            it.request.type,
                            null,
                            null
                        )
                    )
                    viewModel.navigation.n(null)
                }
                else -> {
                    // do nothing
                }
            }
        })
    }

    /**
     * It keeps a reference to the fragment so a tap can read appConfig at click time.
     */
    private class TermsLinkSpan(private val context: Context, private val fragment: RegisterCardOnFileFragment) :
        ClickableSpan() {

        override fun onClick(v: View) {
            val builder = ak1.a()
            builder.g(ContextCompat.getColor(context, Colors.custom_tab_toolbar))
            val customTabsIntent = builder.a()
            // The path is appended with no separator added, so webUrl must end with a slash. The
            // page opens in a custom tab tinted with the toolbar colour set above.
            customTabsIntent.a(context, Uri.parse(fragment.appConfig.environment.webUrl + "dcp-cms/terms.html"))
        }

        override fun updateDrawState(ds: TextPaint) {
            // The link is marked by colour alone, because the underline is switched off.
            ds.color = ContextCompat.getColor(context, Colors.terms_link)
            ds.isUnderlineText = false
        }
    }
}
