package com.seldaria.createdrawersbridge;

import com.seldaria.createdrawersbridge.display.DrawerDisplaySource;
import com.simibubi.create.content.redstone.displayLink.AllDisplayBehaviours;
import com.simibubi.create.content.redstone.displayLink.source.DisplaySource;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_2960;

public class CreateDrawersBridge implements ModInitializer {

    public static final String MOD_ID = "create_drawers_bridge";

    public static final DisplaySource DRAWER_DISPLAY_SOURCE = new DrawerDisplaySource();
    public static DisplaySource REGISTERED_SOURCE;

    @Override
    public void onInitialize() {
        // Keep the returned handle: registerDrawerBlocks assigns every drawer block to
        // REGISTERED_SOURCE when the client or a server starts, so it must be set before then.
        REGISTERED_SOURCE = AllDisplayBehaviours.register(
            new class_2960(MOD_ID, "drawer_contents"),
            DRAWER_DISPLAY_SOURCE
        );
        ServerLifecycleEvents.SERVER_STARTING.register(server -> CreateDrawersBridgeClient.registerDrawerBlocks());

        System.out.println("Create Drawers Bridge loaded successfully!");
    }
}
