/*
 * Boots the game once per JVM through Main.start, which runs the mods' entrypoints and fires the
 * client start, and then checks the bridge from outside. The checks cover the registered display
 * source, the drawer blocks linked to it on client and on dedicated server start, its text lines,
 * its configuration rows and the drawer tooltip in a ponder screen. Most tests build a drawer with
 * fourSlots and a config with config, then read lines through text or open the configuration
 * screen and read its rows through layout. Tooltip results depend on the open screen and the
 * static Shift flag, so those tests set both first.
 */
package com.seldaria.createdrawersbridge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jaquadro.minecraft.storagedrawers.block.tile.BlockEntityDrawers;
import com.simibubi.create.content.redstone.displayLink.AllDisplayBehaviours;
import com.simibubi.create.content.redstone.displayLink.DisplayLinkContext;
import com.simibubi.create.content.redstone.displayLink.DisplayLinkScreen;
import com.simibubi.create.content.redstone.displayLink.target.DisplayTargetStats;
import com.simibubi.create.foundation.ponder.PonderRegistry;
import com.simibubi.create.foundation.ponder.ui.NavigatableSimiScreen;
import com.simibubi.create.infrastructure.ponder.AllPonderTags;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2248;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_7923;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CreateDrawersBridgeTest {

    private static final class_1792 COBBLESTONE = new class_1792("Cobblestone");
    private static final class_1792 ENDER_PEARL = new class_1792("Ender Pearl");
    /**
     * Set in start, after Main.start has registered the blocks; its item is the one expected in
     * the display-sources ponder tag.
     */
    private static class_1799 drawerStack;

    @BeforeAll
    static void start() throws Exception {
        // Later calls return at once, so every test shares this client boot with CLIENT_STARTED
        // already fired once.
        Main.start(false);
        drawerStack = new class_1799(Main.block("storagedrawers", "oak_full_drawers_2").method_8389());
    }

    /**
     * Slot 0 holds 1234 of 2048 cobblestone, slot 1 holds 37 of 64 ender pearls, slot 2 is empty,
     * and slot 3 is empty and switched off; each call makes a new drawer, since put and switchOff
     * change it in place.
     */
    private static BlockEntityDrawers fourSlots() {
        return new BlockEntityDrawers(4).put(0, COBBLESTONE, 1234, 2048).put(1, ENDER_PEARL, 37, 64).switchOff(3);
    }

    /**
     * Takes key and value pairs and parses each value as an int; with no arguments every key reads
     * 0, and an odd count fails with an index out of bounds.
     */
    private static class_2487 config(String... keysAndValues) {
        class_2487 config = new class_2487();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            config.method_10569(keysAndValues[i], Integer.parseInt(keysAndValues[i + 1]));
        }
        return config;
    }

    private static List<String> text(class_2586 blockEntity, class_2487 config, int maxRows) {
        return CreateDrawersBridge.REGISTERED_SOURCE.provideText(new DisplayLinkContext(blockEntity, config),
                new DisplayTargetStats(maxRows)).stream().map(class_2561::getString).toList();
    }

    /**
     * setScreen runs the screen's init, which builds both configuration rows; the inputs write
     * their choices into this same config.
     */
    private static DisplayLinkScreen open(class_2586 blockEntity, class_2487 config) {
        DisplayLinkScreen screen = new DisplayLinkScreen(new DisplayLinkContext(blockEntity, config),
                CreateDrawersBridge.REGISTERED_SOURCE);
        class_310.method_1551().setScreen(screen);
        return screen;
    }

    /**
     * Gives each input as "x width dataKey", one list per row.
     */
    private static List<List<String>> layout(DisplayLinkScreen screen) {
        return screen.rows.stream().map(row -> row.inputs.stream()
                .map(input -> input.x() + " " + input.width() + " " + input.dataKey()).toList()).toList();
    }

    /**
     * Lines start as before, normally the stack's name, and tooltip listeners change that list in
     * place.
     */
    private static List<String> tooltip(class_1799 stack, class_2561... before) {
        List<class_2561> lines = new ArrayList<>(List.of(before));
        ItemTooltipCallback.EVENT.invoker().getTooltip(stack, new class_1836(), lines);
        return lines.stream().map(class_2561::getString).toList();
    }

    @Test
    void initRegistersTheDrawerSource() {
        assertSame(CreateDrawersBridge.DRAWER_DISPLAY_SOURCE,
                AllDisplayBehaviours.get(new class_2960(CreateDrawersBridge.MOD_ID, "drawer_contents")));
    }

    @Test
    void clientStartLinksDrawerBlocksOnce() {
        // This fires CLIENT_STARTED a second time; assignBlock appends duplicates, so a block
        // linked twice would show a two-entry list below.
        ClientLifecycleEvents.CLIENT_STARTED.invoker().onClientStarted(class_310.method_1551());
        for (class_2248 block : class_7923.field_41175) {
            class_2960 id = class_7923.field_41175.method_10221(block);
            // Among Main's blocks this matches the three oak drawers and spruce_half_drawers_2;
            // stone and the controller must stay unlinked.
            boolean drawer = id.method_12836().equals("storagedrawers") && id.method_12832().contains("drawers");
            assertEquals(drawer ? List.of(CreateDrawersBridge.REGISTERED_SOURCE) : List.of(),
                    AllDisplayBehaviours.sourcesOf(block), id.toString());
        }
        // Despite four drawer blocks and two client starts, the tag must hold exactly one item.
        assertEquals(List.of(drawerStack.item()), PonderRegistry.TAGS.itemsOf(AllPonderTags.DISPLAY_SOURCES));
    }

    @Test
    void dedicatedServerStartLinksDrawerBlocks() throws Exception {
        // This needs a new JVM because start already ran here as a client; any argument makes main
        // start a server and return.
        Process server = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"),
                Main.class.getName(), "dedicated").start();
        assertTrue(new String(server.getInputStream().readAllBytes()).contains("registered 4 drawer blocks"));
    }

    @Test
    void slotsBecomeAlignedLines() {
        // Counts are right-aligned to the widest shown count, so 37 gets two spaces to match 1234;
        // the empty slot 2 and the switched-off slot 3 give no line by default.
        assertEquals(List.of("Cobblestone: 1234", "Ender Pearl:   37"), text(fourSlots(), config(), 4));
    }

    @Test
    void configurationRowsFollowTheMode() {
        class_2487 config = config();
        DisplayLinkScreen screen = open(fourSlots(), config);
        // In mode 0 both rows are 138 wide: 76 + 62 in the first, and in the second four 26-wide
        // toggles followed by 34 at x 104.
        assertEquals(List.of(List.of("0 76 DisplayMode", "76 62 NumberFormat"), List.of("0 26 DrawerToggle0",
                "26 26 DrawerToggle1", "52 26 DrawerToggle2", "78 26 DrawerToggle3", "104 34 ShowEmptySlots")),
                layout(screen));
        // Filled slots take their item name as the title and empty ones a one-based "Slot n", the
        // switched-off slot included.
        assertEquals(List.of("Cobblestone", "Ender Pearl", "Slot 3", "Slot 4"),
                screen.rows.get(1).inputs.subList(0, 4).stream().map(input -> input.input().title.getString()).toList());

        // choose stores 1 under DisplayMode, then the change callback must rebuild the rows so
        // that DisplayMode fills the full 138 width alone.
        screen.rows.get(0).inputs.get(0).input().choose(1);
        assertEquals(1, config.method_10550("DisplayMode"));
        assertEquals(List.of("0 138 DisplayMode"), layout(screen).get(0));
    }

    @Test
    void ponderTooltipIsReplaced() {
        class_310.method_1551().setScreen(new NavigatableSimiScreen() { });
        class_437.shiftDown = false;
        assertEquals(List.of("Storage Drawers", "Hold [Shift] for details", "", "Create Drawers Bridge"),
                tooltip(drawerStack, drawerStack.method_7964()));

        // shiftDown is static and stays true after this test.
        class_437.shiftDown = true;
        assertEquals(List.of("Storage Drawers", "Hold [Shift] for details", "",
                        "Drawers work as a Display Link source.", "", "Shows each slot's item and count",
                        "Five display modes, full or shortened numbers", "Hide single slots, show or hide empty ones",
                        "", "Create Drawers Bridge"),
                tooltip(drawerStack, drawerStack.method_7964()));
    }

    @Test
    void displayModesAndNumberFormats() {
        assertEquals(List.of("Cobblestone", "Ender Pearl"), text(fourSlots(), config("DisplayMode", "1"), 4));
        // Counts alone get no padding.
        assertEquals(List.of("1234", "37"), text(fourSlots(), config("DisplayMode", "2"), 4));
        // Percent of capacity, rounded: 1234 / 2048 = 60.25 gives 60, and 37 / 64 = 57.8 gives 58.
        assertEquals(List.of("Cobblestone: 60%", "Ender Pearl: 58%"), text(fourSlots(), config("DisplayMode", "3"), 4));
        assertEquals(List.of("Cobblestone: 1234 / 2048", "Ender Pearl:   37 / 64"),
                text(fourSlots(), config("DisplayMode", "4"), 4));

        BlockEntityDrawers drawer = new BlockEntityDrawers(4).put(0, COBBLESTONE, 1500, 0)
                .put(1, COBBLESTONE, 2_000_000, 0).put(2, COBBLESTONE, 1_234_567, 0).put(3, COBBLESTONE, 999, 0);
        // 1500 gives 1.5K, 2,000,000 gives 2M without ".0", 1,234,567 gives 1.2M, and 999 stays
        // below a thousand.
        assertEquals(List.of("1.5K", "2M", "1.2M", "999"), text(drawer, config("DisplayMode", "2", "NumberFormat", "1"), 4));
        assertEquals(List.of("1500", "2000000", "1234567", "999"), text(drawer, config("DisplayMode", "2"), 4));
    }

    @Test
    void whichSlotsShowAndRowLimit() {
        // A toggle value of 1 hides slot 0, and padding is measured over the shown lines only.
        assertEquals(List.of("Ender Pearl: 37"), text(fourSlots(), config("DrawerToggle0", "1"), 4));
        // Slot 2 shows as "Slot 3: empty", but the switched-off slot 3 stays hidden.
        assertEquals(List.of("Cobblestone: 1234", "Ender Pearl:   37", "Slot 3: empty"),
                text(fourSlots(), config("ShowEmptySlots", "1"), 4));

        assertEquals(List.of("Cobblestone: 1234"), text(fourSlots(), config(), 1));
        // The empty slot 0 still comes first under the one-row limit, so empty lines keep slot
        // order.
        assertEquals(List.of("Slot 1: empty"),
                text(new BlockEntityDrawers(2).put(1, ENDER_PEARL, 37, 64), config("ShowEmptySlots", "1"), 1));

        assertEquals(List.of("Drawer not found"), text(new class_2586(), config(), 4));
        assertEquals(List.of("Drawer empty"), text(new BlockEntityDrawers(2), config(), 4));
    }

    @Test
    void singleSlotRowsAndMissingToggles() {
        BlockEntityDrawers drawer = new BlockEntityDrawers(1).put(0, COBBLESTONE, 1, 64);
        // One slot means no toggle row, so NumberFormat moves to a full-width second row.
        assertEquals(List.of(List.of("0 138 DisplayMode"), List.of("0 138 NumberFormat")), layout(open(drawer, config())));
        // Modes 1 and 3 leave the second row empty.
        assertEquals(List.of(), layout(open(drawer, config("DisplayMode", "1"))).get(1));
        assertEquals(List.of(), layout(open(drawer, config("DisplayMode", "3"))).get(1));

        class_2487 config = config("DrawerToggle1", "1");
        open(fourSlots(), config);
        // Opening the screen stores 0 for the missing DrawerToggle0 and keeps DrawerToggle1 at 1.
        assertEquals(List.of(true, 0, 1), List.of(config.method_10545("DrawerToggle0"),
                config.method_10550("DrawerToggle0"), config.method_10550("DrawerToggle1")));
    }

    @Test
    void tooltipLeftAloneOutsidePonderForOtherItemsAndWhenEmpty() {
        class_310.method_1551().setScreen(new class_437() { });
        assertEquals(List.of("Oak Drawers 1x2"), tooltip(drawerStack, drawerStack.method_7964()));

        class_310.method_1551().setScreen(new NavigatableSimiScreen() { });
        class_1799 stone = new class_1799(Main.block("minecraft", "stone").method_8389());
        assertEquals(List.of("Stone"), tooltip(stone, stone.method_7964()));
        // An empty line list stays empty.
        assertEquals(List.of(), tooltip(drawerStack));
    }
}
