// Stand-in for Pixelmon's spawn action: where a spawn happens, in which biome, and the entity it brings.
package com.pixelmonmod.pixelmon.api.spawning;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;

public class SpawnAction {
    public final SpawnLocation spawnLocation = new SpawnLocation();
    private final Entity entity;

    public SpawnAction(Level world, BlockPos pos, Holder<Biome> biome, Entity entity) {
        spawnLocation.location.world = world;
        spawnLocation.location.pos = pos;
        spawnLocation.biome = biome;
        this.entity = entity;
    }

    /**
     * Returns the entity exactly as given, possibly null, whereas Pixelmon's version creates the
     * entity on its first call.
     */
    public Entity getOrCreateEntity() {
        return entity;
    }

    public static class SpawnLocation {
        public final Location location = new Location();
        public Holder<Biome> biome;
    }

    public static class Location {
        public Level world;
        public BlockPos pos;
    }
}
