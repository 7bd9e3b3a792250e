/*
 * Builds the Koin module that wires the chat core: it pulls in the database, util and PubNub
 * modules and registers singletons on top of them. Stored messages flow from the DAO through the
 * local data source into the message streamer, which feeds the PubNub initializer. Json,
 * CoroutineDispatcher, FileManager, ImageCompressor, Context and MessageDao are not declared here,
 * so another loaded module must supply them. Singles are created lazily on first request, so
 * declaration order does not matter.
 */
package org.koin.ksp.generated

import android.content.Context
import com.ralrivio.zigkit.iam.core_implementation.database.dao.MessageDao
import com.ralrivio.zigkit.iam.core_implementation.datasource.IAMLocalDataSource
import com.ralrivio.zigkit.iam.core_implementation.datasource.IAMLocalDataSourceImpl
import com.ralrivio.zigkit.iam.core_implementation.di.CoreImplModule
import com.ralrivio.zigkit.iam.core_implementation.di.DatabaseModule
import com.ralrivio.zigkit.iam.core_implementation.di.PubNubModule
import com.ralrivio.zigkit.iam.core_implementation.di.UtilModule
import com.ralrivio.zigkit.iam.core_implementation.mapper.MessageMapper
import com.ralrivio.zigkit.iam.core_implementation.pubnub.IAMAnalyticsTracker
import com.ralrivio.zigkit.iam.core_implementation.pubnub.PubNubErrorHandler
import com.ralrivio.zigkit.iam.core_implementation.pubnub.PubNubInitializer
import com.ralrivio.zigkit.iam.core_implementation.pubnub.PubNubMessageStreamer
import com.ralrivio.zigkit.iam.core_implementation.util.NetworkConnectionListener
import com.ralrivio.zigkit.iam.core_interface.ChannelInitializer
import com.ralrivio.zigkit.iam.core_interface.ChatFeature
import com.ralrivio.zigkit.iam.core_interface.ChatInitializer
import com.ralrivio.zigkit.iam.core_interface.ChatStatePublisher
import com.ralrivio.zigkit.iam.core_interface.ClientStatePublisher
import com.ralrivio.zigkit.iam.core_interface.util.FileManager
import com.ralrivio.zigkit.iam.core_interface.util.ImageCompressor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.json.Json
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

public val com_ralrivio_zigkit_iam_core_implementation_di_CoreImplModule: Module = module {
    includes(DatabaseModule().module, UtilModule().module, PubNubModule().module)
    // The bind is required because the streamer asks for IAMLocalDataSource rather than the
    // implementation; without it, resolution would fail.
    single { IAMLocalDataSourceImpl(get<MessageDao>()) } bind IAMLocalDataSource::class
    single { MessageMapper(get<Json>()) }
    single { IAMAnalyticsTracker() }
    single { PubNubErrorHandler() }
    // All five interfaces resolve to this one instance, so any state it holds is shared by every
    // consumer of those interfaces.
    single { PubNubInitializer(get<PubNubErrorHandler>(), get<MessageMapper>(), get<PubNubMessageStreamer>(), get<CoroutineDispatcher>(), get<FileManager>(), get<ImageCompressor>(), get<NetworkConnectionListener>(), get<IAMAnalyticsTracker>()) } binds arrayOf(ChatInitializer::class, ChannelInitializer::class, ChatFeature::class, ChatStatePublisher::class, ClientStatePublisher::class)
    single { PubNubMessageStreamer(get<IAMLocalDataSource>()) }
    single { NetworkConnectionListener(get<Context>(), get<IAMAnalyticsTracker>()) }
}

/**
 * Returns the same module instance on every call.
 */
fun CoreImplModule.getModule() = com_ralrivio_zigkit_iam_core_implementation_di_CoreImplModule
