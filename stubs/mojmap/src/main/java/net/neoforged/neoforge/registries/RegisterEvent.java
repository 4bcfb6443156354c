// Stand-in for NeoForge's registry event, for the item registry.
package net.neoforged.neoforge.registries;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.Event;

public class RegisterEvent extends Event {
    public void register(String id, Item item) {
        BuiltInRegistries.ITEM.put(id, item);
    }
}
