/*
 * Boots the mod once for the whole class through ModLoader in a temporary folder. Each test then
 * checks one feature through the game classes it touches: the config file and its reload, the
 * config screen, the per-gun aim-during-reload flag, aiming around reloads on client and server,
 * fire from igniting bullets, and mesh normals. The loader, the config path and the boot log are
 * static and shared by all tests. globalDefaultAllows puts the global default back to true before
 * every test, so the order in which tests run does not change their results.
 */
package com.privotec.elitex;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.sh1rocu.tacz.compat.meshloader.core.PolyMesh;

import com.google.gson.JsonParser;
import com.privotec.elitex.config.EliteXConfig;
import com.privotec.elitex.config.EliteXConfigEvents;
import com.privotec.elitex.gun.AimingDuringReloadControl;
import com.privotec.registeration_center.ElitexItemRegistry;
import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.config.common.AmmoConfig;
import com.tacz.guns.entity.EntityKineticBullet;
import com.tacz.guns.item.ModernKineticGunItem;
import com.tacz.guns.resource.manager.JsonDataManager;
import com.tacz.guns.resource.network.CommonNetworkCache;
import com.tacz.guns.resource.pojo.data.gun.GunData;
import com.tacz.guns.util.ExplodeUtil;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

import stubs.mixin.MixinAgent;

/** Boots part 001 once through its stand-in loader, then drives the stand-in game. */
class EliteXTest {
    /**
     * Set once in boot and read by every test; its mod, subscribers and container fields expose
     * the constructed mod, its event subscribers and its extension points.
     */
    private static ModLoader loader;
    /**
     * The common config file inside the temporary folder; aChangedConfigFileIsReloaded writes it
     * directly and the config screen test reads it back.
     */
    private static Path configFile;
    /**
     * Everything written to System.err while the loader was being built, including the config
     * values read at startup.
     */
    private static String bootLog;

    @BeforeAll
    static void boot() throws Throwable {
        // A fresh folder on every run, so no config left over from an earlier run is ever read.
        Path dir = Files.createTempDirectory("elitex");
        configFile = dir.resolve("config/elitex-common.toml");
        // Building the loader inside log captures what the mod and its config print during
        // startup.
        bootLog = log(() -> loader = new ModLoader(dir));
    }

    @BeforeEach
    void globalDefaultAllows() {
        // Some tests switch the global default off, and a gun whose flag is not a boolean falls
        // back to it; resetting it here keeps results independent of test order.
        EliteXConfig.setAllowAimingDuringReload(true);
    }

    /** What the action logs: slf4j-simple writes to System.err. */
    private static String log(Executable action) throws Throwable {
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush is on, so each line reaches the buffer as it is printed; the finally block
        // restores the real stream even when the action throws, and the exception still
        // propagates.
        System.setErr(new PrintStream(out, true));
        try {
            action.execute();
        } finally {
            System.setErr(err);
        }
        // Decodes with the platform default charset, the same one the PrintStream used to encode.
        return out.toString();
    }

    @Test
    void startConstructsTheModLoadsItsConfigAndAppliesEveryMixin() throws Throwable {
        assertInstanceOf(EliteX.class, loader.mod);
        assertTrue(loader.subscribers.contains(EliteXConfigEvents.class));
        assertTrue(bootLog.contains("allowAimingDuringReload = true"), bootLog);
        // audit gives the names of the applied mixins; exactly 8 are expected, and the set is
        // printed on failure.
        Set<String> applied = MixinAgent.audit();
        assertEquals(8, applied.size(), applied.toString());
    }

    @Test
    void creativeIconIsInTheItemRegistry() {
        assertNotNull(BuiltInRegistries.ITEM.get("elitex:creative_icon"));
        // The registry entry must be the very object the item register holds, not merely an item
        // under that id.
        assertSame(ElitexItemRegistry.CREATIVE_ICON.get(), BuiltInRegistries.ITEM.get("elitex:creative_icon"));
    }

    @Test
    void aChangedConfigFileIsReloaded() throws Throwable {
        // Replaces the whole file with just the gameplay table set to false, and expects the
        // reload to log the new value. The file is left that way, which the screen test tolerates
        // because it compares against whatever is on disk.
        Files.writeString(configFile, "[gameplay]\nallowAimingDuringReload = false\n");
        String log = log(loader::reloadChangedConfigs);
        assertTrue(log.contains("allowAimingDuringReload = false"), log);
    }

    @Test
    void configScreenFromTheModListTogglesSavesAndCancels() throws Throwable {
        // Read first, so Cancel can be shown to leave the file byte for byte unchanged.
        String saved = Files.readString(configFile);
        Minecraft minecraft = new Minecraft(320, 240);
        Screen modList = new Screen(Component.literal("Mods")) { };
        // Takes the factory the mod registered as an extension point, as a mod list would.
        IConfigScreenFactory factory = loader.container.getCustomExtension(IConfigScreenFactory.class).orElseThrow();
        minecraft.setScreenAndShow(factory.createScreen(loader.container, modList));
        // The label starts at ON because globalDefaultAllows has just set the value to true; one
        // press flips it to OFF.
        Button toggle = press(minecraft.screen, "Allow Aiming During Reload: ON");
        assertEquals("Allow Aiming During Reload: OFF", toggle.getMessage().getString());
        // Cancel must return to the parent screen without writing the toggled value.
        press(minecraft.screen, "Cancel");
        assertSame(modList, minecraft.screen);
        assertEquals(saved, Files.readString(configFile));

        // A fresh screen shows ON again, which proves Cancel did not keep the toggle; this time
        // the press is saved.
        minecraft.setScreenAndShow(factory.createScreen(loader.container, modList));
        press(minecraft.screen, "Allow Aiming During Reload: ON");
        press(minecraft.screen, "Save");
        assertSame(modList, minecraft.screen);
        assertTrue(Files.readString(configFile).contains("allowAimingDuringReload = false"));
    }

    private static Button press(Screen screen, String label) {
        // Casts every child to Button, so a screen with any other kind of child fails with
        // ClassCastException, and an absent label fails with NoSuchElementException. onPress is
        // called directly, with no click or focus.
        Button button = screen.children().stream().map(Button.class::cast)
                .filter(candidate -> candidate.getMessage().getString().equals(label)).findFirst().orElseThrow();
        button.onPress();
        return button;
    }

    /** A gun pack's gun file, loaded, and a stack of that gun. */
    private static ItemStack gun(String id, String json) {
        // Loading under an id already in use replaces the earlier gun data in the shared gun map.
        JsonDataManager.GUNS.load(id, JsonParser.parseString(json));
        return new ItemStack(new ModernKineticGunItem(id));
    }

    private static ItemStack gun(boolean allowAimDuringReload) {
        // For true this gives the id elitex:gun_true and the file {"allow_aim_during_reload":
        // true}, so repeated calls reload the same two ids.
        return gun("elitex:gun_" + allowAimDuringReload, "{\"allow_aim_during_reload\": " + allowAimDuringReload + "}");
    }

    private static boolean allowed(ItemStack stack) {
        // Resolves the stack to its gun data first, then asks whether aiming during reload is
        // allowed for that data.
        return AimingDuringReloadControl.isAllowed(AimingDuringReloadControl.gunDataOf(stack));
    }

    @Test
    void gunJsonFlagDecidesElseTheGlobalDefault() {
        assertFalse(allowed(gun(false)));
        // The older key allow_aiming_during_reload is honoured as well.
        assertFalse(allowed(gun("elitex:legacy", "{\"allow_aiming_during_reload\": false}")));
        // A non-boolean value under the new key does not decide, so the legacy false does.
        assertFalse(allowed(gun("elitex:both", "{\"allow_aim_during_reload\": 1, \"allow_aiming_during_reload\": false}")));
        ItemStack notBoolean = gun("elitex:not_boolean", "{\"allow_aim_during_reload\": \"false\"}");
        // The string "false" is not a boolean, so the global default decides: true here, then
        // false once the default is switched off.
        assertTrue(allowed(notBoolean));
        EliteXConfig.setAllowAimingDuringReload(false);
        assertFalse(allowed(notBoolean));
        ItemStack allowing = gun(true);
        assertTrue(allowed(allowing));
        // Capturing a flag-less {} for the same data replaces the captured true, so the global
        // default, now false, decides.
        AimingDuringReloadControl.capture(AimingDuringReloadControl.gunDataOf(allowing), JsonParser.parseString("{}"));
        assertFalse(allowed(allowing));
    }

    @Test
    void syncedGunJsonIsCapturedAndMalformedTextIsLogged() throws Throwable {
        // Data arriving through the network cache must be captured just like data from loaded
        // files.
        CommonNetworkCache.INSTANCE.fromNetwork("elitex:synced", "{\"allow_aim_during_reload\": false}");
        GunData synced = TimelessAPI.GUNS.get("elitex:synced");
        assertFalse(AimingDuringReloadControl.isAllowed(synced));
        // The truncated JSON must be logged and must not erase the false already captured, as the
        // next assertion checks.
        String log = log(() -> AimingDuringReloadControl.capture(synced, "{\"allow_aim_during_reload\": "));
        assertTrue(log.contains("Could not read allow_aim_during_reload"), log);
        assertFalse(AimingDuringReloadControl.isAllowed(synced));
    }

    /** A local player holding the gun, aiming, whose server-side reload has started. */
    private static LocalPlayer aimingWhenTheReloadStarts(boolean allowAimDuringReload) {
        // The player is built around a separate server-side entity, reached through serverPlayer,
        // so client and server aim state can be checked apart.
        LocalPlayer player = new LocalPlayer(null, new LivingEntity(null));
        player.setMainHandItem(gun(allowAimDuringReload));
        player.aim(true);
        // Order matters: the aim is already held when the server starts reloading, which is the
        // case the tests below exercise.
        player.serverPlayer.reload();
        return player;
    }

    @Test
    void clientAimIsRefusedMidReloadButReleaseAlwaysPasses() {
        LocalPlayer player = aimingWhenTheReloadStarts(false);
        // Releasing must go through even with a forbidding gun; only a new aim is refused while
        // the reload runs.
        player.aim(false);
        assertFalse(player.isAim());
        player.aim(true);
        assertFalse(player.isAim());
        LocalPlayer allowed = aimingWhenTheReloadStarts(true);
        allowed.aim(false);
        // With a gun that allows it, aiming again after the release succeeds mid-reload.
        allowed.aim(true);
        assertTrue(allowed.isAim());
    }

    @Test
    void aimingTickClearsAnAimHeldWhenTheReloadStarted() {
        LocalPlayer player = aimingWhenTheReloadStarts(false);
        // One client tick must drop the aim both on the client and in the server entity's data
        // holder.
        player.tick();
        assertFalse(player.isAim());
        assertFalse(player.serverPlayer.getDataHolder().isAiming);
        LocalPlayer allowed = aimingWhenTheReloadStarts(true);
        allowed.tick();
        assertTrue(allowed.isAim());
    }

    @Test
    void clientReloadStartStopsTheAim() {
        LocalPlayer player = new LocalPlayer(null, new LivingEntity(null));
        player.setMainHandItem(gun(false));
        player.aim(true);
        // Here the reload starts from the client; the gun forbids aiming while the global default
        // allows it, so the gun flag must win.
        player.reload();
        assertTrue(player.getSynReloadState().getStateType().isReloading());
        assertFalse(player.isAim());
    }

    @Test
    void serverReloadStartClearsTheAimOnlyForAForbiddingGun() {
        EliteXConfig.setAllowAimingDuringReload(false);
        // An empty hand refuses the reload, which leaves the aim.
        assertEquals(List.of(false, true, true), Stream.of(gun(false), gun(true), ItemStack.EMPTY).map(held -> {
            LivingEntity shooter = new LivingEntity(null);
            shooter.setMainHandItem(held);
            shooter.aim(true);
            shooter.reload();
            return shooter.getDataHolder().isAiming;
        }).toList());
    }

    /** Fires from a blast at (0.5, 1.5, 0.5) in a world of height 0..1, stone at y 0 and at y 2 above its top. */
    private static List<BlockPos> fires(boolean bullet, boolean igniteBlock, float radius) {
        // A fresh level on each call, so fire from an earlier blast is never counted.
        ServerLevel level = new ServerLevel(0, 2, 7L);
        // Covers x and z from -6 to 6, wider than any tested radius of 3, at y 0 to 2, with air
        // only at y 1.
        for (BlockPos pos : BlockPos.betweenClosed(new BlockPos(-6, 0, -6), new BlockPos(6, 2, 6))) {
            level.setBlockAndUpdate(pos, pos.getY() == 1 ? Blocks.AIR : Blocks.STONE);
        }
        // With bullet false the exploder is a plain entity, which has no ignite flag.
        Entity exploder = bullet ? new EntityKineticBullet(level, igniteBlock) : new Entity(level);
        // Power 10 and the given radius at the centre of block (0, 1, 0); the two false flags are
        // the same in every case.
        ExplodeUtil.createExplosion(null, exploder, 10F, radius, false, false, new Vec3(0.5, 1.5, 0.5));
        List<BlockPos> fires = new ArrayList<>();
        // Scans from y -4 to 6, beyond the world's height, so fire placed outside it would still
        // be found.
        for (BlockPos pos : BlockPos.betweenClosed(new BlockPos(-6, -4, -6), new BlockPos(6, 6, 6))) {
            if (level.getBlockState(pos) == Blocks.FIRE) {
                fires.add(pos);
            }
        }
        return fires;
    }

    @Test
    void igniteBulletSetsFireInAirOverFullBlocksInsideTheBlastOnly() {
        List<BlockPos> fires = fires(true, true, 3F);
        // 29 block centres at y 1 lie within 3 of the centre; one in three is kept.
        assertTrue(fires.size() > 0 && fires.size() < 29, fires.toString());
        for (BlockPos pos : fires) {
            assertEquals(1, pos.getY());
            // Block centres sit at x + 0.5 and z + 0.5 and the blast at 0.5, so the horizontal
            // distance is sqrt(x*x + z*z). For example, (2, 2) gives 8 and may burn, while (3, 1)
            // gives 10 and must not.
            assertTrue(pos.getX() * pos.getX() + pos.getZ() * pos.getZ() <= 9, pos.toString());
        }
        // No fire is expected when the bullet does not ignite, when the exploder is not a bullet,
        // or when the radius is 0.
        assertEquals(List.of(), fires(true, false, 3F));
        assertEquals(List.of(), fires(false, true, 3F));
        assertEquals(List.of(), fires(true, true, 0F));
        // With EXPLOSIVE_AMMO_FIRE on, no fire at all is expected; finally restores the shared
        // setting so later tests are unaffected.
        AmmoConfig.EXPLOSIVE_AMMO_FIRE.set(true);
        try {
            assertEquals(List.of(), fires(true, true, 3F));
        } finally {
            AmmoConfig.EXPLOSIVE_AMMO_FIRE.set(false);
        }
    }

    @Test
    void meshNormalsReachTheConsumerAtUnitLength() {
        List<float[]> normals = new ArrayList<>();
        // Nine floats make three upward normals of lengths 2, 1.00002 and 0.0005, and the consumer
        // records each one it receives.
        PolyMesh.compile(new float[] {0F, 2F, 0F, 0F, 1.00002F, 0F, 0F, 0.0005F, 0F}, (x, y, z) -> {
            normals.add(new float[] {x, y, z});
            return null;
        });
        // Length 2 must arrive scaled to exactly 1, while 1.00002 and 0.0005 must reach the
        // consumer unchanged; assertArrayEquals without a delta demands exact floats.
        assertArrayEquals(new float[] {0F, 1F, 0F}, normals.get(0));
        assertArrayEquals(new float[] {0F, 1.00002F, 0F}, normals.get(1));
        assertArrayEquals(new float[] {0F, 0.0005F, 0F}, normals.get(2));
    }
}
