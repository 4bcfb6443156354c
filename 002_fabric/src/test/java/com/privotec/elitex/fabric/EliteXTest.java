/*
 * Boots the Fabric build once for the whole class through FabricLoader in a temporary folder. Each
 * test then checks one feature: entry points and config registration, saving and rereading the
 * config file, the Mod Menu config screen, camera roll, the per-gun aim-during-reload flag, aiming
 * around reloads on client and server, and fire from igniting bullets. The loader, the config path
 * and the boot-time file text are static and shared by all tests. globalDefaultAllows resets the
 * global default to true before every test, so test order does not change the results. Startup is
 * checked through the config file written at boot rather than through a log.
 */
package com.privotec.elitex.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.sh1rocu.simplebedrockmodel.api.event.ViewportEvent;

import com.google.gson.JsonParser;
import com.privotec.elitex.fabric.client.EliteXCameraAnimation;
import com.privotec.elitex.fabric.config.EliteXConfig;
import com.privotec.elitex.fabric.gun.AimingDuringReloadControl;
import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.config.common.AmmoConfig;
import com.tacz.guns.entity.EntityKineticBullet;
import com.tacz.guns.item.ModernKineticGunItem;
import com.tacz.guns.resource.manager.JsonDataManager;
import com.tacz.guns.resource.network.CommonNetworkCache;
import com.tacz.guns.resource.pojo.data.gun.GunData;
import com.tacz.guns.util.ExplodeUtil;
import com.terraformersmc.modmenu.ModMenu;

import fuzs.forgeconfigapiport.fabric.api.neoforge.v4.NeoForgeConfigRegistry;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3218;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_746;
import net.neoforged.fml.config.ModConfig;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import stubs.mixin.MixinAgent;

/** Boots part 002 once through its stand-in loader, then drives the stand-in game. */
class EliteXTest {
    /**
     * Set once by boot and used to look up the main entry points.
     */
    private static FabricLoader loader;
    private static Path configFile;
    /**
     * The file's text right after boot, before any test changes it.
     */
    private static String bootConfig;

    @BeforeAll
    static void boot() throws Throwable {
        Path dir = Files.createTempDirectory("elitex");
        loader = FabricLoader.boot(dir);
        configFile = dir.resolve("config/elitex-common.toml");
        // Read at once, because the save test and the screen test rewrite the file later.
        bootConfig = Files.readString(configFile);
    }

    @BeforeEach
    void globalDefaultAllows() {
        // Several tests switch the global default off; resetting it before each test keeps results
        // independent of their order.
        EliteXConfig.setAllowAimingDuringReload(true);
    }

    @Test
    void startCallsTheEntryPointsRegistersTheConfigAndAppliesEveryMixin() throws Throwable {
        // The first main entry point must be an EliteXFabric instance.
        assertInstanceOf(EliteXFabric.class, loader.getEntrypoints("main", ModInitializer.class).get(0));
        assertTrue(bootConfig.contains("allowAimingDuringReload = true"), bootConfig);
        Set<String> applied = MixinAgent.audit();
        // Exactly 8 applied mixins are expected, and the set is shown on failure.
        assertEquals(8, applied.size(), applied.toString());
    }

    @Test
    void aSavedValueIsInTheFileAndReadBack() throws Throwable {
        // Setting through this helper is expected to save at once, so the file holds false
        // immediately.
        EliteXConfig.setAllowAimingDuringReload(false);
        assertTrue(Files.readString(configFile).contains("allowAimingDuringReload = false"));
        // The value is changed in memory without saving, then the spec is registered again; the
        // reread file must replace the unsaved true with the saved false.
        EliteXConfig.ALLOW_AIMING_DURING_RELOAD.set(true);
        NeoForgeConfigRegistry.INSTANCE.register("elitex", ModConfig.Type.COMMON, EliteXConfig.SPEC);
        assertFalse(EliteXConfig.allowAimingDuringReload());
    }

    @Test
    void modMenuConfigScreenTogglesSavesAndCancels() throws Throwable {
        // Kept to prove that Cancel writes nothing.
        String saved = Files.readString(configFile);
        class_310 client = new class_310(320, 240);
        class_437 modList = new class_437(class_2561.method_43470("Mods")) { };
        // Opened the way the mod list does, with modList as the parent to return to.
        ModMenu.openConfigScreen(client, modList);
        class_332 frame = new class_332();
        // Renders once into a recording frame, and exactly two drawn entries are expected.
        client.screen.method_25394(frame, 0, 0, 0);
        assertEquals(2, frame.drawn.size());
        // Starts at ON because the value was just reset to true; one press flips the label.
        class_4185 toggle = press(client.screen, "Allow Aiming During Reload: ON");
        assertEquals("Allow Aiming During Reload: OFF", toggle.getMessage().getString());
        // Cancel returns to modList and leaves the file exactly as read.
        press(client.screen, "Cancel");
        assertSame(modList, client.screen);
        assertEquals(saved, Files.readString(configFile));

        // Reopening shows ON again, so the cancelled toggle was dropped; this time Save must write
        // false.
        ModMenu.openConfigScreen(client, modList);
        press(client.screen, "Allow Aiming During Reload: ON");
        press(client.screen, "Save");
        assertSame(modList, client.screen);
        assertTrue(Files.readString(configFile).contains("allowAimingDuringReload = false"));
    }

    private static class_4185 press(class_437 screen, String label) {
        // Every child is cast to the button type, so any other kind of child throws, and an absent
        // label throws NoSuchElementException from orElseThrow.
        class_4185 button = screen.children().stream().map(class_4185.class::cast)
                .filter(candidate -> candidate.getMessage().getString().equals(label)).findFirst().orElseThrow();
        button.onPress();
        return button;
    }

    @Test
    void cameraRollFiredByTheRendererReachesTheHook() {
        // The value fired through the camera event must be exactly what the hook later reports.
        ViewportEvent.CAMERA.fire(12.5F);
        assertEquals(12.5F, EliteXCameraAnimation.getRoll());
    }

    /** A gun pack's gun file, loaded, and a stack of that gun. */
    private static class_1799 gun(String id, String json) {
        // Loading under an id already in use replaces its gun data in the shared map.
        JsonDataManager.GUNS.load(id, JsonParser.parseString(json));
        return new class_1799(new ModernKineticGunItem(id));
    }

    private static class_1799 gun(boolean allowAimDuringReload) {
        // gun(false) gives the id elitex:gun_false with {"allow_aim_during_reload": false}.
        return gun("elitex:gun_" + allowAimDuringReload, "{\"allow_aim_during_reload\": " + allowAimDuringReload + "}");
    }

    private static boolean allowed(class_1799 stack) {
        // Two steps: from the stack to its gun data, then the decision for that data.
        return AimingDuringReloadControl.isAllowed(AimingDuringReloadControl.gunDataOf(stack));
    }

    @Test
    void gunJsonFlagDecidesElseTheGlobalDefault() {
        assertFalse(allowed(gun(false)));
        // The legacy key allow_aiming_during_reload also decides.
        assertFalse(allowed(gun("elitex:legacy", "{\"allow_aiming_during_reload\": false}")));
        // A numeric 1 under the new key is ignored, leaving the legacy false to decide.
        assertFalse(allowed(gun("elitex:both", "{\"allow_aim_during_reload\": 1, \"allow_aiming_during_reload\": false}")));
        class_1799 notBoolean = gun("elitex:not_boolean", "{\"allow_aim_during_reload\": \"false\"}");
        // A quoted "false" is a string, not a boolean, so the global default decides: true now,
        // false after the next line.
        assertTrue(allowed(notBoolean));
        EliteXConfig.setAllowAimingDuringReload(false);
        assertFalse(allowed(notBoolean));
        class_1799 allowing = gun(true);
        assertTrue(allowed(allowing));
        // Capturing {} replaces the captured true for this data, so the global default, now false,
        // decides.
        AimingDuringReloadControl.capture(AimingDuringReloadControl.gunDataOf(allowing), JsonParser.parseString("{}"));
        assertFalse(allowed(allowing));
    }

    @Test
    void syncedGunJsonIsCapturedAndMalformedTextIsLogged() {
        // Synced JSON text from the network cache is captured too.
        CommonNetworkCache.INSTANCE.fromNetwork("elitex:synced", "{\"allow_aim_during_reload\": false}");
        GunData synced = TimelessAPI.GUNS.get("elitex:synced");
        assertFalse(AimingDuringReloadControl.isAllowed(synced));
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // System.err is swapped by hand here and restored in finally, even if capture throws.
        System.setErr(new PrintStream(log, true));
        try {
            AimingDuringReloadControl.capture(synced, "{\"allow_aim_during_reload\": ");
        } finally {
            System.setErr(err);
        }
        assertTrue(log.toString().contains("Could not read allow_aim_during_reload"), log.toString());
        // The malformed text must leave the false captured earlier in place.
        assertFalse(AimingDuringReloadControl.isAllowed(synced));
    }

    /** A local player holding the gun, aiming, whose server-side reload has started. */
    private static class_746 aimingWhenTheReloadStarts(boolean allowAimDuringReload) {
        // The player is built around a separate server-side entity, reached as serverPlayer.
        class_746 player = new class_746(null, new class_1309(null));
        player.setMainHandStack(gun(allowAimDuringReload));
        player.aim(true);
        // The aim is taken first, then the reload starts on the server side only.
        player.serverPlayer.reload();
        return player;
    }

    @Test
    void clientAimIsRefusedMidReloadButReleaseAlwaysPasses() {
        class_746 player = aimingWhenTheReloadStarts(false);
        // Releasing passes even with a forbidding gun, but the next aim is refused while the
        // reload runs.
        player.aim(false);
        assertFalse(player.isAim());
        player.aim(true);
        assertFalse(player.isAim());
        class_746 allowed = aimingWhenTheReloadStarts(true);
        allowed.aim(false);
        // A gun that allows it can aim again mid-reload.
        allowed.aim(true);
        assertTrue(allowed.isAim());
    }

    @Test
    void aimingTickClearsAnAimHeldWhenTheReloadStarted() {
        class_746 player = aimingWhenTheReloadStarts(false);
        // A single tick must clear both the client aim and the server entity's isAiming.
        player.tick();
        assertFalse(player.isAim());
        assertFalse(player.serverPlayer.getDataHolder().isAiming);
        class_746 allowed = aimingWhenTheReloadStarts(true);
        allowed.tick();
        assertTrue(allowed.isAim());
    }

    @Test
    void clientReloadStartStopsTheAim() {
        class_746 player = new class_746(null, new class_1309(null));
        player.setMainHandStack(gun(false));
        player.aim(true);
        // A reload started from the client with a forbidding gun drops the aim, even though the
        // global default allows it.
        player.reload();
        assertTrue(player.getSynReloadState().getStateType().isReloading());
        assertFalse(player.isAim());
    }

    /**
     * Builds a server-side shooter holding the given stack; the two server tests differ only in
     * whether the aim or the reload comes first.
     */
    private static class_1309 shooter(class_1799 held) {
        class_1309 shooter = new class_1309(null);
        shooter.setMainHandStack(held);
        return shooter;
    }

    @Test
    void serverReloadStartClearsTheAimOnlyForAForbiddingGun() {
        // With the global default off, only the gun flagged true keeps its aim.
        EliteXConfig.setAllowAimingDuringReload(false);
        // An empty hand refuses the reload, which leaves the aim.
        assertEquals(List.of(false, true, true), Stream.of(gun(false), gun(true), class_1799.field_8037).map(held -> {
            class_1309 shooter = shooter(held);
            shooter.aim(true);
            shooter.reload();
            return shooter.getDataHolder().isAiming;
        }).toList());
    }

    @Test
    void serverAimIsRefusedMidReloadOnlyForAForbiddingGun() {
        // Reload first, then aim: the forbidding gun's aim is refused and the allowing gun's goes
        // through, while the global default stays on from globalDefaultAllows.
        assertEquals(List.of(false, true), Stream.of(gun(false), gun(true)).map(held -> {
            class_1309 shooter = shooter(held);
            shooter.reload();
            shooter.aim(true);
            return shooter.getDataHolder().isAiming;
        }).toList());
    }

    /** Fires from a blast at (0.5, 1.5, 0.5) in a world of height 0..1, stone at y 0 and at y 2 above its top. */
    private static List<class_2338> fires(boolean bullet, boolean igniteBlock, float radius) {
        // A fresh world on each call, so fire from earlier blasts is never counted.
        class_3218 world = new class_3218(0, 2, 7L);
        // Fills x and z from -6 to 6 at y 0 to 2, with y 1 set apart from the stone floor and
        // ceiling.
        for (class_2338 pos : class_2338.method_10097(new class_2338(-6, 0, -6), new class_2338(6, 2, 6))) {
            world.method_8501(pos, pos.method_10264() == 1 ? class_2246.field_10124 : class_2246.field_10340);
        }
        class_1297 exploder = bullet ? new EntityKineticBullet(world, igniteBlock) : new class_1297(world);
        // Power 10 and the given radius at the centre of block (0, 1, 0).
        ExplodeUtil.createExplosion(null, exploder, 10F, radius, false, false, new class_243(0.5, 1.5, 0.5));
        List<class_2338> fires = new ArrayList<>();
        // The scan reaches from y -4 to 6, beyond the world's height, so misplaced fire would
        // still show up.
        for (class_2338 pos : class_2338.method_10097(new class_2338(-6, -4, -6), new class_2338(6, 6, 6))) {
            if (world.method_8320(pos) == class_2246.field_10036) {
                fires.add(pos);
            }
        }
        return fires;
    }

    @Test
    void igniteBulletSetsFireInAirOverFullBlocksInsideTheBlastOnly() {
        List<class_2338> fires = fires(true, true, 3F);
        // 29 block centres at y 1 lie within 3 of the centre; one in three is kept.
        assertTrue(fires.size() > 0 && fires.size() < 29, fires.toString());
        for (class_2338 pos : fires) {
            assertEquals(1, pos.method_10264());
            // Blast and block centres share the same 0.5 offsets, so the horizontal distance is
            // sqrt(x*x + z*z). For example, (2, 2) gives 8 and is inside, while (3, 1) gives 10
            // and is not.
            assertTrue(pos.method_10263() * pos.method_10263() + pos.method_10260() * pos.method_10260() <= 9);
        }
        // No fire is expected without the ignite flag, from a non-bullet exploder, or with radius
        // 0.
        assertEquals(List.of(), fires(true, false, 3F));
        assertEquals(List.of(), fires(false, true, 3F));
        assertEquals(List.of(), fires(true, true, 0F));
        // No fire at all is expected while EXPLOSIVE_AMMO_FIRE is on; finally restores it because
        // every test shares the setting.
        AmmoConfig.EXPLOSIVE_AMMO_FIRE.set(true);
        try {
            assertEquals(List.of(), fires(true, true, 3F));
        } finally {
            AmmoConfig.EXPLOSIVE_AMMO_FIRE.set(false);
        }
    }
}
