/*
 * Runs after the gun library parses a JSON string into a typed object and, when the result is
 * GunData, records the aim-during-reload flag from the same raw string. Other parsed types pass
 * through untouched. Injecting at return is what makes the parsed object available.
 */
package com.privotec.elitex.fabric.mixin;

import com.privotec.elitex.fabric.gun.AimingDuringReloadControl;
import com.tacz.guns.resource.network.CommonNetworkCache;
import com.tacz.guns.resource.pojo.data.gun.GunData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(CommonNetworkCache.class)
public abstract class CommonNetworkCacheMixin {
    @Inject(method = "parse", at = @At("RETURN"), remap = false)
    private void elitex$captureAimingDuringReload(String json, Class<?> clazz,
            CallbackInfoReturnable<Object> cir) {
        if (cir.getReturnValue() instanceof GunData gunData) {
            AimingDuringReloadControl.capture(gunData, json);
        }
    }
}
