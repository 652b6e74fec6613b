// Stand-in for Minecraft's FoodData: plain host state for the mod, not the game's code.
package net.minecraft.world.food;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class FoodData {
    private int foodLevel = FoodConstants.MAX_FOOD;
    private float saturationLevel = FoodConstants.START_SATURATION;
    private float exhaustionLevel;
    private int tickTimer;

    private void add(int nutrition, float saturation) {
        foodLevel = Mth.clamp(nutrition + foodLevel, 0, FoodConstants.MAX_FOOD);
        saturationLevel = Mth.clamp(saturation + saturationLevel, 0.0F, foodLevel);
    }

    public void eat(int nutrition, float saturationModifier) {
        add(nutrition, FoodConstants.saturationByModifier(nutrition, saturationModifier));
    }

    public void eat(FoodProperties food) {
        add(food.nutrition(), food.saturation());
    }

    /** Exhaustion, natural regeneration and starvation, checked once per player tick. */
    public void tick(ServerPlayer player) {
        if (exhaustionLevel > FoodConstants.EXHAUSTION_DROP) {
            exhaustionLevel -= FoodConstants.EXHAUSTION_DROP;
            if (saturationLevel > 0.0F) {
                saturationLevel = Math.max(saturationLevel - 1.0F, 0.0F);
            } else {
                foodLevel = Math.max(foodLevel - 1, 0);
            }
        }
        boolean hurt = player.getHealth() < player.getMaxHealth();
        if (saturationLevel > 0.0F && hurt && foodLevel >= FoodConstants.MAX_FOOD) {
            if (++tickTimer >= FoodConstants.HEALTH_TICK_COUNT_SATURATED) {
                float spent = Math.min(saturationLevel, FoodConstants.EXHAUSTION_HEAL);
                player.heal(spent / FoodConstants.EXHAUSTION_HEAL);
                addExhaustion(spent);
                tickTimer = 0;
            }
        } else if (foodLevel >= FoodConstants.HEAL_LEVEL && hurt) {
            if (++tickTimer >= FoodConstants.HEALTH_TICK_COUNT) {
                player.heal(1.0F);
                addExhaustion(FoodConstants.EXHAUSTION_HEAL);
                tickTimer = 0;
            }
        } else if (foodLevel <= 0) {
            if (++tickTimer >= FoodConstants.HEALTH_TICK_COUNT) {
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
        return foodLevel < FoodConstants.MAX_FOOD;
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

    public float getExhaustionLevel() {
        return exhaustionLevel;
    }

    public void setExhaustion(float exhaustion) {
        this.exhaustionLevel = exhaustion;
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
        foodLevel = in.getIntOr("foodLevel", FoodConstants.MAX_FOOD);
        tickTimer = in.getIntOr("foodTickTimer", 0);
        saturationLevel = in.getFloatOr("foodSaturationLevel", FoodConstants.START_SATURATION);
        exhaustionLevel = in.getFloatOr("foodExhaustionLevel", 0.0F);
    }
}
