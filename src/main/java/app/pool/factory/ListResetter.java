/*
 * clear keeps the same list object, so the pool can hand it out again already empty.
 */
package app.pool.factory;

import java.util.List;

/** Empties each list returned to a list pool. */
public final class ListResetter<T> implements FactoryPools.Resetter<List<T>> {
  @Override
  public void reset(List<T> object) {
    object.clear();
  }
}
