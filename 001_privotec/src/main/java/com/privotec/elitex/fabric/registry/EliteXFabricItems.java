/*
 * Registers a single item under the elitex:creative_icon identifier in the game's item registry
 * and keeps the registered instance for other code.
 */
package com.privotec.elitex.fabric.registry;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;

public final class EliteXFabricItems {
    private static final Identifier CREATIVE_ICON_ID = Identifier.fromNamespaceAndPath("elitex", "creative_icon");
    /**
     * Stays null until register() has run.
     */
    public static Item CREATIVE_ICON;

    private EliteXFabricItems() {
    }

    public static void register() {
        // The properties get a key built from the same identifier the entry is registered under,
        // so the two match.
        CREATIVE_ICON = Registry.register(BuiltInRegistries.ITEM, CREATIVE_ICON_ID,
                new Item(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, CREATIVE_ICON_ID))));
    }
}
