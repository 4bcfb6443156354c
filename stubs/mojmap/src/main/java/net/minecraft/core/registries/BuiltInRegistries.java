// Stand-in for the game's registries: the item registry, by "namespace:path" id.
package net.minecraft.core.registries;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.item.Item;

public final class BuiltInRegistries {
    public static final Map<String, Item> ITEM = new ConcurrentHashMap<>();

    private BuiltInRegistries() {
    }
}
