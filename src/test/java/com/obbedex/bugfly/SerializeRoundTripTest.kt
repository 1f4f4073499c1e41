/*
 * Round-trips the packet classes through their byte forms and drives SerializeStream and
 * DeserializeStream directly. Equality is judged by toString output. The tagged-field test covers
 * three cases: skipping fields that aren't asked for, a default for an absent optional tag, and an
 * exception for an absent required tag.
 */
package com.obbedex.bugfly

import com.obbedex.bugfly.packages.Crash
import com.obbedex.bugfly.packages.CrashList
import com.obbedex.bugfly.packages.Request
import com.obbedex.bugfly.serialize.DeserializeException
import com.obbedex.bugfly.serialize.DeserializeStream
import com.obbedex.bugfly.serialize.SerializeStream
import org.junit.Assert.assertEquals
import org.junit.Test

class SerializeRoundTripTest {

    @Test
    fun packetReadsBackAsWritten() {
        val crashes = CrashList().apply {
            random()
            // Edge values: a negative type, a time of 1 shl 40 (1099511627776) that doesn't fit in
            // an Int, a 300-character stack and a map with an empty value.
            add(Crash().apply { random(); crashType = -70000; crashTime = 1L shl 40; stack = "x".repeat(300); valueMap = mapOf("k" to "") })
        }
        // The crash list is carried as bytes inside the request, so the decode below is nested.
        val request = Request().apply { random(); cmd = 830; strategylastUpdateTime = -1; sBuffer = crashes.toByteArray() }
        val back = Request().apply { fromPacket(request.toPacket()) }
        assertEquals(request.toString(), back.toString())
        assertEquals(crashes.toString(), CrashList().apply { from(back.sBuffer) }.toString())
    }

    @Test
    fun unknownFieldsAreSkippedAndMissingRequiredOnesFail() {
        val stream = SerializeStream().apply { write("skipped", 0); write(listOf(1, 2), 1); write(510, 20) }
        // Tag 3 was never written and is not required, so read gives 0 instead of failing.
        assertEquals(0, DeserializeStream(stream.toBuffer()).read(0, 3, false))
        // Reaching tag 20 means the string at tag 0 and the list at tag 1 are skipped over.
        assertEquals(510, DeserializeStream(stream.toBuffer()).read(0, 20, true))
        try {
            DeserializeStream(stream.toBuffer()).read(0, 2, true)
            throw AssertionError("no exception")
        } catch (expected: DeserializeException) {
        }
    }
}
