/*
 * Links Storage Drawers blocks to the drawer display source, and rewrites the tooltip of one
 * chosen drawer item inside Create's ponder screens. registerDrawerBlocks scans the block
 * registry, assigns each matching block to the handle that the common initializer stores in
 * CreateDrawersBridge.REGISTERED_SOURCE, and records a representative drawer. The tooltip callback
 * reads that static field, so it does nothing until the scan has run. The scan is triggered here
 * when the client starts and by the common initializer when a server starts, and the registered
 * flag lets only the first trigger do the work.
 */
package com.seldaria.createdrawersbridge;

import com.simibubi.create.content.redstone.displayLink.AllDisplayBehaviours;
import com.simibubi.create.foundation.ponder.PonderRegistry;
import com.simibubi.create.foundation.ponder.ui.NavigatableSimiScreen;
import com.simibubi.create.infrastructure.ponder.AllPonderTags;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.class_124;
import net.minecraft.class_2248;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_7923;

public class CreateDrawersBridgeClient implements ClientModInitializer {

    /**
     * Shared guard between the client-start and server-start triggers; it is set before the scan
     * and never reset, so a second call returns at once.
     */
    private static boolean registered = false;
    /**
     * Drawer block added to the display-sources ponder tag and whose item gets the custom tooltip;
     * null means no matching block was found or the scan has not run yet.
     */
    private static class_2248 representativeDrawer = null;

    @Override
    public void onInitializeClient() {
        registerPonderTooltip();
        ClientLifecycleEvents.CLIENT_STARTED.register(client -> registerDrawerBlocks());
    }

    /**
     * Package-private so the common initializer can call it; it needs
     * CreateDrawersBridge.REGISTERED_SOURCE to be set already, or the blocks are assigned to a
     * null source.
     */
    static void registerDrawerBlocks() {
        // Makes the scan run once whichever start events fire, so no block is assigned twice.
        if (registered) return;
        registered = true;

        int registeredDrawers = 0;
        representativeDrawer = null;

        for (class_2248 block : class_7923.field_41175) {
            class_2960 blockId = class_7923.field_41175.method_10221(block);

            // Matches on namespace plus a path containing "drawers":
            // storagedrawers:oak_full_drawers_2 matches, while a block in the same namespace
            // without that word in its path is skipped.
            if (blockId.method_12836().equals("storagedrawers")
                    && blockId.method_12832().contains("drawers")) {
                AllDisplayBehaviours.assignBlock(CreateDrawersBridge.REGISTERED_SOURCE, block);
                registeredDrawers++;

                // The first match is only a fallback; a later oak_full_drawers_2 replaces it
                // whatever the registry order.
                if (representativeDrawer == null) {
                    representativeDrawer = block;
                }

                if (blockId.method_12832().equals("oak_full_drawers_2")) {
                    representativeDrawer = block;
                }
            }
        }

        // With no drawer found, nothing is added to the ponder tag and the tooltip callback stays
        // inactive.
        if (representativeDrawer != null) {
            PonderRegistry.TAGS.forTag(AllPonderTags.DISPLAY_SOURCES)
                    .add(representativeDrawer);
        }

        System.out.println("Create Drawers Bridge registered " + registeredDrawers + " drawer blocks.");
    }

    private static void registerPonderTooltip() {
        ItemTooltipCallback.EVENT.register((stack, context, lines) -> {
            if (representativeDrawer == null) return;
            // Compares the item only, so any stack of the representative drawer's item qualifies.
            if (!stack.method_31574(representativeDrawer.method_8389())) return;

            // Only replace the tooltip inside Create's ponder screens
            class_310 client = class_310.method_1551();
            if (!(client.field_1755 instanceof NavigatableSimiScreen)) return;

            // An empty line list is left as it is instead of getting this tooltip.
            if (lines.isEmpty()) return;

            // Replaces the existing lines in a fixed order: title and Shift hint, then the
            // description and three feature lines only when method_25442 returns true, then a
            // blank line and the mod name.
            lines.clear();
            lines.add(class_2561.method_43471("create_drawers_bridge.tooltip.storage_drawers.title"));
            lines.add(class_2561.method_43469(
                    "create_drawers_bridge.tooltip.hold_shift",
                    class_2561.method_43470("[Shift]").method_27692(class_124.field_1080)
            ).method_27692(class_124.field_1063));

            if (class_437.method_25442()) {
                lines.add(class_2561.method_43473());
                lines.add(class_2561.method_43471(
                        "create_drawers_bridge.tooltip.storage_drawers.description")
                        .method_27692(class_124.field_1065));
                lines.add(class_2561.method_43473());
                lines.add(class_2561.method_43471("create_drawers_bridge.tooltip.storage_drawers.feature_1")
                        .method_27692(class_124.field_1080));
                lines.add(class_2561.method_43471("create_drawers_bridge.tooltip.storage_drawers.feature_2")
                        .method_27692(class_124.field_1080));
                lines.add(class_2561.method_43471("create_drawers_bridge.tooltip.storage_drawers.feature_3")
                        .method_27692(class_124.field_1080));
            }

            lines.add(class_2561.method_43473());
            lines.add(class_2561.method_43471("create_drawers_bridge.tooltip.mod_name")
                    .method_27692(class_124.field_1078));
        });
    }
}
