// Stand-in for NeoForge's deferred register: entries are made on the registry event.
package net.neoforged.neoforge.registries;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;

public final class DeferredRegister {
    private DeferredRegister() {
    }

    public static Items createItems(String namespace) {
        return new Items(namespace);
    }

    public static class Items {
        private final String namespace;
        private final List<DeferredItem<?>> entries = new ArrayList<>();

        private Items(String namespace) {
            this.namespace = namespace;
        }

        public DeferredItem<Item> registerSimpleItem(String name) {
            DeferredItem<Item> entry = new DeferredItem<>(namespace + ":" + name, Item::new);
            entries.add(entry);
            return entry;
        }

        /**
         * Unlike NeoForge, adds entries on any RegisterEvent without matching a registry, and
         * allows repeat calls.
         */
        public void register(IEventBus modBus) {
            modBus.addListener(RegisterEvent.class, event -> entries.forEach(entry -> entry.register(event)));
        }
    }
}
