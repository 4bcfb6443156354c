/*
 * Wires the mod into NeoForge when it is constructed: it registers the item register on the mod
 * event bus, binds the common config spec, and offers a config screen to the mod list.
 */
package com.privotec.elitex;

import com.privotec.elitex.client.EliteXConfigScreen;
import com.privotec.elitex.config.EliteXConfig;
import com.privotec.registeration_center.ElitexItemRegistry;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

/** The mod's entry point, constructed by NeoForge. */
@Mod("elitex")
public final class EliteX {
    public EliteX(IEventBus modEventBus, ModContainer modContainer) {
        ElitexItemRegistry.ITEMS.register(modEventBus);
        modContainer.registerConfig(ModConfig.Type.COMMON, EliteXConfig.SPEC);
        // The factory ignores the container and builds a new screen on each call, with the calling
        // screen as the parent to go back to.
        modContainer.registerExtensionPoint(IConfigScreenFactory.class,
                (container, parent) -> new EliteXConfigScreen(parent));
    }
}
