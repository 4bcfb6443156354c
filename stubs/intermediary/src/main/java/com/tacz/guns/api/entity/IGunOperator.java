// Stand-in for the gun mod's shooter interface, which it joins to every living entity.
package com.tacz.guns.api.entity;

import com.tacz.guns.entity.shooter.ShooterDataHolder;

import net.minecraft.class_1309;

public interface IGunOperator {
    static IGunOperator fromLivingEntity(class_1309 entity) {
        return entity;
    }

    ShooterDataHolder getDataHolder();

    ReloadState getSynReloadState();

    void aim(boolean isAim);

    void reload();
}
