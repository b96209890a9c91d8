/*
 * StateModel.Holder fixed to a state type S, adding no members.
 */
package unnamed;

public interface TypedStateHolder<S> extends StateModel.Holder<S> {}
