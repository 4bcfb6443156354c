/*
 * Adds scattered fire after an explosion caused by an igniting bullet, running once the original
 * explosion code has finished. It acts only for a positive radius, a bullet with igniteBlock set,
 * IGNITE_BLOCK on and EXPLOSIVE_AMMO_FIRE off, on a class_3218 level.
 */
package com.privotec.elitex.fabric.mixin;

import com.tacz.guns.config.common.AmmoConfig;
import com.tacz.guns.entity.EntityKineticBullet;
import com.tacz.guns.util.ExplodeUtil;

import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_4770;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ExplodeUtil.class)
public abstract class ExplodeUtilMixin {
    @Inject(method = "createExplosion", at = @At("TAIL"), remap = false)
    private static void elitex$igniteExplosionArea(class_1297 owner, class_1297 exploder, float damage, float radius,
            boolean knockback, boolean destroy, class_243 hitVec, CallbackInfo ci) {
        if (radius <= 0F) {
            return;
        }
        if (!(exploder instanceof EntityKineticBullet bullet) || !((EntityKineticBulletAccessor) bullet).elitex$isIgniteBlock() || !AmmoConfig.IGNITE_BLOCK.get()) {
            return;
        }
        if (AmmoConfig.EXPLOSIVE_AMMO_FIRE.get()) {
            return;
        }
        if (!(bullet.method_37908() instanceof class_3218 level)) {
            return;
        }

        // Randomly sets fire to empty blocks inside the blast sphere that rest on a suitable block
        double radiusSqr = (double) radius * radius;
        // The box spans floor(hit - radius) to floor(hit + radius) on each axis. With hit (10.2,
        // 64.0, -3.7) and radius 2 it runs from (8, 62, -6) to (12, 66, -2).
        class_2338 min = new class_2338(
                (int) Math.floor(hitVec.field_1352 - radius), (int) Math.floor(hitVec.field_1351 - radius), (int) Math.floor(hitVec.field_1350 - radius));
        class_2338 max = new class_2338(
                (int) Math.floor(hitVec.field_1352 + radius), (int) Math.floor(hitVec.field_1351 + radius), (int) Math.floor(hitVec.field_1350 + radius));
        for (class_2338 pos : class_2338.method_10097(min, max)) {
            double dx = pos.method_10263() + 0.5D - hitVec.field_1352;
            double dy = pos.method_10264() + 0.5D - hitVec.field_1351;
            double dz = pos.method_10260() + 0.5D - hitVec.field_1350;
            // Distance is measured from block centres. In that example, block (12, 64, -3) gives
            // 5.29 + 0.25 + 1.44 = 6.98 against 4, so it is skipped.
            if (dx * dx + dy * dy + dz * dz > radiusSqr) {
                continue;
            }
            // The random roll must return 0 for a block inside the sphere to be tried at all.
            if (level.method_8409().method_43048(3) != 0) {
                continue;
            }
            class_2338 firePos = pos.method_10062();
            // Fire goes only into a block that passes the method_31606 check and whose state
            // reports method_26215, and only when the block below passes method_26216.
            // class_4770.method_24416 picks the fire state for that spot.
            if (!level.method_31606(firePos) && level.method_8320(firePos).method_26215()) {
                class_2338 supportPos = firePos.method_10074();
                if (level.method_8320(supportPos).method_26216(level, supportPos)) {
                    level.method_8501(firePos, class_4770.method_24416(level, firePos));
                }
            }
        }
    }
}
