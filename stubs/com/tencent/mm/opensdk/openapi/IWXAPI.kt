// Stand-in for the WeChat OpenSDK (billing); see WXAPIFactory.kt.
package com.tencent.mm.opensdk.openapi

import android.content.Intent
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp

/**
 * The OpenSDK's IWXAPI also has methods such as isWXAppInstalled, but this stub declares only
 * these three.
 */
interface IWXAPI {
    fun registerApp(appId: String): Boolean
    fun sendReq(req: BaseReq): Boolean
    fun handleIntent(intent: Intent, handler: IWXAPIEventHandler): Boolean
}

interface IWXAPIEventHandler {
    fun onReq(req: BaseReq?)
    fun onResp(baseResp: BaseResp)
}
