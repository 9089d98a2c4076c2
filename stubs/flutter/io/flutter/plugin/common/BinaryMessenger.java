/*
 * Stand-in for the Flutter binary messenger. Instead of encoded messages it keeps each channel's
 * method-call handler, and invokeMethod delivers a call to it as the Dart side would. A reply is
 * copied when it is sent, as the real codec encodes it at once, and handed to the given result.
 */
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A class here, whereas Flutter's BinaryMessenger is an interface that carries encoded byte
 * messages; invokeMethod exists only in this stub.
 */
public class BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        handlers.put(channel, handler);
    }

    public void invokeMethod(String channel, MethodCall call, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            result.notImplemented();
        } else {
            handler.onMethodCall(call, new MethodChannel.Result() {
                @Override
                public void success(Object reply) {
                    // Only a top-level Map is copied, and shallowly, while the real codec encodes
                    // the whole reply.
                    result.success(reply instanceof Map ? new LinkedHashMap<>((Map<?, ?>) reply) : reply);
                }

                @Override
                public void error(String errorCode, String errorMessage, Object errorDetails) {
                    result.error(errorCode, errorMessage, errorDetails);
                }

                @Override
                public void notImplemented() {
                    result.notImplemented();
                }
            });
        }
    }
}
