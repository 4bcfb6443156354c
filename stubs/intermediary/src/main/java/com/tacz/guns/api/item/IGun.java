// Stand-in for the gun mod's gun item interface.
package com.tacz.guns.api.item;

import net.minecraft.class_1799;

public interface IGun {
    static IGun getIGunOrNull(class_1799 stack) {
        return stack != null && stack.method_7909() instanceof IGun gun ? gun : null;
    }

    String getGunId(class_1799 stack);
}
