/*
 * Applies the effect of touching a hot block to an entity, using a Profile that sets delay,
 * damage, fire duration and whether boots block the contact. apply either spends one point of boot
 * durability instead of hurting the entity, or builds a single step that deals HOT_FLOOR damage
 * and sets the entity alight. That step runs at once when the profile has no delay and is
 * otherwise handed to ExpandiumMod.queueServerWork.
 */
package dev.trig.expandium.world.solar;

import dev.trig.expandium.ExpandiumMod;

import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

public final class HeatContact {
    private HeatContact() {
    }

    /**
     * Stone profiles act after a delay in ticks and ignore boots, while the three ash profiles act
     * on the same call and are blocked by any worn boots. Damage is in health points and fire in
     * seconds, and zero fire seconds means no ignition.
     */
    public enum Profile {
        HOTSTONE(40, 1.0F, 0, false),
        SCORCHSTONE(20, 1.0F, 0, false),
        BURNSTONE(15, 1.0F, 1, false),
        INFERNOSTONE(10, 2.0F, 4, false),
        LAVASTONE(5, 4.0F, 5, false),
        OUTERSTONE(4, 8.0F, 8, false),
        CORESTONE(3, 10.0F, 12, false),
        HOT_ASH(0, 1.0F, 0, true),
        SCORCHING_ASH(0, 2.0F, 2, true),
        MELTING_ASH(0, 5.0F, 3, true);

        public final int delayTicks;
        public final float damage;
        public final int fireSeconds;
        public final boolean protectsWithBoots;

        Profile(int delayTicks, float damage, int fireSeconds, boolean protectsWithBoots) {
            this.delayTicks = delayTicks;
            this.damage = damage;
            this.fireSeconds = fireSeconds;
            this.protectsWithBoots = protectsWithBoots;
        }
    }

    public static void apply(LevelAccessor world, Entity entity, Profile profile) {
        if (entity == null) return;
        if (profile.protectsWithBoots) {
            // Worn boots take the contact instead of the wearer and lose durability.
            ItemStack boots = entity instanceof LivingEntity living ? living.getItemBySlot(EquipmentSlot.FEET) : ItemStack.EMPTY;
            // Comparing against the empty stack's item treats an empty feet slot as bare, and
            // non-living entities always get the empty stack, so both fall through to the damage
            // step.
            if (boots.getItem() != ItemStack.EMPTY.getItem()) {
                if (world instanceof ServerLevel server) {
                    boots.hurtAndBreak(1, server, null, item -> {
                    });
                }
                // This return also runs off the server, so a booted entity is never hurt here even
                // when no durability is taken.
                return;
            }
        }

        Runnable damage = () -> {
            // Ash profiles set the entity burning before the hit and stone profiles only after it,
            // so each profile ignites at most once.
            if (profile.protectsWithBoots && profile.fireSeconds > 0) entity.igniteForSeconds(profile.fireSeconds);
            entity.hurt(new DamageSource(world.registryAccess().lookupOrThrow(Registries.DAMAGE_TYPE).getOrThrow(DamageTypes.HOT_FLOOR)), profile.damage);
            if (!profile.protectsWithBoots && profile.fireSeconds > 0) entity.igniteForSeconds(profile.fireSeconds);
        };

        // For example, a LAVASTONE contact deals 4.0 damage and 5 seconds of fire after a 5 tick
        // delay; the entity is captured, so the delayed step acts on it even if it has left the
        // block.
        if (profile.delayTicks > 0) {
            ExpandiumMod.queueServerWork(profile.delayTicks, damage);
        } else {
            damage.run();
        }
    }
}
