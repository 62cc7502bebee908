/*
 * Announces notable Pixelmon events in chat to every online player: legendary spawns, shiny or
 * boss spawns, and raids on legendary Pokémon. The constructor registers one instance on both the
 * Pixelmon and NeoForge event buses, and each handler then runs on its own with no shared state.
 * Each announcement handler reads the event's block position and dimension, plus the biome for
 * spawns. It finds the nearest player in the same dimension and builds a chat line whose
 * coordinate text runs a JourneyMap waypoint command for those coordinates when clicked. A
 * separate handler greets each player on login.
 */
package com.example.examplemod;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.raids.StartRaidEvent;
import com.pixelmonmod.pixelmon.api.events.spawning.LegendarySpawnEvent;
import com.pixelmonmod.pixelmon.api.events.spawning.SpawnEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.entities.DenEntity;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.Style;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

@Mod("broadcastpixelmon")
public class broadcastpixelmonMod {

    /**
     * Registering this same instance on both buses lets Pixelmon's spawn and raid events and
     * NeoForge's login event reach the annotated methods below; the constructor's bus parameter is
     * not used.
     */
    public broadcastpixelmonMod(IEventBus modEventBus) {
        Pixelmon.EVENT_BUS.register(this);
        NeoForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
        // Only server-side player entities get the greeting, so the method does nothing when the
        // event's entity is any other kind of player.
        if (event.getEntity() instanceof ServerPlayer player) {
            player.sendSystemMessage(
                    Component.empty()
                            .append(Component.literal("📢 BroadcastPixelmon ").withStyle(Style.EMPTY.withColor(ChatFormatting.GOLD)))
                            .append(Component.literal("v1.0.0 ").withStyle(Style.EMPTY.withColor(ChatFormatting.YELLOW)))
                            .append(Component.literal("| Created by ").withStyle(Style.EMPTY.withColor(ChatFormatting.GRAY)))
                            .append(Component.literal("ExampleAuthor").withStyle(Style.EMPTY.withColor(ChatFormatting.AQUA)))
            );
        }
    }

    @SubscribeEvent
    public void onLegendarySpawn(LegendarySpawnEvent.DoSpawn event) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        // With no running server there is no player list to search or broadcast to, so the event
        // is dropped before any work is done.
        if (server == null) return;

        Species legendary = event.getLegendary();
        // A spawn event without a species gives no name to announce, so it is skipped.
        if (legendary == null) return;

        String name = legendary.getName();
        // Block coordinates of the spawn point; these same three integers feed the distance
        // search, the waypoint command and the visible link text, so all three always show the
        // same position.
        int x = event.action.spawnLocation.location.pos.getX();
        int y = event.action.spawnLocation.location.pos.getY();
        int z = event.action.spawnLocation.location.pos.getZ();

        // Only the path part of the biome key is shown, without its namespace; a biome holder with
        // no key falls back to the literal "desconhecido".
        String biome = event.action.spawnLocation.biome.unwrapKey()
                .map(k -> k.location().getPath())
                .orElse("desconhecido");

        // Full dimension id, such as minecraft:overworld, used both to filter players and as the
        // dimension argument of the waypoint command.
        String dimension = event.action.spawnLocation.location.world.dimension().location().toString();

        // Encontra o jogador mais próximo
        // Only players in the spawn's dimension are compared, since coordinates from another
        // dimension are not comparable. With no such player, the name falls back to "ninguém".
        ServerPlayer nearestPlayer = server.getPlayerList().getPlayers().stream()
                .filter(p -> p.level().dimension().location().toString().equals(dimension))
                .min((a, b) -> {
                    // Squared distance gives the same ordering as true distance without a square
                    // root; the integer block coordinates are used as given, so the reference
                    // point is the block corner rather than its centre.
                    double distA = a.distanceToSqr(x, y, z);
                    double distB = b.distanceToSqr(x, y, z);
                    return Double.compare(distA, distB);
                })
                .orElse(null);

        // With several players at the same distance, min keeps whichever the comparator meets
        // first.
        String nearestName = (nearestPlayer != null) ? nearestPlayer.getName().getString() : "ninguém";

        // Comando para JourneyMap waypoint
        String command = "/jm waypoint create \"" + name + "\" " + dimension + " " + x + " " + y + " " + z + " blue @s true";

         // Clicking this text runs the waypoint command as the player who clicks, so @s targets
         // that player, and hovering shows a short hint.
         Component waypointLink = Component.literal("[x:" + x + " y:" + y + " z:" + z + "]")
                .withStyle(Style.EMPTY
                        .withColor(ChatFormatting.AQUA)
                        .withUnderlined(true)
                        .withClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, command))
                        .withHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT,
                                Component.literal("Clica para criar waypoint!")))
                );

        // Mensagem principal formatada com o nome mais próximo dentro
        Component message = Component.literal("✨ [Legendary] " + name + " has spawned near to: ")
                .withStyle(Style.EMPTY.withColor(ChatFormatting.GOLD))
                .append(Component.literal(nearestName)
                        .withStyle(Style.EMPTY.withColor(ChatFormatting.AQUA)))
                .append(Component.literal(" at ").withStyle(Style.EMPTY.withColor(ChatFormatting.GOLD)))
                .append(waypointLink)
                .append(Component.literal(" in " + biome).withStyle(Style.EMPTY.withColor(ChatFormatting.GOLD)));

        // Every online player gets the message, including those in other dimensions who were left
        // out of the nearest-player search.
        server.getPlayerList().getPlayers().forEach(player -> {
            player.sendSystemMessage(message);
        });
    }


    /**
     * Runs for every Pixelmon spawn, but only bosses and shinies are announced; all other spawns
     * return early before any message is built.
     */
    @SubscribeEvent
    public void onSpawn(SpawnEvent event) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) return;

        // The spawn action supplies the entity; anything that is not a Pixelmon entity is ignored.
        Entity spawned = event.action.getOrCreateEntity();
        if (!(spawned instanceof PixelmonEntity pixelmon)) return;

        Pokemon pokemon = pixelmon.getPokemon();
        boolean isBoss = pixelmon.isBossPokemon();
        boolean isUltraBeast = pokemon.isUltraBeast();
        // Shininess is read only for non-boss Pokémon; for a boss, isShiny stays false whatever
        // the Pokémon reports, so a boss reaches the final boss branch below.
        boolean isShiny = false;
        if (!isBoss) {
            isShiny = pokemon.isShiny();
        }

        // Example: a shiny non-boss passes, any boss passes, and a plain non-boss that is not
        // shiny returns here.
        if (!isShiny && !isBoss) return;

        String name = pokemon.getSpecies().getName();
        int x = event.action.spawnLocation.location.pos.getX();
        int y = event.action.spawnLocation.location.pos.getY();
        int z = event.action.spawnLocation.location.pos.getZ();

        String biome = event.action.spawnLocation.biome.unwrapKey()
                .map(k -> k.location().getPath())
                .orElse("desconhecido");

        String dimension = event.action.spawnLocation.location.world.dimension().location().toString();

        // Jogador mais próximo
        ServerPlayer nearestPlayer = server.getPlayerList().getPlayers().stream()
                .filter(p -> p.serverLevel().dimension().location().toString().equals(dimension))
                .min((a, b) -> Double.compare(
                        a.distanceToSqr(x, y, z),
                        b.distanceToSqr(x, y, z)))
                .orElse(null);
        // The fallback name "ninguém" is shown when no player is in the spawn's dimension.
        String nearestName = (nearestPlayer != null) ? nearestPlayer.getName().getString() : "ninguém";


        // Every branch below assigns both the prefix and the colour used for the remaining message
        // text; the nearest name and the link keep their own aqua colour.
        Component bossPrefix;
        ChatFormatting color;

        if (isShiny && isBoss) {
            // Shiny Boss
            bossPrefix = Component.literal("⭐💀 [Shiny Boss] ")
                    .withStyle(Style.EMPTY.withColor(ChatFormatting.LIGHT_PURPLE))
                    .append(Component.literal("[" + pixelmon.getBossTier() + "] ")
                            .withStyle(Style.EMPTY.withColor(ChatFormatting.RED)));
            color = ChatFormatting.LIGHT_PURPLE;
        } else if (isShiny && isUltraBeast) {
            // Shiny UB
            color = ChatFormatting.YELLOW;
            bossPrefix = Component.empty()
                    .append(Component.literal("⭐🌀 [Shiny Ultra Beast] ")
                            .withStyle(Style.EMPTY.withColor(ChatFormatting.DARK_PURPLE)));
        } else if (isShiny) {
            // Shiny
            bossPrefix = Component.literal("⭐ [Shiny] ")
                    .withStyle(Style.EMPTY.withColor(ChatFormatting.YELLOW));
            color = ChatFormatting.YELLOW;
        } else {
            // Boss
            String bossName = pixelmon.getBossTier().getName();
            // Strips the translation-key text from the tier name so only the tier part appears in
            // brackets; replaceAll reads its pattern as a regular expression.
            String tierName = bossName.replaceAll("enum.trainerBoss.", "");

            bossPrefix = Component.literal("💀 [Boss] ")
                    .withStyle(Style.EMPTY.withColor(ChatFormatting.RED))
                    .append(Component.literal("[" + tierName + "] ")
                            .withStyle(Style.EMPTY.withColor(ChatFormatting.GOLD)));
            color = ChatFormatting.RED;
        }

        // Comando para JourneyMap waypoint
        String command = "/jm waypoint create \"" + name + "\" " + dimension + " " + x + " " + y + " " + z + " blue @s true";

        // Same clickable link as in the legendary handler, creating a blue waypoint at the spawn's
        // block coordinates.
        Component waypointLink = Component.literal("[x:" + x + " y:" + y + " z:" + z + "]")
                .withStyle(Style.EMPTY
                        .withColor(ChatFormatting.AQUA)
                        .withUnderlined(true)
                        .withClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, command))
                        .withHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT,
                                Component.literal("Clica para criar waypoint!")))
                );

        // Mensagem final
        Component message = Component.empty()
                .append(bossPrefix)
                .append(Component.literal(name + " has spawned near to: ").withStyle(Style.EMPTY.withColor(color)))
                .append(Component.literal(nearestName).withStyle(Style.EMPTY.withColor(ChatFormatting.AQUA)))
                .append(Component.literal(" at ").withStyle(Style.EMPTY.withColor(color)))
                .append(waypointLink)
                .append(Component.literal(" in " + biome).withStyle(Style.EMPTY.withColor(color)));

        // Enviar a todos
        server.getPlayerList().getPlayers().forEach(player -> {
            // Sent to all online players regardless of dimension, like the legendary announcement.
            player.sendSystemMessage(message);
        });
    }

    /**
     * Announces a raid only when its Pokémon is legendary; the position comes from the den entity
     * rather than a spawn location, and the message carries no biome.
     */
    @SubscribeEvent
    public void onRaidStart(StartRaidEvent event) {
        PixelmonEntity raidPixelmon = event.getRaidPixelmon();
        Pokemon pokemon = raidPixelmon.getPokemon();
        // Non-legendary raids return here, before the den or the server is looked up.
        if (!pokemon.isLegendary()) return;

        String name = pokemon.getSpecies().getName();

        // Pega posição da raid no DenEntity
        DenEntity den = event.getDen();
        // Floored to the block the den stands in, so a den at x = -3.7 is shown as -4. The distance
        // search below uses these block values.
        int x = (int) Math.floor(den.getX());
        // Flooring matches the block the den occupies for negative values too, where a plain cast
        // would round toward zero instead.
        int y = (int) Math.floor(den.getY());
        int z = (int) Math.floor(den.getZ());
        // The den's level supplies the dimension used both to filter players and in the waypoint
        // command.
        String dimension = den.level().dimension().location().toString();

        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        // The server is checked only after the den position is read; without a server nothing is
        // searched or sent.
        if (server == null) return;

        // Encontra o jogador mais próximo da raid
        ServerPlayer nearestPlayer = server.getPlayerList().getPlayers().stream()
                .filter(p -> p.level().dimension().location().toString().equals(dimension))
                .min((a, b) -> Double.compare(a.distanceToSqr(new Vec3(x, y, z)),
                        b.distanceToSqr(new Vec3(x, y, z))))
                .orElse(null);
        // As in the spawn handlers, "ninguém" is shown when no player shares the den's dimension.
        String nearestName = (nearestPlayer != null) ? nearestPlayer.getName().getString() : "ninguém";

        // Comando waypoint para JourneyMap
        String command = "/jm waypoint create \"" + name + "\" " + dimension + " " + x + " " + y + " " + z + " red @s true";

        // Raid waypoints are created in red, which sets them apart from the blue waypoints made by
        // the spawn announcements.
        Component waypointLink = Component.literal("[x:" + x + " y:" + y + " z:" + z + "]")
                .withStyle(Style.EMPTY
                        .withColor(ChatFormatting.AQUA)
                        .withUnderlined(true)
                        .withClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, command))
                        .withHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT,
                                Component.literal("Clica para criar waypoint!")))
                );

        // Unlike the spawn messages, this line ends at the clickable link with no biome part.
        Component message = Component.empty()
                .append(Component.literal("⚔️ [Raid Legendary] ").withStyle(Style.EMPTY.withColor(ChatFormatting.RED)))
                .append(Component.literal(name + " raid started near to: ").withStyle(Style.EMPTY.withColor(ChatFormatting.GOLD)))
                .append(Component.literal(nearestName).withStyle(Style.EMPTY.withColor(ChatFormatting.AQUA)))
                .append(Component.literal(" at ").withStyle(Style.EMPTY.withColor(ChatFormatting.GOLD)))
                .append(waypointLink);

        // Envia a mensagem para todos os jogadores
        server.getPlayerList().getPlayers().forEach(player -> player.sendSystemMessage(message));
    }

}
