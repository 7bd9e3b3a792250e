/*
 * Shows the scanner guideline screen in the language carried by its navigation key, and falls back
 * to English when the key or its language code is absent. Both actions lead back.
 */
package com.obsatix.comfort.scanner.guideline

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.navArgs

import com.obsatix.comfort.scanner.guideline.compose.GuidelineContent
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.compose.LocalizedContent
import com.ralrivio.core.util.LanguageCode

class GuidelineFragment : BaseComposeFragment() {
    private val args: GuidelineFragmentArgs by navArgs()

    @Composable
    override fun ScreenContent() {
        LocalizedContent(currentLanguage ?: LanguageCode.ENGLISH.code){
            // onActionClick receives a Boolean and only true closes the screen, while skip always
            // closes it.
            GuidelineContent(onActionClick = {
                if (it) goBack()
            }, onSkipClick = ::goBack)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key leaves currentLanguage null.
        currentLanguage = args.key?.languageCode
    }
}
