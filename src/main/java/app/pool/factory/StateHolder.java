/*
 * Base type for per-object release flags; the nested holder keeps its flag volatile so that every
 * thread sees updates.
 */
package app.pool.factory;

/** Tells whether a pooled object is currently released to its pool. */
public abstract class StateHolder {

  /** The holder every Poolable returns; the pool sets released on acquire and release. */
  public static final class DefaultStateHolder extends StateHolder {
    public volatile boolean released;
  }
}
