/*
 * Provides a static clientLoad hook for the classic world dimension; its body is empty.
 */
package dev.trig.expandium.client.dimension;

public class ClassicWorldDimensionEffects {

    public static void clientLoad() {

    }
}
