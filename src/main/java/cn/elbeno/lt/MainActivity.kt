/*
 * Hosts the Flutter UI, attaches the payment plugin to this engine's messenger, then records map
 * SDK privacy consent.
 */
package cn.elbeno.lt

import com.amap.api.maps.MapsInitializer
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine

class MainActivity : FlutterActivity() {
    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        // Runs each time an engine is configured, rebinding the singleton to this activity.
        FlutterNativePlugin.instance.setup(this,flutterEngine.dartExecutor.binaryMessenger)

        // 地图SDK隐私合规
        MapsInitializer.updatePrivacyShow(this, true, true)
        MapsInitializer.updatePrivacyAgree(this, true)
    }
}
