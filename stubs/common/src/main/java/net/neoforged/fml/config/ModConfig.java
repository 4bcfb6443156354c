// Stand-in for NeoForge's mod config: one spec bound to <config dir>/<mod id>-<type>.toml.
package net.neoforged.fml.config;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

import net.neoforged.neoforge.common.ModConfigSpec;

public class ModConfig {
    public enum Type { COMMON }

    private final ModConfigSpec spec;
    private final Path file;
    private String loadedText;

    public ModConfig(Type type, ModConfigSpec spec, String modId, Path configDir) {
        this.spec = spec;
        this.file = configDir.resolve(modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml");
    }

    public ModConfigSpec getSpec() {
        return spec;
    }

    public Path getFullPath() {
        return file;
    }

    /** Loads the file unless it is unchanged; answers whether it loaded. */
    public boolean load() throws IOException {
        if (Files.exists(file) && Files.readString(file).equals(loadedText)) {
            return false;
        }
        spec.load(file);
        loadedText = Files.readString(file);
        return true;
    }
}
