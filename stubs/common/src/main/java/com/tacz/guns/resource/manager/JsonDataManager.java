// Stand-in for the gun mod's JSON data manager of guns, parsing with gson.
package com.tacz.guns.resource.manager;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.resource.pojo.data.gun.GunData;

public class JsonDataManager {
    public static final JsonDataManager GUNS = new JsonDataManager();
    private static final Gson GSON = new Gson();

    /** The host's part: loads one gun file of a gun pack under its gun id. */
    public void load(String gunId, JsonElement json) {
        TimelessAPI.GUNS.put(gunId, parseJson(json));
    }

    public GunData parseJson(JsonElement json) {
        return GSON.fromJson(json, GunData.class);
    }
}
