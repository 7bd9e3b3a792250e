/*
 * Holds composable lambdas for the home screen: a bus logo image and fixed-height vertical
 * spacers. Each is a val in an object, so each lambda is created once and the same instance is
 * returned on every access.
 */
package com.ralrivio.cdg_comfortconnect.ui.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.cdg_comfortconnect.R

object ComposableSingletons {
    /**
     * Height is capped at 210dp and ContentScale.Fit keeps the logo's aspect ratio inside that
     * box; a null contentDescription leaves the image unannounced by accessibility services.
     */
    val busLogoImage: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.bus_logo),
            contentDescription = null,
            modifier = Modifier.height(210.dp).testIdTag("imgBusLogo"),
            contentScale = ContentScale.Fit,
        )
    }

    /**
     * The LazyItemScope receiver lets these be passed as item content in a lazy list; both large
     * spacers give 16dp, the small one 8dp.
     */
    val firstLargeSpacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(16.dp),
        )
    }

    val secondLargeSpacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(16.dp),
        )
    }

    val smallSpacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(8.dp),
        )
    }
}
