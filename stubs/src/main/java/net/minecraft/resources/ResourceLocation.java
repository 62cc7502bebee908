// Stand-in for Minecraft's namespaced id, such as "minecraft:overworld".
package net.minecraft.resources;

public record ResourceLocation(String namespace, String getPath) {
    @Override
    public String toString() {
        return namespace + ":" + getPath;
    }
}
