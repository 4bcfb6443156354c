// Stand-in for the gun mod's gun item, here made for one gun id.
package com.tacz.guns.item;

import com.tacz.guns.api.item.IGun;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ModernKineticGunItem extends Item implements IGun {
    private final String gunId;

    public ModernKineticGunItem(String gunId) {
        this.gunId = gunId;
    }

    @Override
    public String getGunId(ItemStack stack) {
        return gunId;
    }
}
