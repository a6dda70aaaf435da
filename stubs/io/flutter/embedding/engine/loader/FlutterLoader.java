// Stand-in for the Flutter embedding (io.flutter.embedding.engine.loader.FlutterLoader): where the Dart bundle of the
// app would be; nothing is loaded.
package io.flutter.embedding.engine.loader;

public class FlutterLoader {
    public String findAppBundlePath() {
        return "flutter_assets";
    }
}
