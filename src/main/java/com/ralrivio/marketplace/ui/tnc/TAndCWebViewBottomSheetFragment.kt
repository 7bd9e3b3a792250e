/*
 * Loads a terms-and-conditions URL into a WebView inside a bottom-sheet dialog and reports whether
 * the user ticked the agreement checkbox. The navigation args supply the link to load and a data
 * object. That object's isChecked seeds the checkbox, and its context text gives the title through
 * the anchor-text pattern. Checkbox changes only update hasAgreedToTnC. On dismissal, a copy of
 * args.data with isChecked replaced by that flag is published under T_N_C_CHECKBOX_RESULT, so a
 * listener for that key receives the final choice.
 */
package com.ralrivio.marketplace.ui.tnc

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import com.ralrivio.core.util.retrieve
import com.ralrivio.marketplace.R
import com.ralrivio.marketplace.databinding.FragmentTAndCWebviewBottomSheetBinding
import com.ralrivio.marketplace.ui.base.BaseBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import timber.log.Timber
import com.ralrivio.marketplace.R.layout as FragmentLayouts

class TAndCWebViewBottomSheetFragment : BaseBottomSheetFragment() {

    private var _binding: FragmentTAndCWebviewBottomSheetBinding? = null
    /**
     * Throws if read while _binding is null, that is, before onCreateView or after onDestroy.
     */
    private val binding get() = _binding!!
    private val args: TAndCWebViewBottomSheetFragmentArgs by navArgs()

    /**
     * Holds the checkbox state between user edits and dismissal. onViewCreated overwrites its
     * false start with args.data.isChecked.
     */
    private var hasAgreedToTnC = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL, R.style.TAndCBottomSheetTheme
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses the theme set by setStyle in onCreate, so that call must come first.
        return BottomSheetDialog(requireContext(), theme)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentTAndCWebviewBottomSheetBinding.inflate(inflater, container, false)
        return _binding?.root
    }
    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        binding.wvTnCContent.dismiss()
        // The result is sent once, on dismissal, rather than on each tick. The receiver gets
        // args.data with only isChecked changed.
        setFragmentResult(T_N_C_CHECKBOX_RESULT,
            bundleOf(T_N_C_CHECKBOX_RESULT to args.data.copy(isChecked = hasAgreedToTnC)))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setOnShowListener { dialogInterface ->
            setupFullHeight(dialogInterface as BottomSheetDialog)
        }
        binding.btnClose.setOnClickListener { dialog?.dismiss() }

        args.data

        Timber.i("Loading in webview :: ${args.link}")
        binding.wvTnCContent.loadUrl(args.link)

        // The checkbox is set before its listener is attached, so this initial value triggers no
        // callback.
        hasAgreedToTnC = args.data.isChecked
        binding.checkbox.isChecked = hasAgreedToTnC
        // The title is group 1 of the title pattern. For context `see <a href="t">Terms</a> now`,
        // it is Terms.
        val titleOfLink = getLinkTitle(args.data.context)
        binding.tvTitle.text = titleOfLink
        binding.checkbox.setOnCheckedChangeListener { _, isChecked -> hasAgreedToTnC = isChecked }

    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        dialog.setContentView(FragmentLayouts.fragment_t_and_c_webview_bottom_sheet)
    }

    companion object {
        const val T_N_C_CHECKBOX_RESULT = "tnc_checkbox_result"
        // Group 2 captures the href value of an anchor tag
        val CONTEXT_WITH_LINK_REGEX_PATTERN =
            Regex("^.*<a\\s+(?:[^>]*?\\s+)?href=([\"'])(.*?)\\1.*$")
        // Group 1 captures the text inside an anchor tag
        val CONTEXT_WITH_LINK_TITLE_REGEX_PATTERN = Regex("^.*<a.*>(.*?)</.*a.*>.*$")
        /**
         * Takes group 2, the href value. The quote must close with the same character it opened
         * with, so `<a href="t">` gives t.
         */
        fun getLink(url: String): String {
            return url.retrieve(
                CONTEXT_WITH_LINK_REGEX_PATTERN,
                2)
        }

        fun getLinkTitle(url: String): String {
            return url.retrieve(
                CONTEXT_WITH_LINK_TITLE_REGEX_PATTERN,
                1)
        }
    }
}
