// Stand-in for the gun mod's client cache of synced gun data.
package com.tacz.guns.resource.network;

import com.google.gson.Gson;
import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.resource.pojo.data.gun.GunData;

public class CommonNetworkCache {
    public static final CommonNetworkCache INSTANCE = new CommonNetworkCache();
    private static final Gson GSON = new Gson();

    /** The host's part: takes one gun's synced JSON under its gun id. */
    public void fromNetwork(String gunId, String json) {
        TimelessAPI.GUNS.put(gunId, parse(json, GunData.class));
    }

    public <T> T parse(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
