/*
 * Declares a Koin module whose @Single providers each give one shared instance per container: a
 * lenient JSON codec, the IO dispatcher, a network connection listener and the PubNub initializer.
 * The initializer takes the dispatcher and the listener from this same module, so Koin creates
 * those before it and passes the very instances that other consumers also receive.
 */
package com.ralrivio.zigkit.iam.core_implementation.di

import android.content.Context
import com.ralrivio.zigkit.iam.core_implementation.mapper.MessageMapper
import com.ralrivio.zigkit.iam.core_implementation.pubnub.IAMAnalyticsTracker
import com.ralrivio.zigkit.iam.core_implementation.pubnub.PubNubErrorHandler
import com.ralrivio.zigkit.iam.core_implementation.pubnub.PubNubInitializer
import com.ralrivio.zigkit.iam.core_implementation.pubnub.PubNubMessageStreamer
import com.ralrivio.zigkit.iam.core_implementation.util.NetworkConnectionListener
import com.ralrivio.zigkit.iam.core_interface.util.FileManager
import com.ralrivio.zigkit.iam.core_interface.util.ImageCompressor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import org.koin.core.annotation.Module
import org.koin.core.annotation.Single

/**
 * The chat's JSON codec, its IO dispatcher, the network listener and the PubNub initializer.
 */
@Module
internal class PubNubModule {
    /** Payloads from the other side may carry fields this side does not know. */
    @Single
    fun provideJson(): Json = Json { ignoreUnknownKeys = true }

    /**
     * Declared without a qualifier, so a request for the plain CoroutineDispatcher type, like the
     * one providePubNubInitializer makes, resolves to Dispatchers.IO.
     */
    @Single
    fun provideIODispatcher(): CoroutineDispatcher = Dispatchers.IO

    /**
     * The return type is inferred as NetworkConnectionListener, and the Context is resolved from
     * the Koin container.
     */
    @Single
    fun provideNetworkConnectionListener(context: Context, analyticsTracker: IAMAnalyticsTracker) =
        NetworkConnectionListener(context, analyticsTracker)

    /**
     * Each parameter is resolved by type from the container, but the constructor call passes them
     * by position, so both orders must be kept in step if either one changes.
     */
    @Single
    fun providePubNubInitializer(
        errorHandler: PubNubErrorHandler,
        mapper: MessageMapper,
        messageStreamer: PubNubMessageStreamer,
        dispatcher: CoroutineDispatcher,
        fileManager: FileManager,
        imageCompressor: ImageCompressor,
        networkConnectionListener: NetworkConnectionListener,
        analyticsTracker: IAMAnalyticsTracker,
    ) = PubNubInitializer(
        errorHandler, mapper, messageStreamer, dispatcher, fileManager, imageCompressor,
        networkConnectionListener, analyticsTracker
    )
}
