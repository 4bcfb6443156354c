/*
 * Blocks a living shooter from starting to aim while its reload state reports reloading and the
 * held gun disallows it. Only requests with isAim true are checked, so stopping aim always passes.
 * A missing gun supplier becomes the empty stack, which resolves to the global setting. Aim
 * already held when a reload starts is cleared by the reload hook instead.
 */
package com.privotec.elitex.fabric.mixin;

import com.privotec.elitex.fabric.gun.AimingDuringReloadControl;
import com.tacz.guns.entity.shooter.LivingEntityAim;
import com.tacz.guns.entity.shooter.ShooterDataHolder;

import net.minecraft.class_1309;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntityAim.class)
public abstract class LivingEntityAimMixin {
    @Shadow(remap = false)
    @Final
    private class_1309 shooter;

    @Shadow(remap = false)
    @Final
    private ShooterDataHolder data;

    @Inject(method = "aim", at = @At("HEAD"), cancellable = true, remap = false)
    private void elitex$rejectAimDuringReload(boolean isAim, CallbackInfo ci) {
        if (!isAim) {
            return;
        }
        if (!this.data.reloadStateType.isReloading()) {
            return;
        }
        class_1799 gunItem = this.data.currentGunItem == null ? class_1799.field_8037 : this.data.currentGunItem.get();
        if (!AimingDuringReloadControl.isAllowed(AimingDuringReloadControl.gunDataOf(gunItem))) {
            ci.cancel();
        }
    }
}
