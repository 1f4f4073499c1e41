/*
 * Checks XmlToJsonComponent.toJson on the packaged sdk.xml asset and on short inline XML,
 * including malformed input.
 */
package sdk.proxy.component

import bjm.fastjson.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class XmlToJsonComponentTest {

    @Test
    fun sdkXmlReadIntoStringList() {
        val json = RuntimeEnvironment.getApplication().assets.open("sdk.xml").use { XmlToJsonComponent().toJson(it) }!!
        // Each String element becomes an object with Name and Value; associate maps them, and a
        // repeated Name would keep its last value.
        val values = json.getJSONObject("StringList").getJSONArray("String")
            .map { it as JSONObject }.associate { it.getString("Name") to it.getString("Value") }
        assertEquals("100001", values["appId"])
        assertEquals("_cn_cn", values["extraSign"])
    }

    @Test
    fun textRepeatsAndBadXml() {
        // The repeated b becomes an array: the first, having an attribute, is an object with its
        // text under content, while the second, text only, is a plain string.
        val json = XmlToJsonComponent().toJson("<a><b k=\"1\">x</b><b>y</b></a>".byteInputStream())!!
        val b = json.getJSONObject("a").getJSONArray("b")
        assertEquals("x", b.getJSONObject(0).getString("content"))
        assertEquals("y", b.getString(1))
        // The unclosed b makes the XML malformed, and toJson returns null rather than throwing.
        assertNull(XmlToJsonComponent().toJson("<a><b></a>".byteInputStream()))
    }
}
