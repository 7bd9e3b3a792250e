/*
 * Registers DatabaseModule's two providers with Koin as singletons. The database is built once
 * from the Context in the graph, and the message DAO is built from that database.
 */
package org.koin.ksp.generated

import android.content.Context
import com.ralrivio.zigkit.iam.core_implementation.database.db.IAMDatabase
import com.ralrivio.zigkit.iam.core_implementation.di.DatabaseModule
import org.koin.core.module.Module
import org.koin.dsl.module

// DatabaseModule's definitions, in the form of the other generated modules beside it.
internal val com_ralrivio_zigkit_iam_core_implementation_di_DatabaseModule: Module = module {
    // One DatabaseModule instance serves both definitions.
    val databaseModule = DatabaseModule()
    single { databaseModule.provideIAMDatabase(get<Context>()) }
    // Resolves IAMDatabase from the single above, so the DAO and the rest of the graph share one
    // database.
    single { databaseModule.provideMessageDao(get<IAMDatabase>()) }
}

/**
 * Any DatabaseModule instance yields this same shared Module.
 */
internal val DatabaseModule.module: Module
    get() = com_ralrivio_zigkit_iam_core_implementation_di_DatabaseModule
