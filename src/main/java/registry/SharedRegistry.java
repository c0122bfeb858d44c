/*
 * Holds a static SystemFileSystem named lock, a volatile instance slot and a listener list, and
 * declares no methods.
 */
package registry;

import java.util.ArrayList;

import ads.SystemFileSystem;

public final class SharedRegistry {
    public static final SystemFileSystem lock = new SystemFileSystem(1);
    public static volatile SharedRegistry instance;
    public final ArrayList listeners = new ArrayList<>();
}
