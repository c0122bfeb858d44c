package app.annotations.core;

/**
 * Declares no members, so T places no constraint inside this interface.
 */
public interface GenericHolder<T> {
}
