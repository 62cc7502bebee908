// Stand-in for NeoForge's player events: only the login.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.Event;

public class PlayerEvent extends Event {
    private final Entity entity;

    /**
     * This accepts any entity, whereas NeoForge's player events take only a Player.
     */
    public PlayerEvent(Entity entity) {
        this.entity = entity;
    }

    public Entity getEntity() {
        return entity;
    }

    public static class PlayerLoggedInEvent extends PlayerEvent {
        public PlayerLoggedInEvent(Entity entity) {
            super(entity);
        }
    }
}
