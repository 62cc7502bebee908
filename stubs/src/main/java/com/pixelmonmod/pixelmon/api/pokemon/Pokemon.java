// Stand-in for Pixelmon's Pokémon: a species, shiny or not.
package com.pixelmonmod.pixelmon.api.pokemon;

import com.pixelmonmod.pixelmon.api.pokemon.species.Species;

public record Pokemon(Species getSpecies, boolean isShiny) {
    public boolean isLegendary() {
        return getSpecies.legendary();
    }

    public boolean isUltraBeast() {
        return getSpecies.ultraBeast();
    }
}
