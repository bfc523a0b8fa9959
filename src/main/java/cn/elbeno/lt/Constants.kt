/*
 * Holds the WeChat app id used by the plugin and the payment-result activity.
 */
package cn.elbeno.lt

class Constants {
    companion object{
        const val WXAppId = "YOUR_WECHAT_APP_ID"
    }
}
