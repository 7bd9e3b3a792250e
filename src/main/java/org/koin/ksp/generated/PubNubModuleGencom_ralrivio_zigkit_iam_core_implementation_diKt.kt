/*
 * Registers four lazily created Koin singletons whose instances come from the provider methods of
 * one shared PubNubModule. Other code reaches the module through an extension property.
 */
package org.koin.ksp.generated

import android.content.Context
import com.ralrivio.zigkit.iam.core_implementation.di.PubNubModule
import com.ralrivio.zigkit.iam.core_implementation.mapper.MessageMapper
import com.ralrivio.zigkit.iam.core_implementation.pubnub.IAMAnalyticsTracker
import com.ralrivio.zigkit.iam.core_implementation.pubnub.PubNubErrorHandler
import com.ralrivio.zigkit.iam.core_implementation.pubnub.PubNubInitializer
import com.ralrivio.zigkit.iam.core_implementation.pubnub.PubNubMessageStreamer
import com.ralrivio.zigkit.iam.core_implementation.util.NetworkConnectionListener
import com.ralrivio.zigkit.iam.core_interface.util.FileManager
import com.ralrivio.zigkit.iam.core_interface.util.ImageCompressor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.json.Json
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

internal val com_ralrivio_zigkit_iam_core_implementation_di_PubNubModule: Module = module {
	// This instance is created once, when the module block runs, and every provider below calls
	// into it.
	val pubNubModule = PubNubModule()
	single<Json> {
		pubNubModule.provideJson()
	} bind(Json::class)
	single<CoroutineDispatcher> {
		pubNubModule.provideIODispatcher()
	} bind(CoroutineDispatcher::class)
	single<NetworkConnectionListener> {
		// Koin resolves Context and IAMAnalyticsTracker only when this singleton is first
		// requested, so some loaded module must define them by then.
		pubNubModule.provideNetworkConnectionListener(get<Context>(), get<IAMAnalyticsTracker>())
	} bind(NetworkConnectionListener::class)
	single<PubNubInitializer> {
		// This singleton reuses the CoroutineDispatcher and NetworkConnectionListener defined
		// above. Because singles are lazy, the order of the declarations does not matter.
		pubNubModule.providePubNubInitializer(get<PubNubErrorHandler>(), get<MessageMapper>(), get<PubNubMessageStreamer>(), get<CoroutineDispatcher>(), get<FileManager>(), get<ImageCompressor>(), get<NetworkConnectionListener>(), get<IAMAnalyticsTracker>())
	} bind(PubNubInitializer::class)
}

/**
 * This returns the same module for any receiver, and the receiver itself goes unused.
 */
internal val PubNubModule.module: Module
	get() = com_ralrivio_zigkit_iam_core_implementation_di_PubNubModule
