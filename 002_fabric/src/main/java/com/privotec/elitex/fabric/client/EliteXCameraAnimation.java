/*
 * At client start, registers a lowest-priority camera listener that copies each event's roll into
 * a shared field read through getRoll; if registration throws, a warning is logged and roll stays
 * zero.
 */
package com.privotec.elitex.fabric.client;

import cn.sh1rocu.simplebedrockmodel.api.event.ViewportEvent;

import net.fabricmc.api.ClientModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** TaCZ 相机回调不可用时，相机摇摆默认为 no-op，不会 ClassNotFound 整个 mod。 */
public final class EliteXCameraAnimation implements ClientModInitializer {
    private static final Logger LOGGER = LoggerFactory.getLogger("elitex");
    /**
     * Volatile, so readers on other threads see the latest value the listener wrote.
     */
    private static volatile float roll;

    @Override
    public void onInitializeClient() {
        // Throwable rather than Exception is caught, so linkage errors from the event API are
        // handled too.
        try {
            ViewportEvent.CAMERA.register(ViewportEvent.LOWEST,
                    event -> roll = event.getRoll());
        } catch (Throwable throwable) {
            LOGGER.warn("TaCZ camera roll hook unavailable, camera roll animations stay disabled", throwable);
        }
    }

    public static float getRoll() {
        return roll;
    }
}
