// Stand-in for authlib's GameProfile: plain host state for the mod, not the library's code.
package com.mojang.authlib;

import java.util.UUID;

public record GameProfile(UUID id, String name) {
}
