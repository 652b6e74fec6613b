package dev.trig.expandium.client.render;

/**
 * Lets an item render state carry a flat-item flag that can be read and set.
 */
public interface AlphaItemRenderState { boolean expandium$isFlatItem(); void expandium$setFlatItem(boolean flatItem); }
