/*
 * Loads a prompt by the key in the sheet's arguments, shows a loading view until the load
 * finishes, and then shows the prompt content or closes. Each explicit way of closing posts one
 * Result under a single request key through the fragment result API. A caller registered with
 * setResultListener on the same child fragment manager reads that Result back from the bundle. The
 * resultSent flag is shared by the button handlers, the empty branch and onCancel, so that a
 * cancel after an explicit result does not also post SwipeDown.
 */
package com.obsatix.comfort.shopfront.promptpanel

import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.text.style.TextAlign
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import com.ralrivio.core.base.BaseComposeBottomSheetDialogFragment
import kotlinx.parcelize.Parcelize
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Prompt panel bottom sheet that loads a prompt by key and reports a [Result] to the caller.
 *
 * Usage:
 *   PromptPanelBottomSheet.newInstance(key).show(childFragmentManager, tag)
 *   with(PromptPanelBottomSheet) { setResultListener { result -> ... } }
 */
class PromptPanelBottomSheet : BaseComposeBottomSheetDialogFragment() {
    sealed class Result : Parcelable {
        @Parcelize
        data object Close : Result()

        /**
         * key is the prompt key, or empty if the arguments lack it. forceOverrideLink is null
         * whenever the loaded item's link is null or blank.
         */
        @Parcelize
        data class CtaClicked(
            val key: String,
            val forceOverrideLink: String?,
        ) : Result()

        /**
         * Posted when the view model finds no item for the key.
         */
        @Parcelize
        data object DataEmpty : Result()

        /**
         * Posted by onCancel for any cancel of the dialog, not only a swipe, and only if no other
         * result was sent first.
         */
        @Parcelize
        data object SwipeDown : Result()
    }

    /**
     * This is a plain field, so it starts as false again whenever the fragment instance is
     * recreated.
     */
    private var resultSent = false
    private val viewModel: PromptPanelViewModel by viewModel()

    /**
     * This is null if the arguments are missing or lack the key, and onViewCreated then closes the
     * sheet without loading anything.
     */
    private val promptType: String?
        get() = arguments?.getString(ARG_KEY)

    @Composable
    override fun ScreenContent() {
        // The flow starts at Loading, so the first frame always shows the loading view.
        val uiState by viewModel.uiState.collectAsState()
        when (val state = uiState) {
            is PromptPanelUiState.Loading -> PromptPanelLoading()
            is PromptPanelUiState.Success -> {
                // A blank link becomes null, so "  " reaches the caller as null rather than as an
                // unusable string.
                val forcedOverride =
                    state.data
                        .forceOverrideLink
                        ?.takeIf { it.isNotBlank() }
                val cmsCtaLabel =
                    state.data
                        .ctaLabel
                        ?.takeIf { it.isNotBlank() }
                // The precedence is a non-blank label from the item, then the argument, then the
                // literal; newInstance always stores a label, so the literal only applies to
                // arguments built elsewhere.
                val ctaLabel = cmsCtaLabel ?: arguments?.getString(ARG_CTA_LABEL) ?: "Continue"
                // getBoolean already returns false for a missing key, so the elvis only covers
                // null arguments.
                val imageFirst = arguments?.getBoolean(ARG_IMAGE_FIRST) ?: false
                val subtitleAboveImage = arguments?.getBoolean(ARG_SUBTITLE_ABOVE_CONTENT) ?: false
                // Both defaults are true, so the badge shows unless the flag is explicitly false.
                val showNewBadge = arguments?.getBoolean(ARG_SHOW_NEW_BADGE, true) ?: true
                // Only an explicit false gives Start; a missing flag or null arguments both give
                // Center.
                val textAlign =
                    if (arguments?.getBoolean(ARG_CENTER_ALIGN) == false) {
                        TextAlign.Start
                    } else {
                        TextAlign.Center
                    }
                // The subtitle flag is passed as isPlainText, and forcedOverride is captured here,
                // so the click reports the link that was rendered.
                PromptPanelContent(
                    data = state.data,
                    ctaLabel = ctaLabel,
                    imageFirst = imageFirst,
                    isPlainText = subtitleAboveImage,
                    showBadge = showNewBadge,
                    textAlign = textAlign,
                    onCta = { onCtaClicked(forcedOverride) },
                    onDismiss = { onCloseClicked() },
                )
            }

            is PromptPanelUiState.Empty -> {
                // The flag is set before dismissing so that onCancel stays silent afterwards.
                resultSent = true
                setFragmentResult(
                    REQUEST_KEY,
                    bundleOf(ARG_RESULT to Result.DataEmpty),
                )
                dismiss()
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // This guard means a sheet cancelled after the CTA, Close or an empty load reports only
        // that earlier result.
        if (!resultSent) {
            setFragmentResult(
                REQUEST_KEY,
                bundleOf(ARG_RESULT to Result.SwipeDown),
            )
        }
    }

    /**
     * Reports the argument key together with the link already normalised in ScreenContent, then
     * closes the sheet.
     */
    private fun onCtaClicked(forceOverrideLinkFromCms: String?) {
        resultSent = true
        setFragmentResult(
            REQUEST_KEY,
            bundleOf(
                ARG_RESULT to
                    Result.CtaClicked(
                        key = promptType.orEmpty(),
                        forceOverrideLink = forceOverrideLinkFromCms,
                    ),
            ),
        )
        dismiss()
    }

    private fun onCloseClicked() {
        resultSent = true
        setFragmentResult(
            REQUEST_KEY,
            bundleOf(ARG_RESULT to Result.Close),
        )
        dismiss()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super<BaseComposeBottomSheetDialogFragment>.onViewCreated(view, savedInstanceState)
        val key = promptType
        // Without a key nothing is loaded, and the sheet closes without posting any result,
        // because dismiss does not call onCancel.
        if (key == null) {
            dismiss()
            return
        }
        viewModel.load(key)
    }

    companion object {
        private const val ARG_KEY = "key"
        private const val ARG_CTA_LABEL = "cta_label"
        private const val ARG_IMAGE_FIRST = "image_first"
        private const val ARG_SUBTITLE_ABOVE_CONTENT = "subtitle_above_content"
        private const val ARG_SHOW_NEW_BADGE = "should_show_new_badge"
        private const val ARG_CENTER_ALIGN = "center_align"
        /**
         * The sender and setResultListener must use this same key, so one listener receives
         * results from any sheet shown through that manager.
         */
        private const val REQUEST_KEY = "prompt_panel_result"
        private const val ARG_RESULT = "result"

        /**
         * Creates a new instance of the prompt panel sheet.
         *
         * @param key The prompt key to load.
         */
        fun newInstance(
            key: String,
            ctaLabel: String = "Continue",
            imageFirst: Boolean = false,
            isSubtitleAboveContent: Boolean = false,
            shouldShowNewBadge: Boolean = true,
            centerAlign: Boolean = true,
        ): PromptPanelBottomSheet =
            PromptPanelBottomSheet().apply {
                // All six values are always stored here, so the null fallbacks in ScreenContent
                // only matter for arguments set some other way.
                arguments =
                    bundleOf(
                        ARG_KEY to key,
                        ARG_CTA_LABEL to ctaLabel,
                        ARG_IMAGE_FIRST to imageFirst,
                        ARG_SUBTITLE_ABOVE_CONTENT to isSubtitleAboveContent,
                        ARG_SHOW_NEW_BADGE to shouldShowNewBadge,
                        ARG_CENTER_ALIGN to centerAlign,
                    )
            }

        /**
         * Sets a fragment result listener on the child fragment manager to receive the [Result] of the sheet.
         */
        fun Fragment.setResultListener(
            onResult: (Result) -> Unit,
        ) {
            // This needs the host's view to exist, because it uses viewLifecycleOwner, and the
            // sheet must be shown with this same childFragmentManager; results are delivered only
            // while the host view is started.
            childFragmentManager.setFragmentResultListener(
                REQUEST_KEY,
                viewLifecycleOwner,
            ) { _, bundle ->
                val result =
                    BundleCompat.getParcelable(
                        bundle,
                        ARG_RESULT,
                        Result::class.java,
                    ) ?: return@setFragmentResultListener
                // A bundle without a Result is ignored, so onResult never receives null.
                onResult(result)
            }
        }
    }
}
