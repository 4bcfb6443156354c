package com.privotec.elitex.mixin;

import com.privotec.elitex.gun.AimingDuringReloadControl;
import com.tacz.guns.entity.shooter.LivingEntityReload;
import com.tacz.guns.entity.shooter.ShooterDataHolder;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Cancels an in-progress aim as soon as a reload starts, if the held gun may not be aimed
 * while reloading.
 *
 * <p>Injected at the {@code reload()} return, so the reload state has already been set.</p>
 */
@Mixin(LivingEntityReload.class)
public abstract class LivingEntityReloadMixin {
    @Shadow(remap = false)
    @Final
    private ShooterDataHolder data;

    @Inject(method = "reload", at = @At("RETURN"), remap = false)
    private void elitex$cancelAimOnReloadStart(CallbackInfo ci) {
        // Acts only when reload really started and the entity is aiming. A refused reload leaves
        // the aim alone.
        if (!this.data.reloadStateType.isReloading() || !this.data.isAiming) {
            return;
        }

        // A null reference resolves to EMPTY, giving null GunData and so the global default.
        ItemStack heldStack = this.data.currentGunItem == null ? ItemStack.EMPTY : this.data.currentGunItem.get();
        if (!AimingDuringReloadControl.isAllowed(AimingDuringReloadControl.gunDataOf(heldStack))) {
            // Clears the shared holder's flag directly, without going through an operator call.
            this.data.isAiming = false;
        }
    }
}
