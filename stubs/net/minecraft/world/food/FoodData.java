// Stand-in for Minecraft's FoodData: plain host state for the mod, not the game's code.
package net.minecraft.world.food;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class FoodData {
    private static final int MAX_FOOD = 20;
    private static final float START_SATURATION = 5.0F;
    private static final float EXHAUSTION_DROP = 4.0F;
    private static final int HEALTH_TICK_COUNT = 80;
    private static final int HEALTH_TICK_COUNT_SATURATED = 10;
    private static final int HEAL_LEVEL = 18;
    private static final float EXHAUSTION_HEAL = 6.0F;

    private int foodLevel = MAX_FOOD;
    private float saturationLevel = START_SATURATION;
    private float exhaustionLevel;
    private int tickTimer;

    public void eat(FoodProperties food) {
        foodLevel = Mth.clamp(food.nutrition() + foodLevel, 0, MAX_FOOD);
        saturationLevel = Mth.clamp(food.saturation() + saturationLevel, 0.0F, foodLevel);
    }

    /** Exhaustion, natural regeneration and starvation, checked once per player tick. */
    public void tick(ServerPlayer player) {
        if (exhaustionLevel > EXHAUSTION_DROP) {
            exhaustionLevel -= EXHAUSTION_DROP;
            if (saturationLevel > 0.0F) {
                saturationLevel = Math.max(saturationLevel - 1.0F, 0.0F);
            } else {
                foodLevel = Math.max(foodLevel - 1, 0);
            }
        }
        boolean hurt = player.getHealth() < player.getMaxHealth();
        // The naturalRegeneration game rule is not consulted in this stub; vanilla heals from food
        // only while it is on.
        if (saturationLevel > 0.0F && hurt && foodLevel >= MAX_FOOD) {
            if (++tickTimer >= HEALTH_TICK_COUNT_SATURATED) {
                float spent = Math.min(saturationLevel, EXHAUSTION_HEAL);
                player.heal(spent / EXHAUSTION_HEAL);
                addExhaustion(spent);
                tickTimer = 0;
            }
        } else if (foodLevel >= HEAL_LEVEL && hurt) {
            if (++tickTimer >= HEALTH_TICK_COUNT) {
                player.heal(1.0F);
                addExhaustion(EXHAUSTION_HEAL);
                tickTimer = 0;
            }
        } else if (foodLevel <= 0) {
            if (++tickTimer >= HEALTH_TICK_COUNT) {
                // Starves down to 1 health whatever the difficulty; vanilla stops at 10 on easy
                // and at 1 on normal, and can kill on hard.
                if (player.getHealth() > 1.0F) {
                    player.hurtServer(player.level(), player.damageSources().starve(), 1.0F);
                }
                tickTimer = 0;
            }
        } else {
            tickTimer = 0;
        }
    }

    public boolean needsFood() {
        return foodLevel < MAX_FOOD;
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public float getSaturationLevel() {
        return saturationLevel;
    }

    public void setSaturation(float saturation) {
        this.saturationLevel = saturation;
    }

    public void addExhaustion(float exhaustion) {
        this.exhaustionLevel = Math.min(exhaustionLevel + exhaustion, 40.0F);
    }

    public void addAdditionalSaveData(ValueOutput out) {
        out.putInt("foodLevel", foodLevel);
        out.putInt("foodTickTimer", tickTimer);
        out.putFloat("foodSaturationLevel", saturationLevel);
        out.putFloat("foodExhaustionLevel", exhaustionLevel);
    }

    public void readAdditionalSaveData(ValueInput in) {
        foodLevel = in.getIntOr("foodLevel", MAX_FOOD);
        tickTimer = in.getIntOr("foodTickTimer", 0);
        saturationLevel = in.getFloatOr("foodSaturationLevel", START_SATURATION);
        exhaustionLevel = in.getFloatOr("foodExhaustionLevel", 0.0F);
    }
}
