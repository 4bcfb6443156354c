/*
 * Forwards NeoForge config load and reload events to EliteXConfig.onConfigLoaded, so the initial
 * load and later reloads run through one handler.
 */
package com.privotec.elitex.config;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.config.ModConfigEvent;

/**
 * Registered on the mod bus, where ModConfigEvent is posted; subscribing on the game bus would
 * never deliver these events.
 */
@Mod.EventBusSubscriber(modid = "elitex", bus = Mod.EventBusSubscriber.Bus.MOD)
@SuppressWarnings("removal")
public final class EliteXConfigEvents {
    private EliteXConfigEvents() {
    }

    @SubscribeEvent
    public static void onConfigLoading(ModConfigEvent.Loading event) {
        EliteXConfig.onConfigLoaded(event.getConfig());
    }

    @SubscribeEvent
    public static void onConfigReloading(ModConfigEvent.Reloading event) {
        EliteXConfig.onConfigLoaded(event.getConfig());
    }
}
