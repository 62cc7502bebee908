// Stand-in for Pixelmon's own event bus.
package com.pixelmonmod.pixelmon;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;

public class Pixelmon {
    public static final IEventBus EVENT_BUS = BusBuilder.builder().build();
}
