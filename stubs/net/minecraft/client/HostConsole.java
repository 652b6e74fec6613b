// Stand-in for the host program: the client console commands (screen, click, type, key, slide, scroll, tab, client).
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.particle.v1.ParticleProviderRegistry;
import net.fabricmc.fabric.api.client.render.fluid.v1.FluidRenderingRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.ModelLayerRegistry;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;

/**
 * Turns console lines into direct calls on the open screen, in place of mouse and keyboard input,
 * and prints what happens. run splits off the first word as the command and returns false for an
 * unknown one. Screen commands report and stop when no screen is open. Widgets are found by their
 * visible message: first an exact match, then a case-blind one, then a unique prefix.
 */
final class HostConsole {
    private static final Map<String, Integer> KEYS = Map.ofEntries(Map.entry("escape", KeyEvent.ESCAPE),
            Map.entry("esc", KeyEvent.ESCAPE), Map.entry("enter", KeyEvent.ENTER), Map.entry("tab", KeyEvent.TAB),
            Map.entry("backspace", KeyEvent.BACKSPACE), Map.entry("delete", KeyEvent.DELETE),
            Map.entry("right", KeyEvent.RIGHT), Map.entry("left", KeyEvent.LEFT), Map.entry("down", KeyEvent.DOWN),
            Map.entry("up", KeyEvent.UP), Map.entry("home", KeyEvent.HOME), Map.entry("end", KeyEvent.END),
            Map.entry("space", KeyEvent.SPACE));

    private HostConsole() {
    }

    static boolean run(Minecraft mc, String line) {
        String[] words = line.split("\\s+", 2);
        String rest = words.length > 1 ? words[1].strip() : "";
        switch (words[0]) {
            case "screen" -> {
                if (rest.startsWith("open "))
                    open(mc, rest.substring(5).strip());
                else if (rest.equals("close"))
                    withScreen(mc, screen -> screen.onClose());
                else
                    print(mc);
            }
            case "click" -> withScreen(mc, screen -> click(mc, screen, rest));
            case "type" -> withScreen(mc, screen -> {
                if (screen.getFocused() == null)
                    System.out.println("[screen] nothing is focused");
                rest.codePoints().forEach(c -> screen.charTyped(new CharacterEvent(c, 0)));
            });
            // Only keyPressed is sent, with scancode and modifiers 0; the game also sends
            // keyReleased when a real key is let go.
            case "key" -> withScreen(mc, screen -> {
                Integer key = KEYS.get(rest.toLowerCase(Locale.ROOT));
                if (key == null)
                    System.out.println("[screen] unknown key " + rest + "; one of " + KEYS.keySet());
                else
                    screen.keyPressed(new KeyEvent(key, 0, 0));
            });
            case "slide" -> withScreen(mc, screen -> slide(screen, rest));
            case "scroll" -> withScreen(mc, screen -> {
                String[] a = rest.split("\\s+");
                double x = a.length >= 3 ? Double.parseDouble(a[1]) : screen.width / 2.0;
                double y = a.length >= 3 ? Double.parseDouble(a[2]) : screen.height / 2.0;
                screen.mouseScrolled(x, y, 0.0, Double.parseDouble(a[0]));
            });
            case "tab" -> HostCreativeTabs.print(rest);
            case "client" -> registrations(rest);
            default -> {
                return false;
            }
        }
        return true;
    }

    /** Prints what the client registered: counts, or each entry (renderers and model layers built as the game would). */
    private static void registrations(String what) {
        switch (what) {
            case "renderers" -> EntityRendererRegistry.hostProviders().forEach((type, provider) -> {
                String name;
                try {
                    name = provider.create(new EntityRendererProvider.Context()).getClass().getName();
                } catch (RuntimeException | LinkageError e) {
                    name = "failed: " + e;
                }
                System.out.println("  " + EntityType.getKey(type) + " -> " + name);
            });
            case "layers" -> ModelLayerRegistry.hostLayers().forEach((layer, provider) -> {
                String parts;
                try {
                    parts = provider.createModelData().bakeRoot().getAllParts().size() + " parts";
                } catch (RuntimeException | LinkageError e) {
                    parts = "failed: " + e;
                }
                System.out.println("  " + layer + " -> " + parts);
            });
            case "receivers" -> ClientPlayNetworking.hostReceivers().forEach(id -> System.out.println("  " + id));
            case "particles" -> ParticleProviderRegistry.getInstance().hostProviders().keySet()
                    .forEach(type -> System.out.println("  " + BuiltInRegistries.PARTICLE_TYPE.getKey(type)));
            case "fluids" -> FluidRenderingRegistry.hostModels().forEach((fluid, model) -> System.out.println("  "
                    + BuiltInRegistries.FLUID.getKey(fluid) + " -> " + model.stillMaterial().texture()));
            default -> System.out.println("[client] entity renderers " + EntityRendererRegistry.hostProviders().size()
                    + ", model layers " + ModelLayerRegistry.hostLayers().size()
                    + ", particle providers " + ParticleProviderRegistry.getInstance().hostProviders().size()
                    + ", fluid models " + FluidRenderingRegistry.hostModels().size()
                    + ", payload receivers " + ClientPlayNetworking.hostReceivers().size());
        }
    }

    private static void withScreen(Minecraft mc, java.util.function.Consumer<Screen> action) {
        Screen screen = mc.gui.screen();
        if (screen == null) {
            System.out.println("[screen] no screen is open");
            return;
        }
        action.accept(screen);
    }

    private static void open(Minecraft mc, String className) {
        try {
            Class<?> type = Class.forName(className);
            Screen title = mc.gui.screen() instanceof TitleScreen open ? open : new TitleScreen();
            mc.gui.setScreen(title);
            if (type != TitleScreen.class) mc.gui.setScreen((Screen) type.getConstructor(Screen.class).newInstance(title));
            System.out.println("[screen] opened " + mc.gui.screen().getTitle().getString());
        } catch (ReflectiveOperationException | ClassCastException e) {
            System.out.println("[screen] cannot open " + className + ": " + e);
        }
    }

    static void print(Minecraft mc) {
        Screen screen = mc.gui.screen();
        if (screen == null) {
            System.out.println("[screen] none");
            return;
        }
        System.out.println("[screen] " + screen.getTitle().getString() + " (" + name(screen.getClass()) + ") "
                + screen.width + "x" + screen.height);
        for (AbstractWidget widget : screen.children()) {
            if (!widget.visible)
                continue;
            System.out.println("  " + name(widget.getClass()) + " \"" + widget.getMessage().getString() + "\" "
                    + widget.getX() + " " + widget.getY() + " " + widget.hostState()
                    + (screen.getFocused() == widget ? " focused" : ""));
        }
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(screen.width, screen.height);
        screen.extractBackground(graphics, -1, -1, 0.0F);
        screen.extractRenderState(graphics, -1, -1, 0.0F);
        for (String text : graphics.hostTexts)
            System.out.println("  text \"" + text + "\"");
    }

    private static String name(Class<?> type) {
        while (type.getSimpleName().isEmpty())
            type = type.getSuperclass();
        return type.getSimpleName();
    }

    private static AbstractWidget find(Screen screen, String message) {
        List<AbstractWidget> visible = screen.children().stream().filter(w -> w.visible).toList();
        for (AbstractWidget widget : visible)
            if (widget.getMessage().getString().equals(message))
                return widget;
        for (AbstractWidget widget : visible)
            if (widget.getMessage().getString().equalsIgnoreCase(message))
                return widget;
        List<AbstractWidget> prefixed = new ArrayList<>();
        for (AbstractWidget widget : visible)
            if (widget.getMessage().getString().toLowerCase(Locale.ROOT).startsWith(message.toLowerCase(Locale.ROOT)))
                prefixed.add(widget);
        return prefixed.size() == 1 ? prefixed.getFirst() : null;
    }

    private static void click(Minecraft mc, Screen screen, String target) {
        String[] a = target.split("\\s+");
        if (a.length >= 2 && a.length <= 3 && a[0].matches("-?\\d+") && a[1].matches("-?\\d+")) {
            int button = a.length == 3 ? Integer.parseInt(a[2]) : 0;
            MouseButtonEvent event = new MouseButtonEvent(Integer.parseInt(a[0]), Integer.parseInt(a[1]), button);
            boolean handled = screen.mouseClicked(event, false);
            screen.mouseReleased(event);
            System.out.println("[screen] click " + a[0] + " " + a[1] + (handled ? "" : " (not handled)"));
            return;
        }
        AbstractWidget widget = find(screen, target);
        if (widget == null) {
            System.out.println("[screen] no single widget \"" + target + "\"");
            return;
        }
        if (!widget.isActive()) {
            System.out.println("[screen] \"" + widget.getMessage().getString() + "\" is inactive");
            return;
        }
        String message = widget.getMessage().getString();
        screen.setFocused(widget);
        MouseButtonEvent event = new MouseButtonEvent(widget.getX() + widget.getWidth() / 2.0,
                widget.getY() + widget.getHeight() / 2.0, 0);
        if (widget instanceof AbstractSliderButton)
            System.out.println("[screen] focused slider \"" + message + "\" (use slide or key left/right)");
        else {
            // A click by message goes straight to the widget at its centre with button 0 and no
            // release, unlike real input, which passes through the screen's mouseClicked and
            // mouseReleased.
            widget.mouseClicked(event, false);
            System.out.println("[screen] clicked \"" + message + "\"");
        }
    }

    private static void slide(Screen screen, String args) {
        int space = args.lastIndexOf(' ');
        AbstractWidget widget = space < 0 ? null : find(screen, args.substring(0, space).strip());
        if (!(widget instanceof AbstractSliderButton slider) || !widget.isActive()) {
            System.out.println("[screen] usage: slide <active slider message> <value 0..1>");
            return;
        }
        screen.setFocused(slider);
        slider.setValue(Double.parseDouble(args.substring(space + 1)));
        System.out.println("[screen] slider now \"" + slider.getMessage().getString() + "\"");
    }
}
