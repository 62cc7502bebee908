// Stand-in for Pixelmon's legendary spawn events: only DoSpawn, fired as a legendary spawns.
package com.pixelmonmod.pixelmon.api.events.spawning;

import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.spawning.SpawnAction;
import net.neoforged.bus.api.Event;

public class LegendarySpawnEvent {
    public static class DoSpawn extends Event {
        public final SpawnAction action;
        private final Species legendary;

        public DoSpawn(SpawnAction action, Species legendary) {
            this.action = action;
            this.legendary = legendary;
        }

        public Species getLegendary() {
            return legendary;
        }
    }
}
