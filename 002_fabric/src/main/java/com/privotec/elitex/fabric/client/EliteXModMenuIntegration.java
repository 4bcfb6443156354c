/*
 * Gives the mod menu a factory that builds the config screen, with the calling screen as its
 * parent.
 */
package com.privotec.elitex.fabric.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public class EliteXModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return EliteXConfigScreen::new;
    }
}
