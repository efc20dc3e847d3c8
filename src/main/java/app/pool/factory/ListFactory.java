/*
 * Each create call returns a separate mutable ArrayList, so no two pooled entries share storage.
 */
package app.pool.factory;

import java.util.ArrayList;
import java.util.List;

/** Fills a list pool's misses with new empty lists. */
public final class ListFactory<T> implements FactoryPools.Factory<List<T>> {
  @Override
  public List<T> create() {
    return new ArrayList<>();
  }
}
