/*
 * Covers the registration machinery. It checks the generated table that registers the universal
 * component's events, and the ordering and title lookup of components by priority. It also checks
 * field autowiring of a registered protocol and the ProxyPool defaults for filtering and running a
 * component call. Registration state lives in shared pools, so each test checks only the entries
 * it adds.
 */
package com.dratetor.router.process

import android.app.Application
import com.dratetor.router.component.BaseComponent
import com.dratetor.router.component.UniversalComponent
import com.dratetor.router.extra.gen.component.initUniversalComponent
import com.dratetor.router.extra.gen.component.universalComponent
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.pool.EventMethodPool
import com.dratetor.router.pool.ProxyPool
import com.dratetor.router.protocol.function.NktProtocol
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A protocol implementation with no behaviour. Registering it makes it the component that
 * autowiring finds for NktProtocol.
 */
class Reporter : NktProtocol {
    override fun sendErrorMessage(message: String) {}
    override fun sendGameEventInfo(info: String) {}
    override fun sendGameCallbackInfo(info: String) {}
}

class Low
class High

/**
 * The private field has no setter, so only injection by field name can fill it.
 */
class Injected {
    private var nkt: NktProtocol? = null
    fun nkt() = nkt
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RegistrationTest {

    @Test
    fun mediatorTableRegistersEachEntryUnderItsKeyIgnoringCase() {
        initUniversalComponent()
        val pool = EventMethodPool.getInstance()
        // The lookup key is upper case, yet it finds doCheckPermissions, so event keys match
        // regardless of case.
        val check = pool.getEvents("DOCHECKPERMISSIONS")!!.single()
        assertEquals("doCheckPermissions", check.method.name)
        assertEquals("com.dratetor.router.utils.Params", check.paramsType)
        assertEquals("params", check.paramsName)
        // Event keys need not equal method names: hasSelfPermissions runs gameHasSelfPermissions.
        assertEquals("gameHasSelfPermissions", pool.getEvents("hasSelfPermissions")!!.single().method.name)
        assertEquals(0, pool.getEvents("doCheckRequisitePermissions")!!.single().method.parameterCount)
        assertEquals("setLanguage", pool.getEvents("event_setLanguage")!!.single().method.name)
        assertSame(universalComponent, ComponentPool.getInstance().getComponentByTitle(check.title))
        assertEquals("通用处理", (ComponentPool.getInstance().getComponent(UniversalComponent::class.java.canonicalName!!) as BaseComponent<*>).desc)
    }

    @Test
    fun componentsAreOrderedByPriorityAndFoundByEachTitleOrProtocol() {
        val low = Low()
        val high = High()
        // The first title string holds two comma-separated titles, and each one becomes a lookup
        // key.
        low.initComponent(5, "low_title,low_alias")
        // Registering the same object again with another title leaves one entry in the list, as
        // the count below checks.
        low.initComponent(5, "again")
        high.initComponent(50)
        val all = ComponentPool.getInstance().allComponents.map { it.obj }
        // Priority 50 sorts ahead of priority 5.
        assertTrue(all.indexOf(high) < all.indexOf(low))
        assertEquals(1, all.count { it === low })
        // The alias from the first registration still resolves after the second.
        assertSame(low, ComponentPool.getInstance().getComponentByTitle("low_alias")!!.obj)
        assertSame(high, ComponentPool.getInstance().getComponent(High::class.java.canonicalName!!))
    }

    @Test
    fun autowiringInjectsTheRegisteredProtocolByPositionOrClassName() {
        val reporter = Reporter()
        reporter.initComponent(0)
        val direct = Injected()
        "nkt".initAutowired(direct, NktProtocol::class.java.canonicalName!!)
        assertSame(reporter, direct.nkt())

        // Records a rule for the class, keyed by field name and the protocol's simple name. The
        // rule is applied when a later instance calls inject().
        initAutowired("nkt", Injected::class.java.canonicalName!!, "NktProtocol")
        val later = Injected()
        later.inject()
        assertSame(reporter, later.nkt())
    }

    @Test
    fun defaultGlobalFilterKeepsComponentsAndDefaultFlowMapRunsTheCall() = runBlocking {
        val component = BaseComponent(Low())
        var ran = false
        assertTrue(ProxyPool.instance.globalFilter(component))
        // The default flow map runs the given block, so ran flips to true.
        ProxyPool.instance.defaultComponentFlowMap(component) { ran = true }
        assertTrue(ran)
    }
}
