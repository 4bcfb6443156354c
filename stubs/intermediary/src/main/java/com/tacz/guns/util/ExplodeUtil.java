// Stand-in for the gun mod's explosion call; the blast itself is not stood in.
package com.tacz.guns.util;

import net.minecraft.class_1297;
import net.minecraft.class_243;

public final class ExplodeUtil {
    private ExplodeUtil() {
    }

    public static void createExplosion(class_1297 owner, class_1297 exploder, float damage, float radius,
            boolean knockback, boolean destroy, class_243 hitPos) {
    }
}
