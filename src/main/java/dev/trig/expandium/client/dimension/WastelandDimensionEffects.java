/*
 * Provides a static clientLoad hook for the wasteland dimension; its body is empty.
 */
package dev.trig.expandium.client.dimension;

public class WastelandDimensionEffects {

    public static void clientLoad() {

    }
}
