// Stand-in for Flutter's MethodChannel: it goes through BinaryMessenger.
package io.flutter.plugin.common

class MethodChannel(private val messenger: BinaryMessenger, private val name: String) {

    interface Result {
        fun success(result: Any?)
        fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?)
        fun notImplemented()
    }

    fun interface MethodCallHandler {
        fun onMethodCall(call: MethodCall, result: Result)
    }

    fun setMethodCallHandler(handler: MethodCallHandler) {
        messenger.platformHandlers[name] = handler
    }

    /**
     * Runs the Dart handler at once, with no codec; Flutter sends the call asynchronously and
     * replies later.
     */
    fun invokeMethod(method: String, arguments: Any?, callback: Result? = null) {
        val dart = messenger.dartHandlers[name]
        if (dart == null) {
            callback?.notImplemented()
            return
        }
        val reply = dart(MethodCall(method, arguments))
        callback?.success(reply)
    }
}
