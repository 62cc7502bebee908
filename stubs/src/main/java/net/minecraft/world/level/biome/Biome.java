// Stand-in for Minecraft's biome; the mod only reads a biome's key.
package net.minecraft.world.level.biome;

public class Biome {
}
