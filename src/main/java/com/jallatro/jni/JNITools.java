/*
 * Reads only the PKM header of an asset and registers a texture with the image's width and height
 * under the given name. If that name is already registered, it does nothing. DataInputStream reads
 * each header field as a big-endian unsigned 16-bit value.
 */
package com.jallatro.jni;

import com.jallatro.tools.AssetPath;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Loads an ETC1 (PKM) texture atlas from the assets and registers it under the given name. The
 * PKM header gives the size: "PKM 10", the format, the padded width and height, then the image's.
 */
public final class JNITools {
    public static void loadPKM(String assetPath, String name) {
        TextureManager manager = TextureManager.getInstance();
        if (manager.containsTexture(name)) {
            return;
        }
        try (InputStream in = AssetPath.open(assetPath)) {
            DataInputStream data = new DataInputStream(in);
            byte[] magic = new byte[6];
            data.readFully(magic);
            // The six magic bytes are compared as ASCII text, and anything else ends in the
            // IOException below.
            if (!new String(magic, "US-ASCII").equals("PKM 10")) {
                throw new IOException("not a PKM file: " + assetPath);
            }
            // The format, padded width and padded height are read and thrown away to reach the
            // image size.
            data.readUnsignedShort();
            data.readUnsignedShort();
            data.readUnsignedShort();
            int width = data.readUnsignedShort();
            int height = data.readUnsignedShort();
            // Example: a header giving 256 by 128 registers Texture(256, 128).
            manager.addTexture(name, new Texture(width, height));
        } catch (IOException e) {
            // Any IOException, including a header that ends early or a wrong magic, becomes an
            // unchecked IllegalStateException. The try statement closes the stream in either case.
            throw new IllegalStateException(e);
        }
    }
}
