/*
 * Reports the total, available and used size of either the external storage directory or the
 * system root directory, in whole megabytes, read through Android's StatFs. Each public method
 * asks getStats for a fresh StatFs, multiplies a block count by the block size as a BigInteger so
 * the byte product cannot overflow a Long, and integer-divides by one mebibyte. Any exception is
 * printed and turned into a fixed fallback of 100000.
 */
package sdk.proxy.component

import android.os.Environment
import android.os.StatFs

import java.math.BigInteger

import sdk.proxy.protocol.DiskToolProtocol

class DiskToolComponent : DiskToolProtocol {

    // 一兆
    private val MEGA_BYTE = BigInteger.valueOf((1024L * 1024).toLong())

    override fun totalSpace(external: Boolean): Int {
        try {
            val stats = getStats(external)

            val blockCountLong = stats.blockCountLong
            val blockSizeLong = stats.blockSizeLong
            // Integer division truncates: 1,000,000 blocks of 4096 bytes is 4,096,000,000 bytes,
            // which divides to 3906.25 and yields 3906.
            val totalSpace = BigInteger.valueOf(blockCountLong).multiply(BigInteger.valueOf(blockSizeLong))
                .divide(MEGA_BYTE)

            return totalSpace.toInt()

        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached only after an exception, so callers cannot tell a failed read from a real
        // reading of 100000 MB.
        return 100000
    }

    override fun availableSpace(external: Boolean): Int {
        try {
            val stats = getStats(external)

            val blockCountLong = stats.availableBlocksLong
            val blockSizeLong = stats.blockSizeLong
            val totalSpace = BigInteger.valueOf(blockCountLong).multiply(BigInteger.valueOf(blockSizeLong))
                .divide(MEGA_BYTE)

            return totalSpace.toInt()

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 100000
    }

    override fun busySpace(external: Boolean): Int {
        try {
            val stats = getStats(external)

            val totalSpace2 = BigInteger.valueOf(stats.blockCountLong.toLong())
                .multiply(BigInteger.valueOf(stats.blockSizeLong.toLong()))

            val availableSpace2 = BigInteger.valueOf(stats.freeBlocksLong.toLong())
                .multiply(BigInteger.valueOf(stats.blockSizeLong.toLong()))

            // Used space subtracts free blocks rather than the available blocks that
            // availableSpace reports, so used plus available can come out smaller than total.
            val busySpace2 = totalSpace2.subtract(availableSpace2)
                .divide(MEGA_BYTE)


            return busySpace2.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 100000
    }

    /**
     * The flag picks the mount point: true reads the primary external storage, false reads the
     * system root directory.
     */
    private fun getStats(external: Boolean): StatFs {
        return if (external) {
            StatFs(Environment.getExternalStorageDirectory().absolutePath)
        } else StatFs(Environment.getRootDirectory().absolutePath)
    }
}
