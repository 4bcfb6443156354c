// Stand-in for the gun mod's bullet entity, with its private ignite flag.
package com.tacz.guns.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class EntityKineticBullet extends Entity {
    private final boolean igniteBlock;

    public EntityKineticBullet(Level level, boolean igniteBlock) {
        super(level);
        this.igniteBlock = igniteBlock;
    }
}
