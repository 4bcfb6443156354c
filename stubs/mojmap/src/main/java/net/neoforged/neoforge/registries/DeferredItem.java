// Stand-in for NeoForge's handle on an item that registers later.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;

public class DeferredItem<T extends Item> implements Supplier<T> {
    private final String id;
    private final Supplier<T> factory;
    private T item;

    DeferredItem(String id, Supplier<T> factory) {
        this.id = id;
        this.factory = factory;
    }

    void register(RegisterEvent event) {
        item = factory.get();
        event.register(id, item);
    }

    /**
     * Null before the registry event, where NeoForge's holder throws.
     */
    @Override
    public T get() {
        return item;
    }
}
