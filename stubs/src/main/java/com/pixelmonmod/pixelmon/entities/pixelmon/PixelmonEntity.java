// Stand-in for Pixelmon's Pokémon entity in the world; a boss has a tier, others none.
package com.pixelmonmod.pixelmon.entities.pixelmon;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class PixelmonEntity extends Entity {
    private final Pokemon pokemon;
    private final BossTier bossTier;

    public PixelmonEntity(Pokemon pokemon, BossTier bossTier, Level level, double x, double y, double z) {
        super(level, x, y, z);
        this.pokemon = pokemon;
        this.bossTier = bossTier;
    }

    public Pokemon getPokemon() {
        return pokemon;
    }

    public boolean isBossPokemon() {
        return bossTier != null;
    }

    public BossTier getBossTier() {
        return bossTier;
    }

    // The tier's name is its translation key, such as "enum.trainerBoss.legendary".
    public record BossTier(String getName) {
    }
}
