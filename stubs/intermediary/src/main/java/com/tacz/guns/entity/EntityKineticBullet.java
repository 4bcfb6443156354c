// Stand-in for the gun mod's bullet entity, with its private ignite flag.
package com.tacz.guns.entity;

import net.minecraft.class_1297;
import net.minecraft.class_1937;

public class EntityKineticBullet extends class_1297 {
    private final boolean igniteBlock;

    public EntityKineticBullet(class_1937 world, boolean igniteBlock) {
        super(world);
        this.igniteBlock = igniteBlock;
    }
}
