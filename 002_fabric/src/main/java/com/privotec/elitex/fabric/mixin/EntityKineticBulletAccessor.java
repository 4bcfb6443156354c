/*
 * Exposes the bullet's igniteBlock field so other mixins can read whether this bullet sets blocks
 * on fire.
 */
package com.privotec.elitex.fabric.mixin;

import com.tacz.guns.entity.EntityKineticBullet;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(EntityKineticBullet.class)
public interface EntityKineticBulletAccessor {
    @Accessor(value = "igniteBlock", remap = false)
    boolean elitex$isIgniteBlock();
}
