/*
 * Parses "yyyy-MM-dd HH:mm:ss" text in the default time zone into epoch milliseconds as a string,
 * returning "" when parsing fails.
 */
package sdk.proxy.component

import java.text.SimpleDateFormat
import sdk.proxy.protocol.TimeToolProtocol

class TimeToolComponent:TimeToolProtocol {
    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own instance.
     */
    val format: ThreadLocal<SimpleDateFormat> = object : ThreadLocal<SimpleDateFormat>() {
        override fun initialValue(): SimpleDateFormat {
            return SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        }
    }

    override fun getTime(timeString: String): String {
        return try {
            val date = format.get()!!.parse(timeString)
            date?.time.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
