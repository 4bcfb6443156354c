// Stand-in for NeoForge's mod loading (the host's part, no more): finds the part's @Mod class and its mod-bus
// subscribers, constructs the mod, loads its configs, posts the registry event and keeps the extension points.
package net.neoforged.fml;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

import stubs.mixin.MixinAgent;

public class ModLoader {
    public final IEventBus modBus = BusBuilder.builder().build();
    public final ModContainer container;
    public final Object mod;
    public final List<Class<?>> subscribers = new ArrayList<>();

    /** Loads the mod of the META-INF/neoforge.mods.toml on the class path. */
    public ModLoader(Path gameDir) throws Exception {
        // Two parents up from the descriptor is the class-path root holding it; it must be a plain
        // directory, not a jar entry.
        Path root = Path.of(ModLoader.class.getClassLoader().getResource("META-INF/neoforge.mods.toml").toURI())
                .getParent().getParent();
        String modClass = null;
        String modId = null;
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                ClassNode node = new ClassNode();
                new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
                for (AnnotationNode annotation : Objects.requireNonNullElse(node.visibleAnnotations,
                        List.<AnnotationNode>of())) {
                    List<Object> values = Objects.requireNonNullElse(annotation.values, List.of());
                    if (annotation.desc.equals("Lnet/neoforged/fml/common/Mod;")) {
                        modClass = node.name.replace('/', '.');
                        // ASM keeps annotation values as a flat name, value list, so the entry
                        // after "value" is the mod id.
                        modId = (String) values.get(values.indexOf("value") + 1);
                    } else if (annotation.desc.equals("Lnet/neoforged/fml/common/Mod$EventBusSubscriber;")
                            && values.contains("bus")
                            && ((String[]) values.get(values.indexOf("bus") + 1))[1].equals("MOD")) {
                        // A bus left at its default is not written to the class file, hence the
                        // "bus" check; an enum value comes as descriptor, then constant name.
                        subscribers.add(Class.forName(node.name.replace('/', '.')));
                    }
                }
            }
        }
        container = new ModContainer(modId, gameDir.resolve("config"));
        subscribers.forEach(modBus::register);
        mod = Class.forName(modClass).getConstructor(IEventBus.class, ModContainer.class)
                .newInstance(modBus, container);
        for (ModConfig config : container.configs) {
            config.load();
            modBus.post(new ModConfigEvent.Loading(config));
        }
        modBus.post(new RegisterEvent());
    }

    /** Re-reads each config file that changed since it was loaded. */
    public void reloadChangedConfigs() throws Exception {
        for (ModConfig config : container.configs) {
            if (config.load()) {
                modBus.post(new ModConfigEvent.Reloading(config));
            }
        }
    }

    public static void main(String[] args) throws Exception {
        ModLoader loader = new ModLoader(Path.of(args[0]));
        System.out.println("Constructed " + loader.mod.getClass() + ", mod bus subscribers: " + loader.subscribers);
        System.out.println("Mixins applied: " + MixinAgent.audit());
        for (ModConfig config : loader.container.configs) {
            System.out.println("Config file " + config.getFullPath() + ":\n" + Files.readString(config.getFullPath()));
        }
        System.out.println("Registered items: " + BuiltInRegistries.ITEM.keySet());
        System.out.println("Config screen factory offered to the mod list: "
                + loader.container.getCustomExtension(IConfigScreenFactory.class).isPresent());
    }
}
