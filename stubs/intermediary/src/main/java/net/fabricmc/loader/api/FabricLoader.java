// Stand-in for Fabric's loader (the host's part, no more): reads each fabric.mod.json on the class path, creates
// its entry points, then calls the "main" and the "client" ones.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

import stubs.mixin.MixinAgent;

/**
 * Reads the "entrypoints" object of each fabric.mod.json on the system class path and builds each
 * listed class through its public no-argument constructor. It then runs every main entry point
 * before any client one. Unlike Fabric, getInstance is null until boot runs, and an entry written
 * as an object with an adapter makes getAsString throw.
 */
public final class FabricLoader {
    private static FabricLoader instance;

    private final Path gameDir;
    private final Map<String, List<Object>> entrypoints = new LinkedHashMap<>();

    private FabricLoader(Path gameDir) {
        this.gameDir = gameDir;
    }

    public static FabricLoader getInstance() {
        return instance;
    }

    public Path getConfigDir() {
        return gameDir.resolve("config");
    }

    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        return entrypoints.getOrDefault(key, List.of()).stream().map(type::cast).toList();
    }

    /** Loads the mods on the class path in the given game folder. */
    public static FabricLoader boot(Path gameDir) throws Exception {
        instance = new FabricLoader(gameDir);
        for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream())) {
                JsonObject points = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
                for (String key : points.keySet()) {
                    for (JsonElement name : points.getAsJsonArray(key)) {
                        instance.entrypoints.computeIfAbsent(key, k -> new ArrayList<>())
                                .add(Class.forName(name.getAsString()).getConstructor().newInstance());
                    }
                }
            }
        }
        instance.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        instance.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        return instance;
    }

    public static void main(String[] args) throws Exception {
        FabricLoader loader = boot(Path.of(args[0]));
        loader.entrypoints.forEach((key, points) -> System.out.println("Entry points " + key + ": " + points));
        System.out.println("Called the main and the client entry points");
        System.out.println("Mixins applied: " + MixinAgent.audit());
        try (var files = Files.list(loader.getConfigDir())) {
            for (Path file : (Iterable<Path>) files::iterator) {
                System.out.println("Config file " + file + ":\n" + Files.readString(file));
            }
        }
        for (ModMenuApi api : loader.getEntrypoints("modmenu", ModMenuApi.class)) {
            System.out.println("Mod Menu config screen factory: " + api.getModConfigScreenFactory());
        }
    }
}
