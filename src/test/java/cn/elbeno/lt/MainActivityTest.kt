/*
 * Drives MainActivity under Robolectric through Dart, which plays the Dart end of the "Elbeno"
 * channel. It records what the activity sends and calls the activity's handler directly. The
 * payment tests check the immediate reply, then flush the main looper to see the later result
 * arrive.
 */
package cn.elbeno.lt

import android.os.Looper
import cn.elbeno.lt.wxapi.WXPayEntryActivity
import com.amap.api.location.AMapLocationClient
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Starts MainActivity and plays Dart. */
class Dart : MethodChannel.Result {
    /**
     * setup() runs onCreate, where the FlutterActivity stub calls configureFlutterEngine, so the
     * activity's channel handler exists before init runs.
     */
    val activity: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val messenger = activity.flutterEngine.dartExecutor.binaryMessenger
    val received = ArrayList<MethodCall>()
    private var reply: Any? = null

    init {
        messenger.dartHandlers["Elbeno"] = { call -> received.add(call) }
    }

    fun call(method: String, arguments: Any?): Any? {
        // getValue throws if no "Elbeno" handler was registered. The returned value is the last
        // one passed to success, or null; error and notImplemented leave reply untouched, and
        // reply is never reset between calls.
        messenger.platformHandlers.getValue("Elbeno").onMethodCall(MethodCall(method, arguments), this)
        return reply
    }

    override fun success(result: Any?) { reply = result }
    override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) {}
    override fun notImplemented() {}
}

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun startBindsTheChannelAndAgreesToMapPrivacy() {
        val dart = Dart()
        // AMap refuses its clients unless both privacy flags are set.
        AMapLocationClient(dart.activity)
    }

    @Test
    fun alipayRepliesAtOnceThenSendsItsResultOnTheMainLooper() {
        val dart = Dart()
        val threads = Thread.getAllStackTraces().keys
        assertEquals("Android端发起支付宝支付", dart.call("alipay", "order=1"))
        (Thread.getAllStackTraces().keys - threads).forEach { it.join() }
        assertTrue(dart.received.isEmpty())
        // Robolectric keeps tasks posted to the main looper queued until idle(), which is why
        // nothing was received just above.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("alipayResult", dart.received.single().method)
        assertEquals("6001", (dart.received.single().arguments as Map<*, *>)["resultStatus"])
    }

    @Test
    fun wxpaySendsThePayReqAndWechatsAnswerReachesDart() {
        val dart = Dart()
        assertEquals("Android端发起微信支付", dart.call("wxpay", hashMapOf("prepayid" to "wx1")))
        // This is the intent the WeChat stub started, carrying errCode -2; building the entry
        // activity from it lets onCreate pass that code on.
        val opened = shadowOf(dart.activity).nextStartedActivity
        val entry = Robolectric.buildActivity(WXPayEntryActivity::class.java, opened).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("wxpayResult", dart.received.single().method)
        assertEquals(mapOf("code" to -2, "memo" to null), dart.received.single().arguments)
        assertTrue(entry.isFinishing)
    }
}
