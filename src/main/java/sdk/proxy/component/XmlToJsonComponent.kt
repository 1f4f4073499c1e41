package sdk.proxy.component

import android.util.Xml
import bjm.fastjson.JSONArray
import bjm.fastjson.JSONObject
import com.dratetor.router.internal.Debugger
import java.io.InputStream
import org.xmlpull.v1.XmlPullParser

/**
 * Turns an XML document into JSON: {"root": {...}}. An element becomes an object of its
 * attributes and children, its text going under "content"; an element with neither attributes
 * nor children becomes its text. Children of one name that repeat become an array, e.g.
 * <StringList><String Name="a" Value="1"/><String Name="b" Value="2"/></StringList> gives
 * {"StringList":{"String":[{"Name":"a","Value":"1"},{"Name":"b","Value":"2"}]}}.
 */
class XmlToJsonComponent {

    /**
     * Null when the stream is not well-formed XML.
     */
    fun toJson(inputStream: InputStream): JSONObject? {
        return try {
            val parser = Xml.newPullParser()
            parser.setInput(inputStream, "UTF-8")
            val result = JSONObject(true)
            while (parser.next() != XmlPullParser.START_TAG) {
                if (parser.eventType == XmlPullParser.END_DOCUMENT) return result
            }
            put(result, parser.name, readElement(parser))
            result
        } catch (e: Exception) {
            Debugger.error("xml to json failed: ${e.message}")
            null
        }
    }

    /** Reads from a START_TAG to its END_TAG. */
    private fun readElement(parser: XmlPullParser): Any {
        val obj = JSONObject(true)
        for (i in 0 until parser.attributeCount) {
            obj[parser.getAttributeName(i)] = parser.getAttributeValue(i)
        }
        val text = StringBuilder()
        while (parser.next() != XmlPullParser.END_TAG) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> put(obj, parser.name, readElement(parser))
                XmlPullParser.TEXT -> text.append(parser.text)
            }
        }
        val content = text.toString().trim()
        if (obj.isEmpty()) return content
        if (content.isNotEmpty()) obj["content"] = content
        return obj
    }

    private fun put(obj: JSONObject, name: String, value: Any) {
        when (val old = obj[name]) {
            null -> obj[name] = value
            is JSONArray -> old.add(value)
            else -> obj[name] = JSONArray().apply { add(old); add(value) }
        }
    }
}
