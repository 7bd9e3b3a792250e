/*
 * Shows a Compose dialog asking whether to enable faster matching, with texts from a UiContent
 * stored in its arguments. Each choice posts a Result under REQUEST_KEY through the fragment
 * result API, then dismisses at once. A parent fragment receives the result through
 * setFasterMatchingDialogListener, which listens on its childFragmentManager, so the dialog must
 * be shown on that manager.
 */
package com.ralrivio.ngp.car_ride_ui.faster_matching

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import com.ralrivio.analytics.fastermatchingconsent.FasterMatchingConsentAnalytics
import com.ralrivio.core.base.BaseDialogFragment
import com.ralrivio.core.config.model.UiContent
import com.ralrivio.ngp.car_ride_ui.faster_matching.compose.FasterMatchingConsentContent
import kotlinx.parcelize.Parcelize
import org.koin.android.ext.android.inject

class FasterMatchingConsentDialog : BaseDialogFragment() {

    private val fasterMatchingConsentAnalytics: FasterMatchingConsentAnalytics by inject(
        mode = LazyThreadSafetyMode.SYNCHRONIZED,
    )

    /**
     * Read once, on first use. When the arguments bundle has no such entry, a default UiContent is
     * used.
     */
    private val uiContent: UiContent by lazy {
        BundleCompat.getParcelable(requireArguments(), ARG_UI_CONTENT, UiContent::class.java)
            ?: UiContent()
    }

    /**
     * Parcelable so that a choice can travel inside the result bundle. Data objects give one
     * instance per choice, which listeners can match with when.
     */
    sealed class Result : Parcelable {
        @Parcelize
        data object EnableFasterMatching : Result()

        @Parcelize
        data object KeepStandard : Result()

        @Parcelize
        data object Dismiss : Result()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Runs each time the view is created, so a recreated view logs the view event again.
        fasterMatchingConsentAnalytics.trackLimoUpgradeViewed()

        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Close posts Dismiss without analytics. Every path sets the result before
                // dismissNow, so the result is delivered even though the dialog is removed
                // immediately.
                FasterMatchingConsentContent(
                    uiContent = uiContent,
                    onEnable = {
                        fasterMatchingConsentAnalytics.trackEnableFasterMatchingClicked()
                        setFragmentResult(REQUEST_KEY, bundleOf(RESULT_KEY to Result.EnableFasterMatching))
                        dismissNow()
                    },
                    onKeepStandard = {
                        fasterMatchingConsentAnalytics.trackKeepStandardBookingClicked()
                        setFragmentResult(REQUEST_KEY, bundleOf(RESULT_KEY to Result.KeepStandard))
                        dismissNow()
                    },
                    onClose = {
                        setFragmentResult(REQUEST_KEY, bundleOf(RESULT_KEY to Result.Dismiss))
                        dismissNow()
                    },
                )
            }
        }
    }

    companion object {
        const val TAG = "FasterMatchingConsentDialog"
        const val REQUEST_KEY = "fasterMatching_request"
        private const val RESULT_KEY = "fasterMatching_result"
        private const val ARG_UI_CONTENT = "fasterMatching_uiContent"

        fun newInstance(uiContent: UiContent) = FasterMatchingConsentDialog().apply {
            arguments = bundleOf(ARG_UI_CONTENT to uiContent)
        }

        /**
         * Uses viewLifecycleOwner, so this must be called while the fragment's view exists. The
         * listener is removed when that view is destroyed.
         */
        fun Fragment.setFasterMatchingDialogListener(onResult: (Result) -> Unit) {
            childFragmentManager.setFragmentResultListener(REQUEST_KEY, viewLifecycleOwner) { _, bundle ->
                val result = BundleCompat.getParcelable(bundle, RESULT_KEY, Result::class.java)
                    ?: return@setFragmentResultListener
                // A bundle without a readable Result is skipped, so onResult only ever receives
                // one of the three choices.
                onResult(result)
            }
        }
    }
}
