// Stand-in for the Alipay SDK (billing): no Alipay app or gateway here, so it answers unpaid.
package com.alipay.sdk.app

import android.app.Activity

class PayTask(activity: Activity) {
    fun payV2(orderInfo: String, showLoading: Boolean): Map<String, String> =
        if (orderInfo.isBlank()) mapOf("resultStatus" to "4000", "result" to "", "memo" to "order is blank")
        else mapOf("resultStatus" to "6001", "result" to "", "memo" to "not paid")
}
