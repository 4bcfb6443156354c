/*
 * After TACZ's createExplosion finishes, places fire inside the explosion sphere. It acts only
 * when the explosion source is a kinetic bullet with its ignite flag set, TACZ block ignition is
 * on, explosive-ammo fire is off, and the level is a server level. It scans the integer cube
 * around the centre and keeps blocks whose centres lie within the radius. Each kept spot has a
 * one-in-three chance, and it must be in world bounds, be air, and sit on a full collision block.
 */
package com.privotec.elitex.mixin;

import com.tacz.guns.config.common.AmmoConfig;
import com.tacz.guns.entity.EntityKineticBullet;
import com.tacz.guns.util.ExplodeUtil;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.BaseFireBlock;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Sets fire in the explosion area of bullets that can ignite blocks, when explosive ammo
 * fire is disabled in TACZ's config.
 */
@Mixin(ExplodeUtil.class)
public abstract class ExplodeUtilMixin {
    @Inject(method = "createExplosion", at = @At("TAIL"), remap = false)
    private static void elitex$igniteExplosionArea(Entity source, Entity explosionSource, float baseDamage,
            float radius, boolean triggerBlock, boolean igniteFire, Vec3 center, CallbackInfo ci) {
        if (radius <= 0 || !(explosionSource instanceof EntityKineticBullet bullet)) {
            return;
        }

        if (!((EntityKineticBulletAccessor) bullet).elitex$isIgniteBlock() || !AmmoConfig.IGNITE_BLOCK.get()) {
            return;
        }
        if (AmmoConfig.EXPLOSIVE_AMMO_FIRE.get()) {
            return;
        }
        if (!(bullet.level() instanceof ServerLevel level)) {
            return;
        }

        // Comparing squared distances avoids a square root. For radius 2 at (0.5, 64.5, 0.5), min
        // is (-2, 62, -2) and max is (2, 66, 2), giving 125 candidates. Corner (2, 66, 2) has
        // squared distance 12 > 4 and is skipped.
        double radiusSquared = (double) radius * radius;
        BlockPos min = new BlockPos(
                (int) Math.floor(center.x - radius),
                (int) Math.floor(center.y - radius),
                (int) Math.floor(center.z - radius));
        BlockPos max = new BlockPos(
                (int) Math.floor(center.x + radius),
                (int) Math.floor(center.y + radius),
                (int) Math.floor(center.z + radius));

        for (BlockPos candidate : BlockPos.betweenClosed(min, max)) {
            double dx = candidate.getX() + 0.5 - center.x;
            double dy = candidate.getY() + 0.5 - center.y;
            double dz = candidate.getZ() + 0.5 - center.z;
            if (dx * dx + dy * dy + dz * dz > radiusSquared || level.getRandom().nextInt(3) != 0) {
                continue;
            }

            // betweenClosed reuses one mutable position across iterations, so it is copied before
            // use.
            BlockPos firePos = candidate.immutable();
            if (!level.isInWorldBounds(firePos) || !level.getBlockState(firePos).isAir()) {
                continue;
            }
            BlockPos belowPos = firePos.below();
            // Fire is only placed on top of a block whose collision shape is a full cube.
            if (!level.getBlockState(belowPos).isCollisionShapeFullBlock(level, belowPos)) {
                continue;
            }
            level.setBlockAndUpdate(firePos, BaseFireBlock.getState(level, firePos));
        }
    }
}
