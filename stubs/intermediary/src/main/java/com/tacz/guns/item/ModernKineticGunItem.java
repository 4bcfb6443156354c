// Stand-in for the gun mod's gun item, here made for one gun id.
package com.tacz.guns.item;

import com.tacz.guns.api.item.IGun;

import net.minecraft.class_1792;
import net.minecraft.class_1799;

public class ModernKineticGunItem extends class_1792 implements IGun {
    private final String gunId;

    public ModernKineticGunItem(String gunId) {
        this.gunId = gunId;
    }

    @Override
    public String getGunId(class_1799 stack) {
        return gunId;
    }
}
