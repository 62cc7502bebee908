/*
 * Drives the mod the way a running game would and prints the result to standard output, without
 * asserting anything. The order matters: the mod is built first, the server is registered before
 * any Pixelmon event so announcements have players to reach, and the server is cleared at the end.
 * State is shared only through statics (the two event buses and the current server) and through
 * each player's list of received messages, which the closing loop reads.
 */
package com.example.examplemod;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.raids.StartRaidEvent;
import com.pixelmonmod.pixelmon.api.events.spawning.LegendarySpawnEvent;
import com.pixelmonmod.pixelmon.api.events.spawning.SpawnEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.spawning.SpawnAction;
import com.pixelmonmod.pixelmon.entities.DenEntity;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

// Plays the host, a NeoForge server with Pixelmon: loads the mod, starts a server with three
// players, posts the events the host would, and prints what each player received.
public class HostExample {
    public static void main(String[] args) {
        // The instance is dropped at once, so anything it sets up must happen in its constructor;
        // the posts below reach it only through the static buses.
        new broadcastpixelmonMod(BusBuilder.builder().build());

        Level overworld = new Level(key("overworld"));
        // Placed so each overworld spawn has a clear nearest player. For the shiny Eevee at (110,
        // 68, -35), Steve's squared distance is 10² + 2² + 5² = 129 and Alex's is 241841. For the
        // Gyarados at (-240, 63, 310), Alex's is 201 and Steve's is 238149.
        ServerPlayer steve = new ServerPlayer("Steve", overworld, 100, 70, -40);
        ServerPlayer alex = new ServerPlayer("Alex", overworld, -250, 64, 300);
        ServerPlayer nico = new ServerPlayer("Nico", new Level(key("the_nether")), 20, 40, 15);
        // Must come before the Pixelmon posts, because the test file expects them to send nothing
        // while no server is set.
        ServerLifecycleHooks.handleServerAboutToStart(new MinecraftServer(steve, alex, nico));

        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(steve));

        Species zapdos = new Species("Zapdos", true, false);
        // The legendary arrives as a species beside a spawn action with no entity; Nico is the
        // only player in the nether.
        Pixelmon.EVENT_BUS.post(new LegendarySpawnEvent.DoSpawn(
                new SpawnAction(nico.level(), new BlockPos(30, 42, 10), new Holder<>(key("nether_wastes")), null), zapdos));
        PixelmonEntity shiny = new PixelmonEntity(new Pokemon(new Species("Eevee", false, false), true), null,
                overworld, 110, 68, -35);
        Pixelmon.EVENT_BUS.post(new SpawnEvent(
                new SpawnAction(overworld, new BlockPos(110, 68, -35), new Holder<>(key("forest")), shiny)));
        // The tier is passed as a translation key; the test file expects such a key to be shown as
        // its last part, here [legendary].
        PixelmonEntity boss = new PixelmonEntity(new Pokemon(new Species("Gyarados", false, false), false),
                new PixelmonEntity.BossTier("enum.trainerBoss.legendary"), overworld, -240, 63, 310);
        Pixelmon.EVENT_BUS.post(new SpawnEvent(
                new SpawnAction(overworld, new BlockPos(-240, 63, 310), new Holder<>(key("river")), boss)));
        // The den's coordinates are not whole numbers; the test file expects them floored, so this
        // raid would read x:-6 y:72 z:12.
        Pixelmon.EVENT_BUS.post(new StartRaidEvent(new DenEntity(overworld, -5.5, 72, 12.8),
                new PixelmonEntity(new Pokemon(zapdos, false), null, overworld, -5.5, 72, 12.8)));

        for (ServerPlayer player : new ServerPlayer[] {steve, alex, nico}) {
            for (Component message : player.received()) {
                // Takes the value of the first clickable sibling as the waypoint command, or an
                // empty string when no part is clickable.
                String command = message.getSiblings().stream()
                        .filter(s -> s.getStyle().clickEvent() != null)
                        .map(s -> "  -> " + s.getStyle().clickEvent().value())
                        .findFirst().orElse("");
                // getString joins the message's own text with each sibling's text, so the printed
                // line is the whole announcement.
                System.out.println(player.getName().getString() + ": " + message.getString() + command);
            }
        }
        ServerLifecycleHooks.handleServerStopped(ServerLifecycleHooks.getCurrentServer());
    }

    /**
     * T is inferred from the target type, so the same helper makes both dimension keys and biome
     * keys, always in the minecraft namespace.
     */
    static <T> ResourceKey<T> key(String path) {
        return new ResourceKey<>(new ResourceLocation("minecraft", path));
    }
}
