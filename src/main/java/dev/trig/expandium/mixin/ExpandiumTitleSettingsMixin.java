/*
 * Adds a 22×22 "E" button with a tooltip to the title screen. Clicking it opens
 * ExpandiumSettingsScreen, which is given the title screen.
 */
package dev.trig.expandium.mixin;

import dev.trig.expandium.client.screen.ExpandiumSettingsScreen;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(TitleScreen.class)
public abstract class ExpandiumTitleSettingsMixin extends Screen {
    protected ExpandiumTitleSettingsMixin(Component title) {
        super(title);
    }

    /**
     * Injecting at RETURN adds the button after vanilla's widgets, each time init runs.
     */
    @Inject(method = "init", at = @At("RETURN"))
    private void expandium$settings(CallbackInfo callback) {
        // The button sits 8 pixels from the left at y = height − 40. For a 240-pixel-high screen,
        // that is y = 200, leaving 18 pixels below it.
        addRenderableWidget(Button.builder(Component.literal("E"), button -> minecraft.gui.setScreen(new ExpandiumSettingsScreen(this)))
                .bounds(8, height - 40, 22, 22)
                .tooltip(Tooltip.create(Component.literal("Expandium Settings")))
                .build());
    }
}
