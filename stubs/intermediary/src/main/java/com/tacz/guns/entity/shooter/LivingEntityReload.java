// Stand-in for the gun mod's server-side reload: starts only with a gun in hand.
package com.tacz.guns.entity.shooter;

import com.tacz.guns.api.entity.ReloadState;
import com.tacz.guns.api.item.IGun;

public class LivingEntityReload {
    private final ShooterDataHolder data;

    public LivingEntityReload(ShooterDataHolder data) {
        this.data = data;
    }

    public void reload() {
        if (data.currentGunItem == null || IGun.getIGunOrNull(data.currentGunItem.get()) == null) {
            return;
        }
        data.reloadStateType = ReloadState.StateType.TACTICAL_RELOAD_FEEDING;
    }
}
