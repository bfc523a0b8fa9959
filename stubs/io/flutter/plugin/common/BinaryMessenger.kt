// Stand-in for Flutter's messenger. No Dart runs here: by channel name it holds the platform's
// handlers, which the Dart side calls, and the Dart side's, which return its reply. No codec.
package io.flutter.plugin.common

class BinaryMessenger {
    val platformHandlers = HashMap<String, MethodChannel.MethodCallHandler>()
    val dartHandlers = HashMap<String, (MethodCall) -> Any?>()
}
