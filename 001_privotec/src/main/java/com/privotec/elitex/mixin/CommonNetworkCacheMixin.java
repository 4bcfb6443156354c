package com.privotec.elitex.mixin;

import com.privotec.elitex.gun.AimingDuringReloadControl;
import com.tacz.guns.resource.network.CommonNetworkCache;
import com.tacz.guns.resource.pojo.data.gun.GunData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Captures the {@code allow_aim_during_reload} flag when {@link CommonNetworkCache} parses
 * a gun's JSON string.
 */
@Mixin(CommonNetworkCache.class)
public abstract class CommonNetworkCacheMixin {

    /** Captures the canonical {@code allow_aim_during_reload} flag from a parsed gun. */
    @Inject(method = "parse", at = @At("RETURN"), remap = false)
    private void elitex$captureAimingDuringReload(String json, Class<?> clazz, CallbackInfoReturnable<Object> cir) {
        // parse can return any class. Only GunData results are keyed, and at RETURN the instance
        // exists.
        if (cir.getReturnValue() instanceof GunData gunData) {
            // The string overload logs malformed JSON instead of throwing back into parse.
            AimingDuringReloadControl.capture(gunData, json);
        }
    }
}
