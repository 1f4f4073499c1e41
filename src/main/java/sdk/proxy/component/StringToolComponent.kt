/*
 * Stateless string helpers: an emptiness test that also treats the text "null" as empty, MD5
 * hashing rendered as lowercase hex through bytesToHex, conversion between streams and strings,
 * and hex encoding of bytes.
 */
package sdk.proxy.component

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.security.MessageDigest
import sdk.proxy.protocol.StringToolProtocol

class StringToolComponent:StringToolProtocol {
    /**
     * Null, "", "null" and "NULL" all count as empty, but " " does not.
     */
    override fun isEmpty(str: CharSequence?): Boolean = str?.isEmpty() != false || "null" == str.toString().lowercase()

    override fun MD5(value: String): String {
        // bytesToHex returns uppercase, so the digest is lowercased afterwards. On any failure the
        // result is the empty string.
        return try {
            val md = MessageDigest.getInstance("MD5")
            val result = md.digest(value.toByteArray())
            bytesToHex(result)

        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }.lowercase()
    }

    override fun toUpperCaseFirstOne(s: String): String =
        if (s.isEmpty()) s else Character.toUpperCase(s[0]).toString() + s.substring(1).lowercase()

    override fun convertStreamToString(inputStream: InputStream): String {
        return try {
            inputStream.use { `is` ->
                // collect all bytes first so multi-byte characters are decoded as a whole
                val out = ByteArrayOutputStream()
                val buf = ByteArray(1024)
                var off: Int
                while ((`is`.read(buf).also { off = it }) >= 0) {
                    out.write(buf, 0, off)
                }
                String(out.toByteArray())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    override fun convertStringToStream(str: String): InputStream? {
        return try {
            ByteArrayInputStream(str.toByteArray())
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun bytesToHex(bytes: ByteArray): String {
        val sb = java.lang.StringBuilder()
        for (i in bytes.indices) {
            // Bytes are signed, so -1 becomes 255 and is written "ff". Values below 16 get a
            // leading zero, so 10 becomes "0a", keeping two hex digits per byte.
            var temp = bytes[i].toInt()
            if (temp < 0) {
                temp += 256
            }
            if (temp < 16) {
                sb.append("0")
            }
            sb.append(Integer.toHexString(temp))
        }
        return sb.toString().uppercase()
    }

}
