/*
 * Generic marker interface over a state type parameter; it declares no members.
 */
package ui.state;

public interface StateHolder<StateT> {

}
