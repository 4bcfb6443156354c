/*
 * Drops an active aim when the client reload animation starts, if aiming during reload is not
 * allowed. The check uses the GunData passed into triggerClientReloadAnimation. That data resolves
 * through AimingDuringReloadControl, which takes the per-gun JSON flag and otherwise the global
 * config. The aim is stopped through the player's gun operator.
 */
package com.privotec.elitex.mixin;

import com.privotec.elitex.gun.AimingDuringReloadControl;
import com.tacz.guns.api.client.gameplay.IClientPlayerGunOperator;
import com.tacz.guns.api.item.IGun;
import com.tacz.guns.client.gameplay.LocalPlayerReload;
import com.tacz.guns.client.resource.GunDisplayInstance;
import com.tacz.guns.resource.pojo.data.gun.GunData;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Stops aiming when the client reload animation starts, if the gun may not be aimed while
 * reloading.
 */
@Mixin(LocalPlayerReload.class)
public abstract class LocalPlayerReloadMixin {
    @Shadow(remap = false)
    @Final
    private LocalPlayer player;

    @Inject(method = "triggerClientReloadAnimation", at = @At("HEAD"), remap = false)
    private void elitex$cancelAimOnReloadStart(IGun iGun, GunDisplayInstance display, GunData gunData,
            ItemStack heldStack, CallbackInfo ci) {
        if (AimingDuringReloadControl.isAllowed(gunData)) {
            return;
        }

        IClientPlayerGunOperator operator = IClientPlayerGunOperator.fromLocalPlayer(this.player);
        // aim(false) is sent only when the player is actually aiming.
        if (operator.isAim()) {
            operator.aim(false);
        }
    }

}
