// Stand-in for the WeChat OpenSDK (billing): no WeChat app here, so it answers unpaid. A sent
// PayReq opens <packageName>.wxapi.WXPayEntryActivity with errCode -2, as when the user cancels.
package com.tencent.mm.opensdk.openapi

import android.content.Context
import android.content.Intent
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq

object WXAPIFactory {
    fun createWXAPI(context: Context, appId: String, checkSignature: Boolean = false) = object : IWXAPI {
        override fun registerApp(appId: String) = true

        override fun sendReq(req: BaseReq): Boolean {
            if (req !is PayReq || req.prepayId == null) return false
            val entry = Intent().setClassName(context, context.packageName + ".wxapi.WXPayEntryActivity")
            context.startActivity(entry.putExtra("errCode", -2).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            return true
        }

        override fun handleIntent(intent: Intent, handler: IWXAPIEventHandler): Boolean {
            if (!intent.hasExtra("errCode")) return false
            handler.onResp(BaseResp(intent.getIntExtra("errCode", 0), null))
            return true
        }
    }
}
