/*
 * Supplies text for a Create display link from a Storage Drawers block entity, one line per shown
 * drawer slot. provideText reads the source config (DisplayMode, NumberFormat, ShowEmptySlots and
 * one DrawerToggle key per slot) and builds a bitmask of visible slots. For the aligned modes it
 * measures the widest name and number, then renders each slot through createDrawerText and
 * formatNumber until the target's row limit is reached. initConfigurationWidgets builds the
 * client-side editor that writes those same keys, so both methods must agree on key names and
 * option indices.
 */
package com.seldaria.createdrawersbridge.display;

import com.jaquadro.minecraft.storagedrawers.api.storage.IDrawer;
import com.jaquadro.minecraft.storagedrawers.api.storage.IDrawerGroup;
import com.jaquadro.minecraft.storagedrawers.block.tile.BlockEntityDrawers;
import com.simibubi.create.content.redstone.displayLink.DisplayLinkContext;
import com.simibubi.create.content.redstone.displayLink.source.DisplaySource;
import com.simibubi.create.content.redstone.displayLink.target.DisplayTargetStats;
import com.simibubi.create.foundation.gui.ModularGuiLineBuilder;
import com.simibubi.create.foundation.utility.Components;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_310;
import net.minecraft.class_5250;

public class DrawerDisplaySource extends DisplaySource {

    @Override
    public List<class_5250> provideText(DisplayLinkContext context, DisplayTargetStats stats) {
        class_2586 blockEntity = context.getSourceBlockEntity();

        // Any other block entity, null included, yields a single placeholder line.
        if (!(blockEntity instanceof BlockEntityDrawers drawers)) {
            return List.of(Components.literal("Drawer not found"));
        }

        IDrawerGroup drawerGroup = drawers.getGroup();
        // Values are indices into the widget option lists in initConfigurationWidgets: mode 0 is
        // name and count, 1 name, 2 count, 3 fill percent, 4 count over capacity; number format 1
        // is shortened.
        int displayMode = context.sourceConfig().method_10550("DisplayMode");
        int numberFormat = context.sourceConfig().method_10550("NumberFormat");
        boolean showEmptySlots = context.sourceConfig().method_10550("ShowEmptySlots") == 1;
        int drawerCount = drawerGroup.getDrawerCount();
        // Bit i set means slot i is shown, so an int covers slots 0 to 31; for example, toggles 0,
        // 1, 0 on three slots give mask 0b101 = 5.
        int drawerMask = 0;

        // A toggle value of 0 (or a missing toggle) means the drawer slot is shown
        for (int i = 0; i < drawerCount; i++) {
            String drawerKey = "DrawerToggle" + i;
            int toggleValue = context.sourceConfig().method_10545(drawerKey)
                    ? context.sourceConfig().method_10550(drawerKey)
                    : 0;

            if (toggleValue == 0) {
                drawerMask |= 1 << i;
            }
        }

        int maxItemNameLength = 0;
        int maxNumberLength = 0;

        // Widths are measured only for the two modes that pad the separator, and only over shown,
        // enabled, non-empty slots, so hidden items don't widen the column.
        if (displayMode == 0 || displayMode == 4) {
            for (int i = 0; i < drawerCount; i++) {
                boolean drawerEnabled = (drawerMask & (1 << i)) != 0;
                if (!drawerEnabled) continue;

                IDrawer drawer = drawerGroup.getDrawer(i);
                if (drawer.isEnabled() && !drawer.isEmpty()) {
                    String itemName = drawer.getStoredItemPrototype().method_7964().getString();
                    String numberText = formatNumber(drawer.getStoredItemCount(), numberFormat);
                    maxItemNameLength = Math.max(maxItemNameLength, itemName.length());
                    maxNumberLength = Math.max(maxNumberLength, numberText.length());
                }
            }
        }

        List<class_5250> lines = new ArrayList<>();

        for (int i = 0; i < drawerCount; i++) {
            boolean drawerEnabled = (drawerMask & (1 << i)) != 0;
            if (!drawerEnabled) continue;

            IDrawer drawer = drawerGroup.getDrawer(i);
            // Disabled drawers are skipped and never produce an empty-slot line.
            if (!drawer.isEnabled()) continue;

            if (drawer.isEmpty()) {
                if (showEmptySlots) {
                    // Empty lines number slots from one, so slot index 2 is reported as 3.
                    lines.add(class_2561.method_43469("gui.createdrawersbridge.drawer.empty_line", i + 1));
                    // Empty and filled lines both count toward the target's maxRows, and any later
                    // slots are dropped once it is reached.
                    if (lines.size() >= stats.maxRows()) break;
                }
                continue;
            }

            lines.add(createDrawerText(drawer, displayMode, numberFormat, maxItemNameLength, maxNumberLength));

            if (lines.size() >= stats.maxRows()) break;
        }

        // Reached when every slot is hidden, disabled, or empty while ShowEmptySlots is off.
        if (lines.isEmpty()) {
            return List.of(Components.literal("Drawer empty"));
        }

        return lines;
    }

    /**
     * Builds one line for a non-empty drawer; the two maximum lengths come from provideText so
     * that padding lines up across rows.
     */
    private class_5250 createDrawerText(IDrawer drawer, int displayMode, int numberFormat,
                                        int maxItemNameLength, int maxNumberLength) {
        class_1799 storedStack = drawer.getStoredItemPrototype();
        long amount = drawer.getStoredItemCount();
        long maxAmount = drawer.getMaxCapacity();

        String itemName = storedStack.method_7964().getString();
        String amountText = formatNumber(amount, numberFormat);
        String capacityText = formatNumber(maxAmount, numberFormat);
        // Rounded and capped at 100, and a capacity of zero or less gives 0; for example, 640 of
        // 2048 gives 31.25, which rounds to 31.
        long fillPercent = maxAmount <= 0 ? 0 : Math.min(100, Math.round((amount * 100.0) / maxAmount));

        boolean alignModes = displayMode == 0 || displayMode == 4;
        String separator = ": ";

        // Pad so that the numbers line up in a column
        if (alignModes && maxItemNameLength > 0 && maxNumberLength > 0) {
            int namePadding = Math.max(0, maxItemNameLength - itemName.length());
            int numberPadding = Math.max(0, maxNumberLength - amountText.length());
            // The padding adds the name shortfall and the number shortfall, so the numbers end in
            // one column: with a widest name of 5 and a widest number of 4, "Stone" with "64" gets
            // 1+0+2 = 3 spaces and "Dirt" with "1200" gets 1+1+0 = 2, so both lines are 11
            // characters.
            separator = ":" + " ".repeat(1 + namePadding + numberPadding);
        }

        String text = switch (displayMode) {
            case 1 -> itemName;
            case 2 -> amountText;
            case 3 -> itemName + ": " + fillPercent + "%";
            case 4 -> itemName + separator + amountText + " / " + capacityText;
            // The default branch covers mode 0 and any value outside 1 to 4.
            default -> itemName + separator + amountText;
        };

        return Components.literal(text);
    }

    /**
     * Format 0 prints the exact value; any other format uses the largest suffix that fits, so 1500
     * becomes 1.5K and 2000000 becomes 2M, while values under 1000, negatives included, stay as
     * plain digits.
     */
    private String formatNumber(long value, int numberFormat) {
        if (numberFormat == 0) {
            return String.valueOf(value);
        }

        if (value >= 1_000_000_000_000L) {
            return formatShortNumber(value / 1_000_000_000_000D, "T");
        }

        if (value >= 1_000_000_000L) {
            return formatShortNumber(value / 1_000_000_000D, "B");
        }

        if (value >= 1_000_000L) {
            return formatShortNumber(value / 1_000_000D, "M");
        }

        if (value >= 1_000L) {
            return formatShortNumber(value / 1_000D, "K");
        }

        return String.valueOf(value);
    }

    private String formatShortNumber(double value, String suffix) {
        // Whole results drop the decimal, and the rest get one decimal with Locale.ROOT so the
        // point is a dot; %.1f rounds, so 1960 (1.96) shows as 2.0K.
        if (value == Math.floor(value)) {
            return String.format(Locale.ROOT, "%.0f%s", value, suffix);
        }

        return String.format(Locale.ROOT, "%.1f%s", value, suffix);
    }

    @Environment(EnvType.CLIENT)
    @Override
    public void initConfigurationWidgets(DisplayLinkContext context, ModularGuiLineBuilder builder, boolean isFirstLine) {
        class_2586 blockEntity = context.getSourceBlockEntity();
        // Stays at one slot when the source isn't a drawer, which leads to the single-drawer
        // layout below.
        int drawerCount = 1;

        if (blockEntity instanceof BlockEntityDrawers drawers) {
            drawerCount = drawers.getGroup().getDrawerCount();
        }

        int displayMode = context.sourceConfig().method_10550("DisplayMode");
        // Name-only and fill-percent modes show no counts, so the number-format control is hidden
        // for them.
        boolean showNumberFormat = displayMode != 1 && displayMode != 3;

        // The first line holds the mode selector, with the number format beside it for multi-slot
        // drawers; single-slot drawers get the number format on the following line instead.
        if (isFirstLine) {
            boolean hasCompactNumberFormat = drawerCount > 1 && showNumberFormat;
            // 76 plus the 62-wide number selector fills the same 138 width that a lone mode
            // selector takes.
            int displayModeWidth = hasCompactNumberFormat ? 76 : 138;

            builder.addSelectionScrollInput(0, displayModeWidth, (input, label) -> {
                        input.forOptions(List.of(
                                class_2561.method_43471("gui.createdrawersbridge.mode.name_count"),
                                class_2561.method_43471("gui.createdrawersbridge.mode.name"),
                                class_2561.method_43471("gui.createdrawersbridge.mode.count"),
                                class_2561.method_43471("gui.createdrawersbridge.mode.fill_percent"),
                                class_2561.method_43471("gui.createdrawersbridge.mode.capacity")
                        )).titled(class_2561.method_43471("gui.createdrawersbridge.display_mode"))
                                .calling(selectedDisplayMode -> {
                                    context.sourceConfig().method_10569("DisplayMode", selectedDisplayMode);
                                    // Rebuild the screen so the widget layout follows the new mode
                                    class_310 minecraftClient = class_310.method_1551();
                                    // Queued with execute instead of running inside the scroll
                                    // callback, and skipped when no screen is open.
                                    minecraftClient.execute(() -> {
                                        if (minecraftClient.field_1755 != null) {
                                            minecraftClient.field_1755.method_25410(
                                                    minecraftClient,
                                                    minecraftClient.method_22683().method_4486(),
                                                    minecraftClient.method_22683().method_4502()
                                            );
                                        }
                                    });
                                });
                    }, "DisplayMode");

            if (hasCompactNumberFormat) {
                builder.addSelectionScrollInput(displayModeWidth, 62, (input, label) -> {
                    input.forOptions(List.of(
                            class_2561.method_43471("gui.createdrawersbridge.number.full"),
                            class_2561.method_43471("gui.createdrawersbridge.number.shortened")
                    )).titled(class_2561.method_43471("gui.createdrawersbridge.number_format"));
                }, "NumberFormat");
            }

            return;
        }

        if (drawerCount > 1) {
            int editorWidth = 138;
            // Four slots get 104 so each toggle is 26 wide, and other counts get 100, for example
            // two toggles of 50, leaving 38 for the empty-slots selector; three slots get 33 each,
            // using 99 of the 100.
            int toggleAreaWidth = drawerCount == 4 ? 104 : 100;
            int emptySlotsWidth = editorWidth - toggleAreaWidth;
            int drawerWidth = toggleAreaWidth / drawerCount;
            IDrawerGroup drawerGroup = (blockEntity instanceof BlockEntityDrawers drawers)
                    ? drawers.getGroup()
                    : null;

            for (int i = 0; i < drawerCount; i++) {
                final int drawerIndex = i;
                String toggleKey = "DrawerToggle" + drawerIndex;
                class_5250 title;

                if (drawerGroup == null) {
                    title = class_2561.method_43469("gui.createdrawersbridge.drawer.slot", drawerIndex + 1);
                } else {
                    IDrawer drawer = drawerGroup.getDrawer(drawerIndex);
                    // A slot's title is the stored item's name when the drawer is enabled and
                    // holds something, and otherwise a slot label numbered from one.
                    if (drawer.isEnabled() && !drawer.isEmpty()) {
                        title = drawer.getStoredItemPrototype().method_7964().method_27661();
                    } else {
                        title = class_2561.method_43469("gui.createdrawersbridge.drawer.slot", drawerIndex + 1);
                    }
                }

                // New keys are written as 0 so the toggle starts on option 0 (shown), which
                // matches how provideText treats a missing key.
                if (!context.sourceConfig().method_10545(toggleKey)) {
                    context.sourceConfig().method_10569(toggleKey, 0);
                }

                // Option 0 (✓) shows the slot and option 1 (✕) hides it, matching the mask test in
                // provideText.
                builder.addSelectionScrollInput(i * drawerWidth, drawerWidth, (input, label) -> {
                    input.forOptions(List.of(
                            class_2561.method_43470((drawerIndex + 1) + " ✓"),
                            class_2561.method_43470((drawerIndex + 1) + " ✕")
                    )).titled(title);
                }, toggleKey);
            }

            // provideText checks for option index 1 (on) to list empty slots.
            builder.addSelectionScrollInput(toggleAreaWidth, emptySlotsWidth, (input, label) -> {
                input.forOptions(List.of(
                        class_2561.method_43471("gui.createdrawersbridge.option.off"),
                        class_2561.method_43471("gui.createdrawersbridge.option.on")
                )).titled(class_2561.method_43471("gui.createdrawersbridge.show_empty_slots"));
            }, "ShowEmptySlots");

            return;
        }

        if (showNumberFormat) {
            builder.addSelectionScrollInput(0, 138, (input, label) -> {
                input.forOptions(List.of(
                        class_2561.method_43471("gui.createdrawersbridge.number.full"),
                        class_2561.method_43471("gui.createdrawersbridge.number.shortened")
                )).titled(class_2561.method_43471("gui.createdrawersbridge.number_format"));
            }, "NumberFormat");
        }
    }
}
