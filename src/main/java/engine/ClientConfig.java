package engine;

import com.luck.picture.lib.engine.ImageEngine;

/**
 * The image engine PhotoActivity hands to the picture selector; one shared instance. The picker
 * in stubs/ shows no image grid, so it asks the engine for nothing.
 */
public class ClientConfig implements ImageEngine {

    public static final ClientConfig INSTANCE = new ClientConfig();

    public static ClientConfig getInstance() {
        return INSTANCE;
    }
}
