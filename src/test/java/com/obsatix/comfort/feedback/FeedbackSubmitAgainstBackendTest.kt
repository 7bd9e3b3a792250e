/*
 * Builds the feedback form's view model with real submit and has-submitted use cases over a real
 * feedback repository and Retrofit service pointed at the local backend, then checks what the
 * backend receives. The server starts and its URL is stored through LocalBackendSetting before the
 * service is built, and the service's base URL is derived from that stored setting. Each form is a
 * fresh view model filled in with the same trip code, and submitAndWait polls its state from the
 * test thread. Both forms share one repository and one preferences file.
 */
package com.obsatix.comfort.feedback

import android.content.Context
import com.google.gson.Gson
import com.ralrivio.analytics.av.AVAnalytics
import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.di.provideMoshi
import com.ralrivio.core.location.LocalLocationProvider
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.ngp.account_data.data_source.remote.service.FeedbackService
import com.ralrivio.ngp.account_data.repository.FeedbackRepositoryImpl
import com.ralrivio.ngp.account_data.repository.ProfileRepository
import com.ralrivio.ngp.account_data.use_case.HasSubmittedFeedbackUseCaseImpl
import com.ralrivio.ngp.account_data.use_case.SubmitUserFeedbackFeedbackUseCaseImpl
import com.ralrivio.ngp.common_data.domain.FeedbackCategory
import com.ralrivio.ngp.common_data.domain.FeedbackType
import com.ralrivio.ngp.common_data.use_case.GetFeedbackTypesUseCase
import com.ralrivio.ngp.core_network.client.error_handling.provideNgpErrorsCallAdapter
import com.ralrivio.ngp.core_network.utils.NgpUrlProvider
import com.ralrivio.ngp.core_util.NgpConstants.Service
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.backend.BackendServer
import stubs.backend.LocalBackendSetting

/**
 * Job: send feedback from the feedback form. The form's view model submits through its use cases and the
 * feedback repository to the local backend's feedback service; a second feedback on the same trip asks first.
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackSubmitAgainstBackendTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Must come before service below, because service's base URL is read from the setting written
     * here, and Kotlin initialises properties in declaration order.
     */
    private val server = BackendServer(0, log = {}).start().also { LocalBackendSetting.apply(context, it.baseUrl) }
    private val moshi = provideMoshi()

    /** An interface nothing on this path calls. */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ -> throw UnsupportedOperationException(m.name) } as T

    /**
     * NGP error responses are mapped by the call adapter; of the two converters, Retrofit uses the
     * first one that accepts a type, so Gson handles every type it can.
     */
    private val service = Retrofit.Builder().baseUrl(NgpUrlProvider(CdgUrlProvider(context)).generateBaseUrl(Service.FEEDBACK))
        .addCallAdapterFactory(provideNgpErrorsCallAdapter(moshi))
        .addConverterFactory(GsonConverterFactory.create(Gson()))
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build().create(FeedbackService::class.java)
    /**
     * A preferences file of its own keeps this test's stored state apart from the app's other
     * prefs files.
     */
    private val repository = FeedbackRepositoryImpl(service, Prefs(context.getSharedPreferences("feedback-test", Context.MODE_PRIVATE), moshi))

    /**
     * The feedback-type lookup, profile and analytics are throwing proxies, so the test fails if
     * the submit path calls any of them.
     */
    private fun newForm() = FeedBackViewModel(
        getFeedbackTypesUseCase = unused<GetFeedbackTypesUseCase>(),
        hasSubmittedFeedbackUseCase = HasSubmittedFeedbackUseCaseImpl(repository),
        submitFeedbackUseCase = SubmitUserFeedbackFeedbackUseCaseImpl(repository),
        profileRepository = unused<ProfileRepository>(),
        avAnalytics = unused<AVAnalytics>(),
        locationProvider = LocalLocationProvider(),
    ).apply {
        // The 3 given here is what the backend later receives as issueType.
        selectFeedbackType(FeedbackType("Driver", 3, "driver", listOf(FeedbackCategory.Vehicle)))
        setName("Tan Wei")
        updateEmail("tan.wei@example.com")
        // Every form gets the same trip code, which is what makes the second submit a repeat.
        setTripCode("JOB-77")
        setDetails("The driver took a longer route.")
    }

    /**
     * Starts the submit, then polls the state every 20 ms for up to 10 s and returns on the first
     * of success, already-submitted or an error. On timeout it returns the last state, which the
     * caller's assertion then rejects.
     */
    private fun FeedBackViewModel.submitAndWait(): FeedbackViewState {
        submitUserFeedback()
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            val state = viewState.value
            if (state.submitSuccess || state.shouldShowTripAlreadySubmitted || state.errorMessage != null) return state
            Thread.sleep(20)
        }
        return viewState.value
    }

    @After
    fun stop() = server.stop()

    @Test
    fun feedbackIsSentAndASecondOneOnTheSameTripAsksFirst() {
        val sent = newForm().submitAndWait()
        assertTrue(sent.submitSuccess)
        // single() fails unless exactly one feedback arrived.
        val received = server.accountRoutes.feedbacks.single()
        assertEquals("JOB-77", received.get("jobNo").asString)
        assertEquals(3, received.get("issueType").asInt)

        val again = newForm().submitAndWait()
        // The repeat on the same trip stops at the already-submitted prompt.
        assertTrue(again.shouldShowTripAlreadySubmitted)
        // The backend still holds only the first feedback.
        assertEquals(1, server.accountRoutes.feedbacks.size)
    }
}
