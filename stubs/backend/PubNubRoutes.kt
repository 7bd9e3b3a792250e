/*
 * Stand-in (stubs/): part of the project's own local backend (see BackendServer). The PubNub calls the in-app chat
 * kit makes (zigkit/iam/core_implementation/pubnub, PubNub Kotlin SDK 12, pointed here by "comfort.pubnub.origin"),
 * on the SDK's own paths: publish (GET and POST), signal, subscribe (a long poll that ends when the channel gets a
 * message or after a few seconds), history (v3 and with message actions), message actions, channel metadata,
 * heartbeat, leave and time. Every message published is kept per channel with a timetoken of its own and goes to
 * the channel's subscribers and its history. The driver's side of a chat is another PubNub client: it publishes on
 * the same paths with its own uuid. (The server hands routes their paths decoded.)
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

class PubNubRoutes(private val lock: Any) {

    /** One event on a channel: its timetoken, PubNub type (0 message, 1 signal, 3 message action) and sender. */
    class Event(val timetoken: Long, val type: Int, val channel: String, val publisher: String, val payload: JsonElement, val store: Boolean)

    /** Events by channel, oldest first. */
    val channels = LinkedHashMap<String, MutableList<Event>>()

    /** Message actions (receipts) by channel and message timetoken. */
    val actions = LinkedHashMap<String, MutableList<JsonObject>>()

    private var lastTimetoken = 0L

    /** PubNub timetokens: 100-nanosecond units since the epoch, strictly increasing here. */
    private fun nextTimetoken(): Long {
        lastTimetoken = maxOf(lastTimetoken + 1, System.currentTimeMillis() * 10_000)
        return lastTimetoken
    }

    /** The messages (type 0) stored for history on a channel. */
    fun messages(channel: String): List<Event> = channels[channel].orEmpty().filter { it.type == 0 && it.store }

    fun register(route: (String, String, (BackendServer.Request, MatchResult) -> BackendServer.Response) -> Unit) {
        route("GET", "/time/0") { _, _ -> json(JsonArray().apply { add(nextTimetoken()) }) }
        route("POST", "/publish/[^/]+/[^/]+/0/([^/]+)/0") { r, m -> publish(r, m.groupValues[1], r.body, 0) }
        route("GET", "/publish/[^/]+/[^/]+/0/([^/]+)/0/(.+)") { r, m -> publish(r, m.groupValues[1], m.groupValues[2], 0) }
        route("GET", "/signal/[^/]+/[^/]+/0/([^/]+)/0/(.+)") { r, m -> publish(r, m.groupValues[1], m.groupValues[2], 1) }
        route("GET", "/v2/subscribe/[^/]+/([^/]+)/0") { r, m -> subscribe(r, m.groupValues[1].split(',')) }
        route("GET", "/v3/history(-with-actions)?/sub-key/[^/]+/channel/([^/]+)") { r, m -> history(r, m.groupValues[2].split(',')) }
        route("POST", "/v1/message-actions/[^/]+/channel/([^/]+)/message/([0-9]+)") { r, m ->
            addAction(r, m.groupValues[1], m.groupValues[2].toLong())
        }
        route("GET", "/v2/objects/[^/]+/channels/([^/]+)") { _, m ->
            val channel = m.groupValues[1]
            json(JsonObject().apply {
                addProperty("status", 200)
                add("data", JsonObject().apply {
                    addProperty("id", channel)
                    addProperty("name", channel)
                    add("custom", JsonObject())
                    addProperty("updated", java.time.Instant.now().toString())
                    addProperty("eTag", channel.hashCode().toString(16))
                })
            })
        }
        route("GET", "/v2/presence/sub-key/[^/]+/channel/([^/]+)/(heartbeat|leave)") { _, _ ->
            json(JsonObject().apply { addProperty("status", 200); addProperty("message", "OK"); addProperty("service", "Presence") })
        }
    }

    private fun json(body: JsonElement) = BackendServer.Response(200, body)

    private fun badRequest(message: String) = BackendServer.Response(400, JsonObject().apply {
        addProperty("status", 400); addProperty("error", true); addProperty("message", message); addProperty("service", "Balancer")
    })

    /** Adds an event to the channel and wakes the subscribe polls waiting on it. */
    private fun add(channel: String, type: Int, publisher: String, payload: JsonElement, store: Boolean): Long {
        val tt = nextTimetoken()
        channels.getOrPut(channel) { mutableListOf() } += Event(tt, type, channel, publisher, payload, store)
        (lock as Object).notifyAll()
        return tt
    }

    private fun publish(r: BackendServer.Request, channel: String, text: String, type: Int): BackendServer.Response {
        val payload = try { JsonParser.parseString(text) } catch (e: Exception) { return badRequest("Invalid JSON") }
        val publisher = r.query["uuid"] ?: return badRequest("uuid is required")
        val tt = add(channel, type, publisher, payload, r.query["store"] != "0")
        return json(JsonArray().apply { add(1); add("Sent"); add(tt.toString()) })
    }

    /**
     * tt=0 answers at once with the current timetoken (the SDK's handshake); a later tt waits until a channel holds
     * an event newer than it, or a few seconds, and answers with those events and the newest timetoken.
     */
    private fun subscribe(r: BackendServer.Request, names: List<String>): BackendServer.Response {
        val since = r.query["tt"]?.toLongOrNull() ?: 0L
        if (since == 0L) return json(envelope(maxOf(lastTimetoken, nextTimetoken()), emptyList(), r))
        val deadline = System.currentTimeMillis() + 3_000
        var events = newer(names, since)
        while (events.isEmpty() && System.currentTimeMillis() < deadline) {
            try { (lock as Object).wait(maxOf(1, deadline - System.currentTimeMillis())) } catch (e: InterruptedException) { break }
            events = newer(names, since)
        }
        return json(envelope(events.maxOfOrNull { it.timetoken } ?: since, events, r))
    }

    private fun newer(names: List<String>, since: Long) =
        names.flatMap { channels[it].orEmpty() }.filter { it.timetoken > since }.sortedBy { it.timetoken }

    private fun envelope(tt: Long, events: List<Event>, r: BackendServer.Request) = JsonObject().apply {
        add("t", JsonObject().apply { addProperty("t", tt.toString()); addProperty("r", r.query["tr"]?.toIntOrNull() ?: 1) })
        add("m", JsonArray().apply {
            events.forEach { e ->
                add(JsonObject().apply {
                    addProperty("a", "1")
                    addProperty("f", 0)
                    if (e.type != 0) addProperty("e", e.type)
                    addProperty("i", e.publisher)
                    add("p", JsonObject().apply { addProperty("t", e.timetoken.toString()); addProperty("r", 1) })
                    addProperty("k", "sub-key")
                    addProperty("c", e.channel)
                    add("d", e.payload)
                })
            }
        })
    }

    /** start: older than (exclusive); end: from (inclusive); max: the newest that many of those, oldest first. */
    private fun history(r: BackendServer.Request, names: List<String>): BackendServer.Response {
        val start = r.query["start"]?.toLongOrNull()
        val end = r.query["end"]?.toLongOrNull()
        val max = r.query["max"]?.toIntOrNull()?.coerceIn(1, 100) ?: 25
        val result = JsonObject()
        names.forEach { channel ->
            val page = messages(channel).filter { (start == null || it.timetoken < start) && (end == null || it.timetoken >= end) }
            result.add(channel, JsonArray().apply {
                page.takeLast(max).forEach { e ->
                    add(JsonObject().apply {
                        add("message", e.payload)
                        addProperty("timetoken", e.timetoken.toString())
                        addProperty("uuid", e.publisher)
                        add("message_type", null)
                        addProperty("meta", "")
                        val received = actions[channel].orEmpty().filter { it.get("messageTimetoken").asString == e.timetoken.toString() }
                        if (received.isNotEmpty()) add("actions", JsonObject().apply {
                            received.groupBy { it.get("type").asString }.forEach { (type, byType) ->
                                add(type, JsonObject().apply {
                                    byType.groupBy { it.get("value").asString }.forEach { (value, list) ->
                                        add(value, JsonArray().apply {
                                            list.forEach { a -> add(JsonObject().apply { add("uuid", a.get("uuid")); add("actionTimetoken", a.get("actionTimetoken")) }) }
                                        })
                                    }
                                })
                            }
                        })
                    })
                }
            })
        }
        return json(JsonObject().apply {
            addProperty("status", 200); addProperty("error", false); addProperty("error_message", ""); add("channels", result)
        })
    }

    private fun addAction(r: BackendServer.Request, channel: String, messageTimetoken: Long): BackendServer.Response {
        val body = r.json ?: return badRequest("A JSON body is required")
        val type = body.get("type")?.asString ?: return badRequest("type is required")
        val value = body.get("value")?.asString ?: return badRequest("value is required")
        if (messages(channel).none { it.timetoken == messageTimetoken }) return BackendServer.Response(400, JsonObject().apply {
            addProperty("status", 400); add("error", JsonObject().apply { addProperty("message", "Message not found") })
        })
        val data = JsonObject().apply {
            addProperty("type", type); addProperty("value", value); addProperty("uuid", r.query["uuid"])
            addProperty("messageTimetoken", messageTimetoken.toString())
        }
        val tt = add(channel, 3, r.query["uuid"].orEmpty(), JsonObject().apply {
            addProperty("source", "actions"); addProperty("version", "1.0"); addProperty("event", "added"); add("data", data)
        }, false)
        data.addProperty("actionTimetoken", tt.toString())
        actions.getOrPut(channel) { mutableListOf() } += data
        return json(JsonObject().apply { addProperty("status", 200); add("data", data) })
    }
}
