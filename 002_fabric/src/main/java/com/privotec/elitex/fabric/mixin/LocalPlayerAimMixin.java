/*
 * Applies the same rule on the local player's side, using the synced reload state and the stack
 * from method_6047. aim rejects new aim requests during a disallowed reload. tickAimingProgress
 * drops aim that is already on once that state turns to reloading.
 */
package com.privotec.elitex.fabric.mixin;

import com.privotec.elitex.fabric.gun.AimingDuringReloadControl;
import com.tacz.guns.api.client.gameplay.IClientPlayerGunOperator;
import com.tacz.guns.api.entity.IGunOperator;
import com.tacz.guns.client.gameplay.LocalPlayerAim;
import com.tacz.guns.client.gameplay.LocalPlayerDataHolder;

import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LocalPlayerAim.class)
public abstract class LocalPlayerAimMixin {
    @Shadow(remap = false)
    @Final
    private class_746 player;

    @Shadow(remap = false)
    @Final
    private LocalPlayerDataHolder data;

    @Inject(method = "aim", at = @At("HEAD"), cancellable = true, remap = false)
    private void elitex$rejectAimDuringReload(boolean isAim, CallbackInfo ci) {
        if (!isAim) {
            return;
        }
        IGunOperator operator = IGunOperator.fromLivingEntity(this.player);
        if (!operator.getSynReloadState().getStateType().isReloading()) {
            return;
        }
        if (!AimingDuringReloadControl.isAllowed(AimingDuringReloadControl.gunDataOf(this.player.method_6047()))) {
            ci.cancel();
        }
    }

    /**
     * Runs before each aiming progress update, so a disallowed aim ends on the first call after
     * the reload state is seen.
     */
    @Inject(method = "tickAimingProgress", at = @At("HEAD"), remap = false)
    private void elitex$cancelAimDuringReload(CallbackInfo ci) {
        if (!this.data.clientIsAiming) {
            return;
        }
        IGunOperator operator = IGunOperator.fromLivingEntity(this.player);
        if (!operator.getSynReloadState().getStateType().isReloading()) {
            return;
        }
        if (AimingDuringReloadControl.isAllowed(AimingDuringReloadControl.gunDataOf(this.player.method_6047()))) {
            return;
        }
        // The local flag is cleared and aim(false) is sent through the player's gun operator. The
        // aim hook above never cancels a stop request, because it only checks isAim true.
        this.data.clientIsAiming = false;
        IClientPlayerGunOperator.fromLocalPlayer(this.player).aim(false);
    }
}
