/* Stand-in for jPCT-AE's TextureManager (the 3D engine is not served by any registry): a name-to-texture map. */
package com.threed.jpct;

import java.util.HashMap;
import java.util.Map;

public class TextureManager {
    private static final TextureManager INSTANCE = new TextureManager();
    private final Map<String, Texture> textures = new HashMap<>();

    public static TextureManager getInstance() {
        return INSTANCE;
    }

    public boolean containsTexture(String name) {
        return textures.containsKey(name);
    }

    public void addTexture(String name, Texture texture) {
        if (textures.containsKey(name)) {
            throw new RuntimeException("A texture with the name '" + name + "' has been declared twice!");
        }
        texture.name = name;
        textures.put(name, texture);
    }

    public Texture getTexture(String name) {
        return textures.get(name);
    }

    public void removeTexture(String name) {
        textures.remove(name);
    }

    public void setVirtualizer(Virtualizer virtualizer) {
    }

    /**
     * Empty here, while jPCT-AE moves the texture's pixel data out through the set Virtualizer.
     */
    public void virtualize(Texture texture) {
    }

    public void compress() {
    }
}
