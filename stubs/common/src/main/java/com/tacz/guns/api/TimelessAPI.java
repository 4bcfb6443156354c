// Stand-in for the gun mod's API: finds a loaded gun by its id.
package com.tacz.guns.api;

import com.tacz.guns.resource.index.CommonGunIndex;
import com.tacz.guns.resource.pojo.data.gun.GunData;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

public final class TimelessAPI {
    /** Gun data by gun id. */
    public static final Map<String, GunData> GUNS = new ConcurrentHashMap<>();

    private TimelessAPI() {
    }

    public static Optional<CommonGunIndex> getCommonGunIndex(String gunId) {
        return Optional.ofNullable(GUNS.get(gunId)).map(CommonGunIndex::new);
    }
}
