/*
 * Hosts the Maintenance composable in a fragment, passing the shouldShowButton navigation argument
 * and wiring its button to goBack.
 */
package com.obsatix.comfort.maintenance

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.navArgs
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.provider.ViewUtilProvider

class MaintenanceFragment : BaseComposeFragment() {

    private val args by navArgs<MaintenanceFragmentArgs>()

    @Composable
    override fun ScreenContent() {

        Maintenance(
            onClickButton = {
                goBack()
            },
            showChangeButton = args.shouldShowButton,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as? ViewUtilProvider)?.observeFeatureFlagStatus()
    }
}
