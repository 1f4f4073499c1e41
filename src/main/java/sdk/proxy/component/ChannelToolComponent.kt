package sdk.proxy.component

import bjm.fastjson.JSON
import bjm.fastjson.JSONObject
import com.dratetor.router.component.ServiceComponent
import com.dratetor.router.internal.Debugger
import java.io.File
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder
import sdk.proxy.protocol.ChannelToolProtocol

/**
 * Channel values ("channel", "adCode", "gdtCode", "cOfficial", "cloud", "plugins"...) that the
 * channel packer wrote as one JSON object into the APK Signing Block of the installed package
 * (pair id 0x71777777). Read once; with no such block every key is null.
 */
class ChannelToolComponent : ServiceComponent(), ChannelToolProtocol {

    private val channelInfo: JSONObject? by lazy {
        try {
            context.applicationInfo.sourceDir?.let { readChannelInfo(File(it)) }
        } catch (e: Exception) {
            Debugger.info("no channel info: ${e.message}")
            null
        }
    }

    override fun get(key: String): String? = channelInfo?.getString(key)

    private fun readChannelInfo(apk: File): JSONObject? {
        if (!apk.isFile) return null
        RandomAccessFile(apk, "r").use { file ->
            // End of central directory: signature 0x06054b50, central directory offset at +16.
            val tailSize = minOf(file.length(), 22L + 0xFFFF).toInt()
            val tail = ByteArray(tailSize)
            file.seek(file.length() - tailSize)
            file.readFully(tail)
            val buf = ByteBuffer.wrap(tail).order(ByteOrder.LITTLE_ENDIAN)
            val eocd = (tailSize - 22 downTo 0).firstOrNull { buf.getInt(it) == 0x06054b50 } ?: return null
            val cdOffset = buf.getInt(eocd + 16).toLong() and 0xFFFFFFFFL
            if (cdOffset < 32) return null
            // The block ends with its size (8 bytes) and the magic "APK Sig Block 42" (16 bytes).
            val footer = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN)
            file.seek(cdOffset - 24)
            file.readFully(footer.array())
            if (String(footer.array(), 8, 16, Charsets.US_ASCII) != "APK Sig Block 42") return null
            val blockSize = footer.getLong(0)
            val start = cdOffset - blockSize - 8
            if (blockSize < 24 || start < 0) return null
            val pairs = ByteBuffer.allocate((blockSize - 24).toInt()).order(ByteOrder.LITTLE_ENDIAN)
            file.seek(start + 8)
            file.readFully(pairs.array())
            // Pairs: 8-byte length, then a 4-byte id and length - 4 bytes of value.
            while (pairs.remaining() >= 12) {
                val length = pairs.long.toInt()
                val id = pairs.int
                val value = ByteArray(length - 4)
                pairs.get(value)
                if (id == CHANNEL_BLOCK_ID) return JSON.parseObject(String(value, Charsets.UTF_8))
            }
        }
        return null
    }

    companion object {
        private const val CHANNEL_BLOCK_ID = 0x71777777
    }
}
