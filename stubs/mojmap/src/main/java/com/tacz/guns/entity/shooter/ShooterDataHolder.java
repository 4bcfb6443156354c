// Stand-in for the gun mod's server-side shooter data.
package com.tacz.guns.entity.shooter;

import com.tacz.guns.api.entity.ReloadState;

import java.util.function.Supplier;

import net.minecraft.world.item.ItemStack;

public class ShooterDataHolder {
    public ReloadState.StateType reloadStateType = ReloadState.StateType.NOT_RELOADING;
    public boolean isAiming;
    public Supplier<ItemStack> currentGunItem;
}
