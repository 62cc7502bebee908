// Stand-in for Pixelmon's raid den: only its place.
package com.pixelmonmod.pixelmon.entities;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class DenEntity extends Entity {
    public DenEntity(Level level, double x, double y, double z) {
        super(level, x, y, z);
    }
}
