/*
 * Builds a PubNubEventHandler over an in-memory Room message store and a PubNub client that has
 * only a subscribe key, then checks how its refresh leaves the paging state and how it treats a
 * stored message still being sent. Each test gets a fresh database and client, since JUnit builds
 * a new instance per test, and close() destroys both.
 */
package com.ralrivio.zigkit.iam.core_implementation.pubnub

import androidx.room.Room
import com.pubnub.api.PubNub
import com.pubnub.api.UserId
import com.pubnub.api.v2.PNConfiguration
import com.ralrivio.zigkit.iam.core_implementation.database.db.IAMDatabase
import com.ralrivio.zigkit.iam.core_implementation.datasource.IAMLocalDataSourceImpl
import com.ralrivio.zigkit.iam.core_implementation.mapper.MessageMapper
import com.ralrivio.zigkit.iam.core_implementation.util.IAMFileManager
import com.ralrivio.zigkit.iam.core_implementation.util.createTextMessage
import com.ralrivio.zigkit.iam.domain.model.Message
import com.ralrivio.zigkit.iam.domain.model.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A ride chat's event handler over its message store, with PubNub set up but never reached. */
@RunWith(RobolectricTestRunner::class)
class PubNubEventHandlerTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * allowMainThreadQueries lets the store be used from the test thread inside runBlocking.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, IAMDatabase::class.java).allowMainThreadQueries().build()
    private val streamer = PubNubMessageStreamer(IAMLocalDataSourceImpl(db.messageDao()))
    private val pubNub = PubNub.create(PNConfiguration.builder(userId = UserId("pax-1"), subscribeKey = "sub-key").build())
    private val channel = pubNub.channel("chat-JOB-1001")
    private val errorHandler = PubNubErrorHandler()

    @After
    fun close() {
        pubNub.destroy()
        db.close()
    }

    /**
     * Takes the caller's scope, so any coroutine the handler launches in it is a child of
     * runBlocking, which waits for it before returning.
     */
    private fun handler(scope: CoroutineScope) = PubNubEventHandler(
        pubNub, channel, MessageMapper(Json { ignoreUnknownKeys = true }), errorHandler,
        PubNubMessageHandler(pubNub, channel, User("pax-1"), IAMFileManager(context), errorHandler, Dispatchers.IO),
        streamer, Dispatchers.IO, scope,
    )

    @Test
    fun refreshingAChannelWithNoMessageYetLeavesThePagingIdle() = runBlocking {
        handler(this).fetchNewMessages()

        assertFalse(streamer.paging.value.isFetching)
    }

    @Test
    fun aMessageLeftSendingWhenTheChatOpensIsKeptAndMarkedFailed() {
        val message = Message.createTextMessage("Hello", User("pax-1"), channel.name)
        runBlocking {
            streamer.storeMessage(message)
            handler(this).checkOnGoingMessages()
        }

        // The safe call turns a missing message into null, so assertEquals reports it instead of
        // throwing a NullPointerException.
        assertEquals(Message.Status.Failed, runBlocking { streamer.getMessage(channel.name, message.id) }?.status)
    }
}
