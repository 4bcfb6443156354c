// Stand-in for the gun mod's explosion call; the blast itself is not stood in.
package com.tacz.guns.util;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public final class ExplodeUtil {
    private ExplodeUtil() {
    }

    public static void createExplosion(Entity owner, Entity exploder, float damage, float radius, boolean knockback,
            boolean destroy, Vec3 hitPos) {
    }
}
