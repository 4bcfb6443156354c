// Stand-in for the config-port library's registry of NeoForge configs: loads each one from the config folder.
package fuzs.forgeconfigapiport.fabric.api.neoforge.v4;

import java.io.IOException;
import java.io.UncheckedIOException;

import net.fabricmc.loader.api.FabricLoader;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public interface NeoForgeConfigRegistry {
    NeoForgeConfigRegistry INSTANCE = (modId, type, spec) -> {
        ModConfig config = new ModConfig(type, spec, modId, FabricLoader.getInstance().getConfigDir());
        try {
            config.load();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return config;
    };

    ModConfig register(String modId, ModConfig.Type type, ModConfigSpec spec);
}
