/*
 * Edits the mod's settings through a draft copy of the local values. Category buttons or the
 * search box choose which options are listed, and each row edits the draft with a slider or an
 * on/off toggle. Apply writes the draft with ExpandiumConfig.save; Cancel returns to the parent
 * screen without saving. rebuild recreates the visible rows, clamps scrolling and refreshes which
 * buttons are active, and changes of section, query, scroll or toggle all go through it. load
 * registers a receiver that overlays server-sent values and clears that overlay on disconnect.
 */
package dev.trig.expandium.client.screen;

import dev.trig.expandium.config.ConfigNetwork;
import dev.trig.expandium.config.ExpandiumConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class ExpandiumSettingsScreen extends Screen {
    private final Screen parent;
    /**
     * The draft starts as a copy of the local values; nothing is persisted until Apply.
     */
    private final Map<String, Double> draft = new LinkedHashMap<>(ExpandiumConfig.local());
    private final List<net.minecraft.client.gui.components.AbstractWidget> rows = new ArrayList<>();
    private final Map<String, Button> categories = new LinkedHashMap<>();
    private String section = ExpandiumConfig.SECTIONS.getFirst();
    private String query = "";
    private String error = "";
    private int scroll;
    private int side;
    private int top = 76;
    private int rowHeight = 32;
    /**
     * Number of rows that fit between the list top and the footer, set in init.
     */
    private int capacity;
    private EditBox search;
    private Button apply;
    private List<ExpandiumConfig.Option> visible = List.of();

    public ExpandiumSettingsScreen(Screen parent) {
        super(Component.literal("Expandium Settings"));
        this.parent = parent;
    }

    public static void load() {
        ClientPlayNetworking.registerGlobalReceiver(ConfigNetwork.State.TYPE,
                (packet, context) -> context.client().execute(() -> ExpandiumConfig.serverOverlay(packet.values())));
        ClientPlayConnectionEvents.DISCONNECT
                .register((handler, client) -> ExpandiumConfig.clearOverlay());
    }

    @Override
    protected void init() {
        this.rows.clear();
        this.categories.clear();
        // Windows under 500 px wide get a 100 px sidebar; wider ones get 170 px.
        this.side = this.width < 500 ? 100 : 170;
        // At least one row always fits; for example, a height of 240 gives (240 - 76 - 48) / 32 =
        // 3 rows.
        this.capacity = Math.max(1, (this.height - this.top - 48) / this.rowHeight);

        for (int i = 0; i < ExpandiumConfig.SECTIONS.size(); i++) {
            String category = ExpandiumConfig.SECTIONS.get(i);
            var button = Button.builder(Component.literal(category), b -> {
                this.section = category;
                this.scroll = 0;
                rebuild();
            }).bounds(10, 55 + i * 28, this.side - 18, 22).build();
            button.setTooltip(net.minecraft.client.gui.components.Tooltip.create(Component.literal(category)));
            addRenderableWidget(button);
            this.categories.put(category, button);
        }

        this.search = addRenderableWidget(new EditBox(this.font, this.side + 14, 42,
                Math.max(100, this.width - this.side - 28), 20, Component.literal("Search settings")));
        this.search.setMaxLength(96);
        this.search.setHint(Component.literal("Search settings…"));
        this.search.setValue(this.query);
        this.search.setResponder(value -> {
            this.query = value;
            this.scroll = 0;
            rebuild();
        });

        int available = this.width - this.side - 28;
        // Footer buttons take a third of the space minus gaps, kept between 48 and 94 px; for
        // example, width 854 with a 170 px sidebar gives (656 - 12) / 3 = 214, capped to 94.
        int bw = Math.max(48, Math.min(94, (available - 12) / 3));
        int by = this.height - 30;
        addRenderableWidget(Button.builder(Component.literal("Reset"), b -> {
            // Only the selected section's options are reset, and only in the draft.
            for (var o : ExpandiumConfig.OPTIONS)
                if (o.section().equals(this.section))
                    this.draft.put(o.key(), o.initial());
            rebuild();
        }).bounds(this.side + 14, by, bw, 20)
                .tooltip(net.minecraft.client.gui.components.Tooltip.create(Component.literal("Reset this category. Apply to save."))).build());
        addRenderableWidget(Button.builder(Component.translatable("gui.cancel"), b -> onClose())
                .bounds(this.width - 14 - bw * 2 - 6, by, bw, 20).build());
        this.apply = addRenderableWidget(Button.builder(Component.literal("Apply"), b -> {
            try {
                ExpandiumConfig.save(this.draft);
                onClose();
            } catch (IOException e) {
                // If writing fails, the screen stays open and the footer shows the error.
                this.error = "Couldn't save settings.";
            }
        }).bounds(this.width - 14 - bw, by, bw, 20).build());
        rebuild();
    }

    private void rebuild() {
        for (var row : this.rows)
            removeWidget(row);
        this.rows.clear();
        String term = this.query.trim().toLowerCase(Locale.ROOT);
        // A blank query lists the selected section. Otherwise the term is matched
        // case-insensitively against the label, section name and detail of options in every
        // section.
        this.visible = ExpandiumConfig.OPTIONS.stream()
                .filter(o -> term.isEmpty() ? o.section().equals(this.section)
                        : (o.label() + " " + o.section() + " " + o.detail()).toLowerCase(Locale.ROOT).contains(term))
                .toList();
        // For example, 9 matches with a capacity of 3 allow a scroll of 0 to 6; fewer matches than
        // capacity force 0.
        this.scroll = Math.clamp(this.scroll, 0, Math.max(0, this.visible.size() - this.capacity));

        for (int i = 0; i < this.capacity && i + this.scroll < this.visible.size(); i++) {
            var option = this.visible.get(i + this.scroll);
            int y = this.top + i * this.rowHeight;
            int first = this.rows.size();
            int optionWidth = this.width - this.side - 38;
            // Each pass adds exactly one widget, which the disable loop below relies on through
            // first.
            if (option.numeric())
                row(new SettingSlider(this.side + 14, y, optionWidth, option));
            else
                row(net.minecraft.client.gui.components.CycleButton
                        .onOffBuilder(this.draft.get(option.key()) >= 0.5)
                        .withTooltip(v -> net.minecraft.client.gui.components.Tooltip.create(Component.literal(option.detail())))
                        .create(this.side + 14, y, optionWidth, 20,
                                Component.literal(option.label()), (b, value) -> {
                                    this.draft.put(option.key(), value ? 1.0 : 0.0);
                                    rebuild();
                                }));
            // Options are greyed out while their section's ".enabled" switch is off
            String master = option.key().substring(0, option.key().indexOf('.')) + ".enabled";
            if (!option.key().equals(master) && this.draft.getOrDefault(master, 1.0) < 0.5)
                for (int j = first; j < this.rows.size(); j++)
                    this.rows.get(j).active = false;
        }
        // The selected section's button is disabled as a marker, except while searching, when
        // every category stays clickable.
        this.categories.forEach((name, button) -> button.active = !name.equals(this.section) || !this.query.isBlank());
        if (this.apply != null)
            this.apply.active = !this.draft.equals(ExpandiumConfig.local());
    }

    private void row(net.minecraft.client.gui.components.AbstractWidget widget) {
        this.rows.add(addRenderableWidget(widget));
    }

    @Override
    public boolean mouseScrolled(double x, double y, double horizontal, double vertical) {
        if (x > this.side && y >= this.top && y < this.height - 40) {
            // Scrolling up moves two rows toward the start and scrolling down moves two rows
            // further; rebuild then clamps the offset.
            this.scroll -= vertical > 0 ? 2 : -2;
            rebuild();
            return true;
        }
        return super.mouseScrolled(x, y, horizontal, vertical);
    }

    @Override
    public void onClose() {
        this.minecraft.gui.setScreen(this.parent);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partial) {
        g.centeredText(this.font, this.title, this.width / 2, 16, 0xFFFFFFFF);
        if (this.width >= 460)
            g.text(this.font, this.query.isBlank() ? this.section : "Search results",
                    this.side + 14, this.top - 13, 0xFFFFFFFF);
        if (this.visible.size() > this.capacity) {
            // For example, a capacity of 3 and 9 matches give an 88 px track and a 29 px thumb; at
            // scroll 6 the thumb sits 59 px below the list top.
            int track = Math.max(8, this.capacity * this.rowHeight - 8);
            int thumb = Math.max(12, track * this.capacity / this.visible.size());
            int y = this.top + (int) ((track - thumb) * this.scroll / (double) (this.visible.size() - this.capacity));
            g.fill(this.width - 7, this.top, this.width - 4, this.top + track, 0xFF000000);
            g.fill(this.width - 7, y, this.width - 4, y + thumb, 0xFF808080);
        }
        if (this.visible.isEmpty())
            g.centeredText(this.font, "No matching settings", (this.width + this.side) / 2, this.top + 20, 0xFFA0A0A0);
        // On narrow windows the footer line is hidden unless there is a save error to show.
        if (this.width >= 460 || !this.error.isEmpty())
            g.text(this.font, this.error.isEmpty() ? "Multiplayer gameplay uses the server's settings." : this.error,
                    this.side + 14, this.height - 43,
                    this.error.isEmpty() ? 0xFFA0A0A0 : 0xFFFF8888);
        super.extractRenderState(g, mouseX, mouseY, partial);
    }

    /**
     * Maps its 0..1 position onto the option's min..max range and writes snapped values straight
     * into the draft.
     */
    private final class SettingSlider extends net.minecraft.client.gui.components.AbstractSliderButton {
        private final ExpandiumConfig.Option option;

        SettingSlider(int x, int y, int width, ExpandiumConfig.Option option) {
            super(x, y, width, 20, Component.empty(),
                    (draft.get(option.key()) - option.min()) / (option.max() - option.min()));
            this.option = option;
            setTooltip(net.minecraft.client.gui.components.Tooltip.create(Component.literal(option.detail())));
            updateMessage();
        }

        @Override
        protected void updateMessage() {
            // Steps under 0.1 show three decimals and larger steps show one; the text reads the
            // draft, so it shows the snapped value.
            this.setMessage(Component.literal(this.option.label() + ": "
                    + String.format(Locale.ROOT, this.option.step() < 0.1 ? "%.3f" : "%.1f",
                    draft.get(this.option.key()))));
        }

        @Override
        protected void applyValue() {
            // Snap to the option's step, then round to six decimals
            double raw = this.option.min() + this.value * (this.option.max() - this.option.min());
            // For example, with range 0..10, step 0.5 and position 0.27, raw is 2.7; 2.7 / 0.5 =
            // 5.4 rounds to 5, giving 2.5.
            double snapped = Math.clamp(this.option.min() + Math.round((raw - this.option.min()) / this.option.step()) * this.option.step(), this.option.min(), this.option.max());
            // Six-decimal rounding drops floating-point tails such as 0.30000000000000004 before
            // the draft is compared with the saved values.
            draft.put(this.option.key(), Math.round(snapped * 1_000_000d) / 1_000_000d);
            // Apply is refreshed here without a rebuild, so the rows, this slider included, are
            // not recreated while it is being moved.
            if (apply != null)
                apply.active = !draft.equals(ExpandiumConfig.local());
        }
    }
}
