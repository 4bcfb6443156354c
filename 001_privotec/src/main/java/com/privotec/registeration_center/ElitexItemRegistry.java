/*
 * Holds a deferred item register for the "elitex" namespace and queues one plain item,
 * creative_icon, through it for later registration.
 */
package com.privotec.registeration_center;

import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ElitexItemRegistry {
    // 创造物品
    public static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems("elitex");
    // 注册
    public static final DeferredItem<Item> CREATIVE_ICON =
            ITEMS.registerSimpleItem("creative_icon");
}
