/*
 * Clears a shooter's aiming flag right after reload returns, when the state now reports reloading
 * and the held gun disallows aiming during reload.
 */
package com.privotec.elitex.fabric.mixin;

import com.privotec.elitex.fabric.gun.AimingDuringReloadControl;
import com.tacz.guns.entity.shooter.LivingEntityReload;
import com.tacz.guns.entity.shooter.ShooterDataHolder;

import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntityReload.class)
public abstract class LivingEntityReloadMixin {
    @Shadow(remap = false)
    @Final
    private ShooterDataHolder data;

    @Inject(method = "reload", at = @At("RETURN"), remap = false)
    private void elitex$cancelAimOnReloadStart(CallbackInfo ci) {
        // The check runs after the original method, so a reload call that did not start reloading
        // leaves aiming alone.
        if (!this.data.reloadStateType.isReloading()) {
            return;
        }
        if (!this.data.isAiming) {
            return;
        }
        // A missing supplier falls back to the empty stack, which yields the global setting.
        class_1799 gunItem = this.data.currentGunItem == null ? class_1799.field_8037 : this.data.currentGunItem.get();
        if (!AimingDuringReloadControl.isAllowed(AimingDuringReloadControl.gunDataOf(gunItem))) {
            this.data.isAiming = false;
        }
    }
}
