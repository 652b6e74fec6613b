/*
 * Lets the player type a yaw and pitch for a gravity anchor and sends them back to the server. The
 * Open packet supplies the starting angles and a nonce. Each edit updates a cached string and
 * re-runs validate, which enables Apply only for a finite yaw and a finite pitch within -90 to 90.
 * submit checks again, sends a Confirm carrying the same nonce, then closes the screen.
 */
package dev.trig.expandium.client.screen;

import dev.trig.expandium.gravity.AnchorDirection;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class AnchorDirectionScreen extends Screen {

    private final AnchorDirection.Open session;
    private EditBox yaw;
    private EditBox pitch;
    private Button apply;
    private boolean valid;
    /**
     * The typed text is kept outside the widgets so that init, which runs again when the screen is
     * resized and its widgets are rebuilt, can restore it.
     */
    private String yawValue;
    private String pitchValue;

    public AnchorDirectionScreen(AnchorDirection.Open session) {
        super(text("title"));
        this.session = session;
        this.yawValue = Double.toString(session.yaw());
        this.pitchValue = Double.toString(session.pitch());
    }

    private static Component text(String key) {
        return Component.translatable("gui.expandium.gravity." + key);
    }

    @Override
    protected void init() {
        int left = this.width / 2 - 110;
        int top = this.height / 2 - 66;
        this.yaw = addRenderableWidget(new EditBox(this.font, left, top + 30, 105, 20, text("yaw")));
        this.pitch = addRenderableWidget(new EditBox(this.font, left + 115, top + 30, 105, 20, text("pitch")));
        this.yaw.setMaxLength(32);
        this.pitch.setMaxLength(32);
        this.yaw.setValue(this.yawValue);
        this.pitch.setValue(this.pitchValue);
        this.apply = addRenderableWidget(Button.builder(text("apply"), button -> submit()).bounds(left, top + 104, 105, 20).build());
        addRenderableWidget(Button.builder(Component.translatable("gui.cancel"), button -> onClose()).bounds(left + 115, top + 104, 105, 20).build());
        // Responders are attached after setValue, so filling in the stored text does not fire
        // them.
        this.yaw.setResponder(value -> {
            this.yawValue = value;
            validate();
        });
        this.pitch.setResponder(value -> {
            this.pitchValue = value;
            validate();
        });
        setInitialFocus(this.yaw);
        // Runs once so the button matches the starting values; for example, a session pitch of 120
        // opens with Apply disabled.
        validate();
    }

    /**
     * Text that Double.parseDouble rejects is invalid, and so is text that parses to NaN or
     * infinity, such as "NaN" or "1e400". Yaw has no range limit, but pitch must lie in -90..90,
     * so "91" fails.
     */
    private void validate() {
        try {
            double y = Double.parseDouble(this.yaw.getValue());
            double p = Double.parseDouble(this.pitch.getValue());
            this.valid = Double.isFinite(y) && Double.isFinite(p) && p >= -90.0 && p <= 90.0;
        } catch (NumberFormatException e) {
            this.valid = false;
        }
        if (this.apply != null)
            this.apply.active = this.valid;
    }

    private void submit() {
        validate();
        // Checks again before sending; with no server connection nothing is sent and the screen
        // stays open.
        if (!this.valid || this.minecraft.getConnection() == null)
            return;
        // The nonce from the Open packet is echoed back with the parsed angles.
        ClientPlayNetworking.send(new AnchorDirection.Confirm(this.session.nonce(), Double.parseDouble(this.yaw.getValue()),
                Double.parseDouble(this.pitch.getValue())));
        onClose();
    }

    @Override
    public boolean isPauseScreen() {
        // The game keeps running while this screen is open.
        return false;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partial) {
        int left = this.width / 2 - 110;
        int top = this.height / 2 - 66;
        // A dark translucent ARGB panel sits behind the title, both boxes and the buttons.
        g.fill(left - 12, top - 22, left + 232, top + 136, 0xED151820);
        g.centeredText(this.font, this.title, this.width / 2, top - 11, 0xFFFFFFFF);
        g.text(this.font, text("yaw"), left, top + 17, 0xFFFFFFFF);
        g.text(this.font, text("pitch"), left + 115, top + 17, 0xFFFFFFFF);
        g.centeredText(this.font, text("compass"), this.width / 2, top + 60, 0xFFC2C8D0);
        g.centeredText(this.font, text("vertical"), this.width / 2, top + 74, 0xFFC2C8D0);
        if (!this.valid)
            g.centeredText(this.font, text("invalid"), this.width / 2, top + 89, 0xFFFF7777);
        super.extractRenderState(g, mouseX, mouseY, partial);
    }
}
