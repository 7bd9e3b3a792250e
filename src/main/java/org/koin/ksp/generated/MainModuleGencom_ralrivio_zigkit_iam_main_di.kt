/*
 * Combines the core implementation, UI and entry modules into one Koin module, returned by
 * MainModule.getModule().
 */
package org.koin.ksp.generated

import com.ralrivio.zigkit.iam.core_implementation.di.CoreImplModule
import com.ralrivio.zigkit.iam.main.di.EntryModule
import com.ralrivio.zigkit.iam.ui.di.UiModule
import org.koin.core.module.Module

public val com_ralrivio_zigkit_iam_main_di_MainModule: Module  = org.koin.dsl.module(createdAtStart= false) {
    
            // Loading this module also loads the three included ones; UiModule is read through its
            // module property rather than getModule().
            includes(
                CoreImplModule().getModule(),
                UiModule().module,
                EntryModule().getModule()
            )
    
}

public fun com.ralrivio.zigkit.iam.main.di.MainModule.getModule(): Module {
   return com_ralrivio_zigkit_iam_main_di_MainModule
}
