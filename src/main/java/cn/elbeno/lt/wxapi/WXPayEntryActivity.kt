/*
 * Receives WeChat Pay's callback intent, forwards the result to Flutter as wxpayResult and then
 * closes itself. Both onCreate and onNewIntent pass the delivered intent to handleIntent, which
 * dispatches to onResp.
 */
package cn.elbeno.lt.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import cn.elbeno.lt.Constants
import cn.elbeno.lt.FlutterNativePlugin
import cn.elbeno.lt.R
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    private var api: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wx_pay_entry)

        api = WXAPIFactory.createWXAPI(this, Constants.WXAppId)
        api!!.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Keeps getIntent in step with the latest delivery.
        setIntent(intent)
        api!!.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
        TODO("Not yet implemented")
    }

    override fun onResp(baseResp: BaseResp) {
        // The response's errCode and errStr are sent to Flutter under the keys code and memo.
        val map = mapOf("code" to baseResp.errCode, "memo" to baseResp.errStr)
        FlutterNativePlugin.instance.invokeMethod("wxpayResult", map)
        finish()
    }
}
