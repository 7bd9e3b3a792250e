/*
 * Shows terms and conditions or FAQ content in a web view, with a title chosen by the
 * isTermsAndConditions argument, and hands every URL the page tries to load to openDocument. That
 * method opens recognised document links in an outside app, or searches the app store for one when
 * no viewer is installed.
 */
package com.obsatix.comfort.webview

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.obsatix.comfort.R
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.compose.ComposeWebView

class TermsAndConditionsFragment : BaseComposeFragment() {
    val args: TermsAndConditionsArgs by navArgs()

    private fun openDocument(url: String) {
        val extension: String = url.split(".").lastOrNull() ?: return

        // Only these five extensions are opened; any other extension returns without starting an
        // activity.
        val mimeType = when (extension) {
            "doc" -> "application/msword"
            "pdf" -> "application/pdf"
            "xml" -> "text/xml"
            "docx" -> "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
            "xlsx" -> "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"

            else -> return
        }

        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(Uri.parse(url), mimeType)
        }

        try {
            // With a matching viewer the user picks one from a chooser; with none, the store is
            // searched for apps by the extension.
            if (intent.resolveActivity(requireContext().packageManager) != null) {
                startActivity(
                    Intent.createChooser(
                        intent,
                        "View PDF",
                    ),
                )
            } else {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://search?q=$extension&c=apps"),
                    ),
                )
            }
        } catch (e: ActivityNotFoundException) {
            // Launching can still fail when no activity handles the request, so the store search
            // is retried once and a second failure is ignored.
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://search?q=$extension&c=apps"),
                    ),
                )
            } catch (e2: ActivityNotFoundException) {
            }
        }
    }

    @Composable
    override fun ScreenContent() {
        val webViewLink = args.url ?: ""

        val headerTitle = if (args.isTermsAndConditions) {
            R.string.lbl_terms_and_conditions_quest
        } else {
            R.string.lbl_frequently_asked_questions
        }

        ComposeWebView(
            url = webViewLink,
            title = getString(headerTitle),
            onBackPressed = {
                findNavController().navigateUp()
            },
            changeHeaderPage = true,
            shouldConfirmWhenBack = true,
            shouldOverrideUrlLoading = {
                openDocument(it.toString())
                false
            }
        )
    }
}
