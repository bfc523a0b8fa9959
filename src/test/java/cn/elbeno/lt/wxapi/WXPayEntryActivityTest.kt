/*
 * Checks that a WXPayEntryActivity already running with no result passes a result that arrives
 * later through onNewIntent on to Dart, and then finishes.
 */
package cn.elbeno.lt.wxapi

import android.content.Intent
import android.os.Looper
import cn.elbeno.lt.Dart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WXPayEntryActivityTest {
    @Test
    fun aLaterResultThroughOnNewIntentReachesDart() {
        val dart = Dart()
        // The empty intent has no errCode, so the WeChat stub's handleIntent gives no response for
        // it.
        val entry = Robolectric.buildActivity(WXPayEntryActivity::class.java).setup()
        // The test plays WeChat and sets the payment to paid.
        entry.newIntent(Intent().putExtra("errCode", 0))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(mapOf("code" to 0, "memo" to null), dart.received.single().arguments)
        assertTrue(entry.get().isFinishing)
    }
}
