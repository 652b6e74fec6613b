// Stand-in for Fabric Loader's EnvType: plain host state for the mod.
package net.fabricmc.api;

public enum EnvType {
    CLIENT
}
