/*
 * Bridges Flutter payment requests to the native Alipay and WeChat Pay SDKs and sends their
 * outcomes back over the same channel. setup must run before anything else: it stores the
 * activity, creates the channel, installs this object as its handler and registers with WeChat,
 * and the later calls read those lateinit fields and api. An Alipay payment runs on a worker
 * thread and hands its result map to mHandler, which forwards it as alipayResult. WeChat outcomes
 * arrive through a separate activity and are pushed to Flutter through invokeMethod.
 */
package cn.elbeno.lt

import android.app.Activity
import android.os.Handler
import android.os.Message
import com.alipay.sdk.app.PayTask
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * Process-wide singleton that routes the "Elbeno" channel to the Alipay and WeChat Pay SDKs.
 */
class FlutterNativePlugin : MethodChannel.MethodCallHandler {

    companion object {
        @JvmStatic
        val instance: FlutterNativePlugin by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            FlutterNativePlugin()
        }
    }


    private lateinit var activity: Activity
    private lateinit var channel: MethodChannel

    private val ALIPAY_FLAG = 1

    /**
     * Handler() binds to the looper of the thread that constructs the plugin, so Alipay results
     * sent from the worker thread reach the channel on that thread.
     */
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == ALIPAY_FLAG) {
                channel.invokeMethod("alipayResult", msg.obj)
            }
        }
    }

    var api: IWXAPI? = null;


    fun setup(activity: Activity, messenger: BinaryMessenger) {
        this.activity = activity
        channel = MethodChannel(messenger, "Elbeno")
        channel.setMethodCallHandler(this)
        registerWechat()
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "alipay" -> {
                // The Alipay argument must be a String and the WeChat argument a map, or the cast
                // throws. The reply only confirms that the payment was launched; the outcome
                // arrives later as alipayResult or wxpayResult.
                alipay(call.arguments as String)
                result.success("Android端发起支付宝支付");
            }
            "wxpay" -> {
                wxpay(call.arguments as HashMap<String, String>)
                result.success("Android端发起微信支付");
            }
            else -> {
                System.out.print("未处理method")
            }
        }
    }

    fun invokeMethod(method: String, arguments: Any) {
        // A new handler on the caller's looper defers the channel call until after this method
        // returns; Flutter's reply is only printed.
        val handler = object : Handler() {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                channel.invokeMethod(method, arguments, object : MethodChannel.Result {
                    override fun success(result: Any?) {
                        System.out.print("Android端收到Flutter回调：" + result)
                    }

                    override fun error(
                        errorCode: String?,
                        errorMessage: String?,
                        errorDetails: Any?
                    ) {
                    }

                    override fun notImplemented() {
                    }
                })
            }
        }
        handler.sendEmptyMessage(0)

    }

    private fun alipay(orderInfo: String) {
        // 创建一个新的线程发送支付请求
        Thread(object : Runnable {
            override fun run() {
                val alipay = PayTask(activity)
                // payV2 blocks until the Alipay flow ends, so it must stay off the calling thread.
                val result: Map<String, String> = alipay.payV2(orderInfo, false)

                val msg = Message()
                msg.what = ALIPAY_FLAG
                msg.obj = result
                mHandler.sendMessage(msg)
            }
        }).start()
    }

    private fun registerWechat() {
        api = WXAPIFactory.createWXAPI(activity, Constants.WXAppId, true);
        api!!.registerApp(Constants.WXAppId)
    }


    /**
     * Copies the lowercase keys sent by Flutter into a PayReq, and a missing key leaves its field
     * null. api!! throws unless setup has already registered WeChat.
     */
    private fun wxpay(orderInfo: Map<String, String>) {
        val request = PayReq();
        request.appId = orderInfo.get("appid");
        request.partnerId = orderInfo.get("partnerid");
        request.prepayId = orderInfo.get("prepayid");
        request.nonceStr = orderInfo.get("noncestr");
        request.timeStamp = orderInfo.get("timestamp");
        request.packageValue = orderInfo.get("package");
        request.sign = orderInfo.get("sign");
        api!!.sendReq(request);
    }
}
