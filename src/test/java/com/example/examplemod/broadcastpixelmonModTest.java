/*
 * Checks each announcement by posting events on the static buses and comparing the plain text, and
 * the first clickable command, that each player received. JUnit builds a new instance, with new
 * players and empty message lists, for every test, while the mod and the buses persist; stopServer
 * clears the current server after each test, so a test that needs players calls startServer
 * itself. Every spawn happens at (0, 64, 0): Caio stands on it but in the nether, Ana is 100 away
 * squared and Bruno 40000, so Ana is named as the nearest player.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.raids.StartRaidEvent;
import com.pixelmonmod.pixelmon.api.events.spawning.LegendarySpawnEvent;
import com.pixelmonmod.pixelmon.api.events.spawning.SpawnEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.spawning.SpawnAction;
import com.pixelmonmod.pixelmon.entities.DenEntity;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.server.ServerLifecycleHooks;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

// Plays the host. The buses are static, so the mod is loaded once for the whole run.
class broadcastpixelmonModTest {
    /**
     * Level, ResourceKey and ResourceLocation are records, so a level built later by
     * level("overworld") compares equal to this one.
     */
    static final Level OVERWORLD = level("overworld");
    static final Species MEWTWO = new Species("Mewtwo", true, false);
    static final Species EEVEE = new Species("Eevee", false, false);

    /**
     * Instance fields, so each test starts with players that have received nothing.
     */
    final ServerPlayer ana = new ServerPlayer("Ana", OVERWORLD, 10, 64, 0);
    final ServerPlayer bruno = new ServerPlayer("Bruno", OVERWORLD, 200, 64, 0);
    // On the spawn point, but in another dimension.
    final ServerPlayer caio = new ServerPlayer("Caio", level("the_nether"), 0, 64, 0);

    @BeforeAll
    static void loadMod() {
        new broadcastpixelmonMod(BusBuilder.builder().build());
    }

    /**
     * Runs even after tests that never started a server, so no test sees a server left over from
     * an earlier one, whatever the order.
     */
    @AfterEach
    void stopServer() {
        ServerLifecycleHooks.handleServerStopped(ServerLifecycleHooks.getCurrentServer());
    }

    static Level level(String path) {
        return new Level(new ResourceKey<>(new ResourceLocation("minecraft", path)));
    }

    void startServer() {
        ServerLifecycleHooks.handleServerAboutToStart(new MinecraftServer(ana, bruno, caio));
    }

    /**
     * A null biome gives a holder with no key, which the test expects to be shown as
     * "desconhecido". The position is always (0, 64, 0).
     */
    static SpawnAction spawn(Level level, String biome, Entity entity) {
        ResourceKey<net.minecraft.world.level.biome.Biome> key =
                biome == null ? null : new ResourceKey<>(new ResourceLocation("minecraft", biome));
        return new SpawnAction(level, new BlockPos(0, 64, 0), new Holder<>(key), entity);
    }

    /**
     * A null tier makes a non-boss. Every such entity stands in the overworld at the spawn point.
     */
    static PixelmonEntity pixelmon(Species species, boolean shiny, String tier) {
        PixelmonEntity.BossTier bossTier = tier == null ? null : new PixelmonEntity.BossTier(tier);
        return new PixelmonEntity(new Pokemon(species, shiny), bossTier, OVERWORLD, 0, 64, 0);
    }

    static List<String> texts(ServerPlayer player) {
        return player.received().stream().map(Component::getString).toList();
    }

    /**
     * Reads only the first message. It throws if the player received nothing or if no part of that
     * message is clickable.
     */
    static String clickCommand(ServerPlayer player) {
        return player.received().get(0).getSiblings().stream()
                .filter(s -> s.getStyle().clickEvent() != null)
                .findFirst().get().getStyle().clickEvent().value();
    }

    @Test
    void loginBannerGoesOnlyToThePlayerWhoLoggedIn() {
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(ana));
        // A login by an entity that is not a player must add nothing. No server is started, so the
        // banner must not depend on one.
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(pixelmon(EEVEE, false, null)));

        assertEquals(List.of("📢 BroadcastPixelmon v1.0.0 | Created by ExampleAuthor"), texts(ana));
        assertEquals(List.of(), texts(bruno));
    }

    @Test
    void legendarySpawnGoesToEveryoneNamingTheNearestPlayerInItsDimension() {
        startServer();
        Pixelmon.EVENT_BUS.post(new LegendarySpawnEvent.DoSpawn(spawn(OVERWORLD, "plains", null), MEWTWO));
        // The end has no players, so the second expected text names "ninguém". The third post has
        // no species and is expected to send nothing, which leaves two messages.
        Pixelmon.EVENT_BUS.post(new LegendarySpawnEvent.DoSpawn(spawn(level("the_end"), null, null), MEWTWO));
        Pixelmon.EVENT_BUS.post(new LegendarySpawnEvent.DoSpawn(spawn(OVERWORLD, "plains", null), null));

        // Caio is in the nether yet gets both messages, so spawn announcements go to every online
        // player.
        for (ServerPlayer player : List.of(ana, bruno, caio)) {
            assertEquals(List.of("✨ [Legendary] Mewtwo has spawned near to: Ana at [x:0 y:64 z:0] in plains",
                    "✨ [Legendary] Mewtwo has spawned near to: ninguém at [x:0 y:64 z:0] in desconhecido"),
                    texts(player));
        }
        assertEquals("/jm waypoint create \"Mewtwo\" minecraft:overworld 0 64 0 blue @s true", clickCommand(ana));
    }

    @Test
    void shinyAndBossSpawnsGetTheirPrefixAndOthersNothing() {
        startServer();
        // Six cases: a shiny; a shiny ultra beast, which takes both prefixes; two bosses, one of
        // them also shiny, which gets only the boss prefix; and a plain Eevee and a bare entity,
        // which must send nothing.
        for (Entity entity : List.of(pixelmon(EEVEE, true, null), pixelmon(new Species("Nihilego", false, true), true, null),
                pixelmon(EEVEE, false, "enum.trainerBoss.legendary"), pixelmon(EEVEE, true, "enum.trainerBoss.rare"),
                pixelmon(EEVEE, false, null), new Entity(OVERWORLD, 0, 64, 0))) {
            Pixelmon.EVENT_BUS.post(new SpawnEvent(spawn(OVERWORLD, "forest", entity)));
        }

        assertEquals(List.of("⭐ [Shiny] Eevee has spawned near to: Ana at [x:0 y:64 z:0] in forest",
                "⭐🌀 [Shiny Ultra Beast] Nihilego has spawned near to: Ana at [x:0 y:64 z:0] in forest",
                "💀 [Boss] [legendary] Eevee has spawned near to: Ana at [x:0 y:64 z:0] in forest",
                "💀 [Boss] [rare] Eevee has spawned near to: Ana at [x:0 y:64 z:0] in forest"), texts(caio));
        assertEquals("/jm waypoint create \"Eevee\" minecraft:overworld 0 64 0 blue @s true", clickCommand(bruno));
    }

    @Test
    void legendaryRaidGoesOutWithFlooredDenCoordinatesAndARedWaypoint() {
        startServer();
        // Floored, the den's coordinates become -4, 64 and 150. Ana's squared distance is about
        // 22749 and Bruno's about 64055, so Ana is named.
        DenEntity den = new DenEntity(OVERWORLD, -3.7, 64.9, 150.2);
        Pixelmon.EVENT_BUS.post(new StartRaidEvent(den, pixelmon(MEWTWO, false, null)));
        // Eevee is not legendary, so this raid is expected to add nothing.
        Pixelmon.EVENT_BUS.post(new StartRaidEvent(den, pixelmon(EEVEE, false, null)));

        assertEquals(List.of("⚔️ [Raid Legendary] Mewtwo raid started near to: Ana at [x:-4 y:64 z:150]"), texts(bruno));
        assertEquals("/jm waypoint create \"Mewtwo\" minecraft:overworld -4 64 150 red @s true", clickCommand(bruno));
    }

    @Test
    void withNoServerTheAnnouncementsSendNothingAndThrowNothing() {
        // No startServer here, and the previous test's stopServer left no server. Reaching the
        // assertion also shows that none of these posts threw.
        Pixelmon.EVENT_BUS.post(new LegendarySpawnEvent.DoSpawn(spawn(OVERWORLD, "plains", null), MEWTWO));
        Pixelmon.EVENT_BUS.post(new SpawnEvent(spawn(OVERWORLD, "plains", pixelmon(EEVEE, true, null))));
        Pixelmon.EVENT_BUS.post(new StartRaidEvent(new DenEntity(OVERWORLD, 0, 64, 0), pixelmon(MEWTWO, false, null)));

        assertEquals(List.of(), texts(ana));
    }
}
