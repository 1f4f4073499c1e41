/*
 * Checks SpUtil's string and boolean preferences and how AccountSDFileUtil keeps an
 * external-storage copy of an SDK value beside them. The second test calls dealSDKInfo, SpUtil and
 * compareSPAndSD in a fixed order, and each result depends on what the earlier calls stored.
 */
package com.jalvivel.foundation.utils

import android.Manifest
import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SpUtilTest {
    /**
     * A getter, so each use reads the application Robolectric gives the current test.
     */
    private val ctx: Application get() = RuntimeEnvironment.getApplication()

    @Test
    fun valuesRoundTripAndDefaultsApplyToMissingKeys() {
        // Missing keys give back the default passed in.
        assertEquals("d", SpUtil.getStringValue(ctx, "uuid", "d"))
        assertFalse(SpUtil.getBooleanValue(ctx, "isTransferBasicData", false))
        SpUtil.setStringValue(ctx, "uuid", "u-1")
        SpUtil.setBooleanValue(ctx, "isTransferBasicData", true)
        assertEquals("u-1", SpUtil.getStringValue(ctx, "uuid", "d"))
        assertTrue(SpUtil.getBooleanValue(ctx, "isTransferBasicData", false))
    }

    @Test
    fun sdCardCopyOfSdkInfoFollowsSpAndOutlivesIt() {
        // Grants storage permissions so AccountSDFileUtil may read and write the card copy.
        shadowOf(ctx).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val sd = AccountSDFileUtil.getInstance()
        // With the key neither in preferences nor on the card, the result is empty.
        assertEquals("", sd.dealSDKInfo(ctx, "uuid"))
        SpUtil.setStringValue(ctx, "uuid", "u-1")
        assertEquals("u-1", sd.dealSDKInfo(ctx, "uuid"))    // copied to the card
        SpUtil.setStringValue(ctx, "uuid", "u-2")
        assertEquals("u-1", sd.dealSDKInfo(ctx, "uuid"))    // the card wins
        // compareSPAndSD with u-2 leaves u-2 on the card, so clearing the preference afterwards
        // still gives u-2.
        sd.compareSPAndSD(ctx, "uuid", "u-2")
        SpUtil.setStringValue(ctx, "uuid", "")
        assertEquals("u-2", sd.dealSDKInfo(ctx, "uuid"))
    }
}
