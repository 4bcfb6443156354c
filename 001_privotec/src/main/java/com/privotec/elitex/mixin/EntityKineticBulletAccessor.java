/*
 * Exposes a bullet's private igniteBlock flag so ExplodeUtilMixin can tell whether an exploding
 * bullet may start fires.
 */
package com.privotec.elitex.mixin;

import com.tacz.guns.entity.EntityKineticBullet;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Reads TACZ's private bullet ignite flag. */
@Mixin(EntityKineticBullet.class)
public interface EntityKineticBulletAccessor {
    @Accessor(value = "igniteBlock", remap = false)
    boolean elitex$isIgniteBlock();
}
