// Stand-in for the gun mod's ammo config: values that the host sets.
package com.tacz.guns.config.common;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AmmoConfig {
    public static final AtomicBoolean IGNITE_BLOCK = new AtomicBoolean(true);
    public static final AtomicBoolean EXPLOSIVE_AMMO_FIRE = new AtomicBoolean(false);

    private AmmoConfig() {
    }
}
