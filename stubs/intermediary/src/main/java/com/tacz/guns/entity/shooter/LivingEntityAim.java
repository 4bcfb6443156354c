// Stand-in for the gun mod's server-side aim of a shooter.
package com.tacz.guns.entity.shooter;

import net.minecraft.class_1309;

public class LivingEntityAim {
    private final class_1309 shooter;
    private final ShooterDataHolder data;

    public LivingEntityAim(class_1309 shooter, ShooterDataHolder data) {
        this.shooter = shooter;
        this.data = data;
    }

    public void aim(boolean isAim) {
        data.isAiming = isAim;
    }
}
