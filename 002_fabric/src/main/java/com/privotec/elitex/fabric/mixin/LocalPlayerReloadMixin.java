/*
 * Stops the local player's aim at the start of a reload when the gun being reloaded disallows
 * aiming during reload. It uses the GunData passed to doReload instead of looking it up from the
 * held stack. It runs before the original method, so aim ends before the reload proceeds.
 * aim(false) is sent only when the operator reports aiming.
 */
package com.privotec.elitex.fabric.mixin;

import com.privotec.elitex.fabric.gun.AimingDuringReloadControl;
import com.tacz.guns.api.client.gameplay.IClientPlayerGunOperator;
import com.tacz.guns.api.item.IGun;
import com.tacz.guns.client.gameplay.LocalPlayerReload;
import com.tacz.guns.client.resource.GunDisplayInstance;
import com.tacz.guns.resource.pojo.data.gun.GunData;

import net.minecraft.class_1799;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LocalPlayerReload.class)
public abstract class LocalPlayerReloadMixin {
    @Shadow(remap = false)
    @Final
    private class_746 player;

    @Inject(method = "doReload", at = @At("HEAD"), remap = false)
    private void elitex$cancelAimOnReloadStart(IGun gun, GunDisplayInstance display, GunData gunData,
            class_1799 mainHand, CallbackInfo ci) {
        if (AimingDuringReloadControl.isAllowed(gunData)) {
            return;
        }
        IClientPlayerGunOperator operator = IClientPlayerGunOperator.fromLocalPlayer(this.player);
        if (operator.isAim()) {
            operator.aim(false);
        }
    }
}
