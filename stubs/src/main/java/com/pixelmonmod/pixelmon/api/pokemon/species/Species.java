// Stand-in for Pixelmon's species.
package com.pixelmonmod.pixelmon.api.pokemon.species;

public record Species(String getName, boolean legendary, boolean ultraBeast) {
}
