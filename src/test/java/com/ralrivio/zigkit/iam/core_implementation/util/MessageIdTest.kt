package com.ralrivio.zigkit.iam.core_implementation.util

import com.ralrivio.zigkit.iam.domain.model.Message
import com.ralrivio.zigkit.iam.domain.model.User
import org.junit.Assert.assertEquals
import org.junit.Test

/** Chat messages are stored by id, so messages sent in quick succession must each get an id of their own. */
class MessageIdTest {
    @Test
    fun messagesSentInQuickSuccessionGetDistinctIds() {
        val ids = List(10) { Message.createTextMessage("Hello $it", User("pax-1"), "chat-JOB-1001").id }

        assertEquals(ids.toString(), 10, ids.toSet().size)
    }
}
