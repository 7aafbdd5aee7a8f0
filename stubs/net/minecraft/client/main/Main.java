// Stand-in for the game's client start: loads the mods, starts the client, then prints what a player
// sees of a Display Link on a drawer and of a drawer's tooltip in a ponder screen.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaquadro.minecraft.storagedrawers.block.tile.BlockEntityDrawers;
import com.simibubi.create.content.redstone.displayLink.AllDisplayBehaviours;
import com.simibubi.create.content.redstone.displayLink.DisplayLinkContext;
import com.simibubi.create.content.redstone.displayLink.DisplayLinkScreen;
import com.simibubi.create.content.redstone.displayLink.source.DisplaySource;
import com.simibubi.create.content.redstone.displayLink.target.DisplayTargetStats;
import com.simibubi.create.foundation.ponder.ui.NavigatableSimiScreen;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2248;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_5250;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

public class Main {

    private static boolean started = false;

    public static void main(String[] args) throws Exception {
        // Unlike the game's client main, any argument here starts a dedicated server and prints
        // nothing further.
        boolean dedicated = args.length > 0;
        start(dedicated);
        if (dedicated) return;
        class_310 client = class_310.method_1551();

        System.out.println("\nA Display Link on a four-slot drawer, 4-row target:");
        BlockEntityDrawers drawer = new BlockEntityDrawers(4).put(0, new class_1792("Cobblestone"), 1234, 2048)
                .put(1, new class_1792("Ender Pearl"), 37, 64).switchOff(3);
        DisplaySource source = AllDisplayBehaviours.sourcesOf(block("storagedrawers", "oak_full_drawers_4")).get(0);
        DisplayLinkContext context = new DisplayLinkContext(drawer, new class_2487());
        source.provideText(context, new DisplayTargetStats(4)).forEach(Main::print);

        System.out.println("\nIts configuration rows:");
        DisplayLinkScreen screen = new DisplayLinkScreen(context, source);
        client.setScreen(screen);
        screen.rows.forEach(row -> System.out.println("  " + row.inputs.stream()
                .map(input -> input.input().title.getString()).toList()));

        client.setScreen(new NavigatableSimiScreen() { });
        class_1799 stack = new class_1799(block("storagedrawers", "oak_full_drawers_2").method_8389());
        for (boolean shift : new boolean[] {false, true}) {
            class_437.shiftDown = shift;
            List<class_2561> lines = new ArrayList<>(List.of(stack.method_7964()));
            ItemTooltipCallback.EVENT.invoker().getTooltip(stack, new class_1836(), lines);
            System.out.println("\nThe drawer's tooltip in a ponder screen, Shift " + (shift ? "down:" : "up:"));
            lines.forEach(Main::print);
        }
    }

    /**
     * Once in a run, like the Fabric loader: each fabric.mod.json's en_us texts and entrypoints, every
     * main before any client one. Then registers the game's blocks and fires CLIENT_STARTED; a dedicated
     * server runs no client entrypoint and fires SERVER_STARTING instead.
     */
    public static void start(boolean dedicated) throws Exception {
        if (started) return;
        started = true;

        List<ClientModInitializer> clientEntrypoints = new ArrayList<>();
        for (URL modJson : Collections.list(Main.class.getClassLoader().getResources("fabric.mod.json"))) {
            JsonObject mod = readJson(modJson);
            URL lang = Main.class.getClassLoader()
                    .getResource("assets/" + mod.get("id").getAsString() + "/lang/en_us.json");
            if (lang != null) {
                readJson(lang).entrySet().forEach(text -> class_5250.LANGUAGE.put(text.getKey(), text.getValue().getAsString()));
            }
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            for (JsonElement main : entrypoints.getAsJsonArray("main")) {
                ((ModInitializer) create(main)).onInitialize();
            }
            if (!dedicated) for (JsonElement clientMain : entrypoints.getAsJsonArray("client")) {
                clientEntrypoints.add((ClientModInitializer) create(clientMain));
            }
        }
        clientEntrypoints.forEach(ClientModInitializer::onInitializeClient);

        // Blocks are registered only after every entrypoint has run, so no initializer can find
        // them; in the game, vanilla blocks such as stone already exist when mods initialize.
        register("minecraft", "stone", "Stone");
        register("storagedrawers", "oak_full_drawers_1", "Oak Drawers");
        register("storagedrawers", "oak_full_drawers_2", "Oak Drawers 1x2");
        register("storagedrawers", "oak_full_drawers_4", "Oak Drawers 2x2");
        register("storagedrawers", "spruce_half_drawers_2", "Spruce Half Drawers 1x2");
        register("storagedrawers", "controller", "Drawer Controller");
        if (dedicated) ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(new MinecraftServer());
        else ClientLifecycleEvents.CLIENT_STARTED.invoker().onClientStarted(class_310.method_1551());
    }

    public static class_2248 block(String namespace, String path) {
        return class_7923.field_41175.get(new class_2960(namespace, path));
    }

    private static void register(String namespace, String path, String name) {
        class_7923.field_41175.register(new class_2960(namespace, path), new class_2248(name));
    }

    /**
     * Only a plain class name with a public no-argument constructor works here; Fabric also
     * accepts field or method references and adapter entries.
     */
    private static Object create(JsonElement className) throws Exception {
        return Class.forName(className.getAsString()).getConstructor().newInstance();
    }

    private static JsonObject readJson(URL url) throws Exception {
        try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private static void print(class_2561 line) {
        System.out.println("  " + line.getString());
    }
}
