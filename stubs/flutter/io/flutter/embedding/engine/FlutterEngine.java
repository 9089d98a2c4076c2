/*
 * Stand-in for the Flutter engine: it holds only the Dart executor whose messenger carries
 * method-channel calls between the Dart side and the Android side.
 */
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();

    /**
     * The context is ignored here, whereas Flutter's engine uses it to load and start the native
     * engine.
     */
    public FlutterEngine(Context context) {
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }
}
