// Stand-in for Minecraft's player on the server; it keeps the chat messages it was sent, in order.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Entity {
    private final String name;
    private final List<Component> received = new ArrayList<>();

    public ServerPlayer(String name, Level level, double x, double y, double z) {
        super(level, x, y, z);
        this.name = name;
    }

    public Component getName() {
        return Component.literal(name);
    }

    public Level serverLevel() {
        return level();
    }

    public void sendSystemMessage(Component message) {
        received.add(message);
    }

    public List<Component> received() {
        return received;
    }
}
