/*
 * Wraps a visitor behind the VisitorApi interface by building a VisitorDelegate from the given
 * config, id, authentication, consent and context. Each interface call is routed through that
 * delegate's current visitor. Every override except a() is synchronized on the Visitor instance,
 * so those calls cannot interleave. The nested builder collects the settings, defaulting to not
 * authenticated and consented. When built with SINGLE_INSTANCE, it also passes the new visitor to
 * Flagship.a.l.
 */
package com.bridador.flagship.visitor

import com.bridador.flagship.hits.Hit
import com.bridador.flagship.main.Flagship
import unnamed.ConfigManager
import unnamed.FlagValue
import unnamed.VisitorApi
import unnamed.VisitorDelegate
import kotlinx.coroutines.Deferred

// Every call is forwarded to the delegate's current visitor.
class Visitor(
    configManager: ConfigManager,
    visitorId: String,
    isAuthenticated: Boolean,
    hasConsented: Boolean,
    context: HashMap<String, Any>?
) : VisitorApi {

    @JvmField
    val a: ConfigManager = configManager

    @JvmField
    val b: VisitorDelegate = VisitorDelegate(configManager, visitorId, isAuthenticated, hasConsented, context)

    override fun <T> a(key: String, defaultValue: T): FlagValue<T> {
        return b.getCurrentVisitor().a(key, defaultValue)
    }

    @Synchronized
    override fun b(): Deferred<Unit> {
        // The lock is held only while the Deferred is obtained, not while the work behind it
        // completes.
        return b.getCurrentVisitor().b()
    }

    @Synchronized
    override fun c(visitorId: String) {
        b.getCurrentVisitor().c(visitorId)
    }

    @Synchronized
    override fun <T> d(hit: Hit<T>) {
        b.getCurrentVisitor().d(hit)
    }

    @Synchronized
    override fun <T> e(key: String, value: T) {
        b.getCurrentVisitor().e(key, value)
    }

    @Synchronized
    override fun toString(): String {
        // Prints the delegate itself, not its current visitor.
        return b.toString()
    }

    enum class Instance {
        SINGLE_INSTANCE,
        NEW_INSTANCE
    }

    // Builder: a() builds the visitor, b() sets its context, c() sets whether it is authenticated.
    class a(instanceType: Instance, configManager: ConfigManager, visitorId: String) {
        @JvmField
        val b: ConfigManager = configManager

        @JvmField
        val c: String = visitorId

        @JvmField
        var a: Instance = instanceType

        /**
         * Passed as isAuthenticated; stays false unless c() is called before a().
         */
        @JvmField
        var d: Boolean = false

        @JvmField
        var f: HashMap<String, Any>? = null

        /**
         * Passed as hasConsented, with true as the default.
         */
        @JvmField
        var e: Boolean = true

        fun c(isAuthenticated: Boolean): a {
            d = isAuthenticated
            return this
        }

        fun b(context: HashMap<String, Any>): a {
            f = context
            return this
        }

        fun a(): Visitor {
            val newVisitor = Visitor(b, c, d, e, f)
            // Only SINGLE_INSTANCE hands the visitor to Flagship.a.l; NEW_INSTANCE returns it
            // without that step.
            if (a == Instance.SINGLE_INSTANCE) {
                Flagship.a.l(newVisitor)
            }
            return newVisitor
        }
    }
}
