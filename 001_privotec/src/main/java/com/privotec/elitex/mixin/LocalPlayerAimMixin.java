package com.privotec.elitex.mixin;

import com.privotec.elitex.gun.AimingDuringReloadControl;
import com.tacz.guns.api.client.gameplay.IClientPlayerGunOperator;
import com.tacz.guns.api.entity.IGunOperator;
import com.tacz.guns.client.gameplay.LocalPlayerAim;
import com.tacz.guns.client.gameplay.LocalPlayerDataHolder;

import net.minecraft.client.player.LocalPlayer;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Blocks aiming (ADS) while reloading and cancels an aim already in progress.
 *
 * <ul>
 *   <li><b>{@code aim}</b>, keeping ADS from turning on mid-reload;</li>
 *   <li><b>{@code tickAimingProgress}</b>, clearing an aim that is still active while
 *       reloading.</li>
 * </ul>
 * Neither acts when the held gun may be aimed during reload.
 */
@Mixin(LocalPlayerAim.class)
public abstract class LocalPlayerAimMixin {
    @Shadow(remap = false)
    @Final
    private LocalPlayer player;

    @Shadow(remap = false)
    @Final
    private LocalPlayerDataHolder data;

    /** Stops an aim from starting while reloading if the held gun may not be aimed then. */
    @Inject(method = "aim", at = @At("HEAD"), cancellable = true, remap = false)
    private void elitex$rejectAimDuringReload(boolean isAim, CallbackInfo ci) {
        // Releasing aim always passes, so a stop request is never blocked.
        if (!isAim) {
            return;
        }

        IGunOperator operator = IGunOperator.fromLivingEntity(this.player);
        // Uses the synced reload state, the same source the tick check reads.
        if (!operator.getSynReloadState().getStateType().isReloading()) {
            return;
        }

        // Cancelling at HEAD skips aim entirely, so no ADS state is set.
        if (!AimingDuringReloadControl.isAllowed(AimingDuringReloadControl.gunDataOf(this.player.getMainHandItem()))) {
            ci.cancel();
        }
    }

    // Clears an aim that is still active while reloading, e.g. one that began before the
    // reload started.
    @Inject(method = "tickAimingProgress", at = @At("HEAD"), remap = false)
    private void elitex$cancelAimDuringReload(CallbackInfo ci) {
        // Aiming already off: nothing to cancel.
        if (!this.data.clientIsAiming) {
            return;
        }

        // Only while reloading.
        IGunOperator operator = IGunOperator.fromLivingEntity(this.player);
        if (!operator.getSynReloadState().getStateType().isReloading()) {
            return;
        }

        // Guns allowed to aim during reload keep their aim.
        if (AimingDuringReloadControl.isAllowed(AimingDuringReloadControl.gunDataOf(this.player.getMainHandItem()))) {
            return;
        }

        // Clear the local flag and also send the aim stop through the operator.
        this.data.clientIsAiming = false;
        // aim(false) passes the isAim check in elitex$rejectAimDuringReload, so this stop is not
        // cancelled.
        IClientPlayerGunOperator.fromLocalPlayer(this.player).aim(false);
    }
}
