/*
 * When Fabric runs the main entry point, registers the mod's common config spec under the id
 * elitex through the NeoForge config API port; nothing else is set up here.
 */
package com.privotec.elitex.fabric;

import com.privotec.elitex.fabric.config.EliteXConfig;

import fuzs.forgeconfigapiport.fabric.api.neoforge.v4.NeoForgeConfigRegistry;

import net.fabricmc.api.ModInitializer;
import net.neoforged.fml.config.ModConfig;

/** The mod's "main" entry point, called by Fabric. */
public final class EliteXFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        NeoForgeConfigRegistry.INSTANCE.register("elitex", ModConfig.Type.COMMON, EliteXConfig.SPEC);
    }
}
