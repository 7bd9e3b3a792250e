/*
 * Shows a Compose What's New screen built from navigation arguments. Closing it, pressing system
 * back or choosing explore now all take the same path: they store a shown version in prefs and
 * then navigate back. Item taps are handed to the content but lead nowhere else.
 */
package com.obsatix.comfort.whatsnew

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.fragment.navArgs
import com.obsatix.comfort.whatsnew.composable.WhatsNewContent
import com.ralrivio.cms.configuration.domain.contentful.whatsnew.WhatsNewItem
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.util.extension.statusBarAware
import org.koin.android.ext.android.inject

class WhatsNewFragment : BaseComposeFragment() {

    private val prefs: Prefs by inject()

    /**
     * False turns off the base fragment's status-area padding, and the content applies
     * statusBarAware to its own modifier.
     */
    override val shouldPaddingStatusArea: Boolean
        get() = false

    private val args: WhatsNewFragmentArgs by navArgs()

    private fun onClose() = markShownAndGoBack()

    private fun onItemClick(item: WhatsNewItem) {
    }

    private fun onExploreNow() = markShownAndGoBack()

    private fun markShownAndGoBack() {
        // Record the version whose What's New screen was shown
        prefs.setWhatsNewShownVersion("8.13.0")
        // The version is written before goBack, so it is stored even though the fragment is
        // leaving.
        goBack()
    }

    @Composable
    override fun ScreenContent() {
        // Routes system back through onClose, so a back press stores the version just as the close
        // button does.
        BackHandler { onClose() }

        WhatsNewContent(
            whatsNew = args.whatsNew,
            modifier = Modifier.statusBarAware().fillMaxWidth(),
            onClose = ::onClose,
            onItemClick = ::onItemClick,
            onExploreNow = ::onExploreNow
        )
    }
}
