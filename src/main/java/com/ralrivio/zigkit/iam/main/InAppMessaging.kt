/*
 * Singleton entry point for the in-app chat. Callers attach an Android context with
 * startInjection, set the publish and subscribe keys with initKey, and then start a chat with
 * initChat. Chat calls are handed to a ChatInitializer resolved from LocalKoinContext on every
 * call. Channel join, disconnect and leave calls go to a ChannelInitializer from the same
 * container. The chat screen is opened by starting the intent that IAMActivity builds.
 */
package com.ralrivio.zigkit.iam.main

import android.content.Context
import androidx.annotation.Keep
import com.ralrivio.zigkit.iam.core_interface.ChannelInitializer
import com.ralrivio.zigkit.iam.core_interface.ChatInitializer
import com.ralrivio.zigkit.iam.core_interface.ChatStatePublisher
import com.ralrivio.zigkit.iam.core_interface.ClientDataServiceFactory
import com.ralrivio.zigkit.iam.main.entry.IAMActivity

@Keep
object InAppMessaging {

    /**
     * Both keys stay unset until initKey runs. Reading them earlier, as initChat does, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var publishKey: String
    private lateinit var subscriptionKey: String

    /**
     * Sets the Pubnub keys; defaults to the keys from BuildConfig.
     */
    fun initKey(subscriptionKey: String = BuildConfig.PUBNUB_SUBSCRIPTION_KEY,
                publishKey: String = BuildConfig.PUBNUB_PUBLISH_KEY) {
        this.subscriptionKey = subscriptionKey
        this.publishKey = publishKey
    }

    /**
     * Resolved from Koin on every access rather than cached here.
     */
    val chatStatePublisher: ChatStatePublisher get() = LocalKoinContext.getKoin().get<ChatStatePublisher>()


    fun subscribeChannel(channelId: String) {
        getChannelInitializer().joinChannel(channelId)
    }
    fun disconnectChannel(channelId: String) {
        getChannelInitializer().disconnect(channelId)
    }

    fun cleanUpChannel(channelId: String) {
        getChannelInitializer().leaveChannel(channelId)
    }

    fun getChannelInitializer() = LocalKoinContext.getKoin().get<ChannelInitializer>()

    fun openChatScreen(context: Context) {
        val intent = IAMActivity.getIntent(context)
        context.startActivity(intent)
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun initChat(context: Context,
                 user: ChatUser,
                 channelName: String,
                 authKey: String,
                 clientDataService: ClientDataServiceFactory) {
        LocalKoinContext.getKoin().get<ChatInitializer>().initChat(context, user.toUser(),
                channelName, authKey, subscriptionKey, publishKey, clientDataService)
    }

    /**
     * Only reports whether the chat for this booking reference is active. It neither calls
     * initChat nor joins a channel.
     */
    fun initAndSubscribe(bookingRefId: String): Boolean {
        return LocalKoinContext.getKoin().get<ChatInitializer>().isChatActive(bookingRefId)
    }

    fun startInjection(context: Context) {
        LocalKoinContext.attachAndroidContext(context)
    }

    fun tryToCloseChatScreen() {
        LocalKoinContext.getKoin().get<ChatInitializer>().reset()
    }
}
