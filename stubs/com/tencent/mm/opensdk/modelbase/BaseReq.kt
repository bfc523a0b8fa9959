// Stand-in for the WeChat OpenSDK (billing); see WXAPIFactory.kt.
package com.tencent.mm.opensdk.modelbase

open class BaseReq

open class BaseResp(val errCode: Int, val errStr: String?)
