// Stand-in for the Minecraft server: only its list of online players.
package net.minecraft.server;

import java.util.List;
import net.minecraft.server.level.ServerPlayer;

public class MinecraftServer {
    private final PlayerList playerList;

    public MinecraftServer(ServerPlayer... players) {
        playerList = new PlayerList(List.of(players));
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public record PlayerList(List<ServerPlayer> getPlayers) {
    }
}
