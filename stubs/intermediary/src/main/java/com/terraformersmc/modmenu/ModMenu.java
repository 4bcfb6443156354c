// Stand-in for Mod Menu's mod list (the host's part): opens a mod's config screen over the list.
package com.terraformersmc.modmenu;

import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import net.minecraft.class_437;

public final class ModMenu {
    private ModMenu() {
    }

    /** Opens the "modmenu" entry point's config screen over the mod list. */
    public static void openConfigScreen(class_310 client, class_437 modList) {
        for (ModMenuApi api : FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)) {
            client.method_1507(api.getModConfigScreenFactory().create(modList));
        }
    }
}
