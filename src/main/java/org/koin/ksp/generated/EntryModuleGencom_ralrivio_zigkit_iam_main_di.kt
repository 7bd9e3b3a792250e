/*
 * Declares a Koin module that builds IAMViewModel and hands it out through
 * EntryModule.getModule().
 */
package org.koin.ksp.generated

import com.ralrivio.zigkit.iam.core_interface.ClientStatePublisher
import com.ralrivio.zigkit.iam.main.entry.IAMViewModel
import org.koin.core.module.Module

public val com_ralrivio_zigkit_iam_main_di_EntryModule: Module  = org.koin.dsl.module(createdAtStart= false) {
    
        // Factory scope: each lookup makes a new IAMViewModel, resolving ClientStatePublisher from
        // whichever loaded module binds it.
        factory<IAMViewModel>(qualifier = null) {
        IAMViewModel(
            
        get<ClientStatePublisher>()
        
        )
        }
    
}

public fun com.ralrivio.zigkit.iam.main.di.EntryModule.getModule(): Module {
   return com_ralrivio_zigkit_iam_main_di_EntryModule
}
