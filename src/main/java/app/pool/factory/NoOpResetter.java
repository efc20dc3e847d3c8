/*
 * Because it is typed on Object, this resetter fits pools whose objects need no cleanup.
 */
package app.pool.factory;

/** Leaves objects returned to the pool as they are. */
public final class NoOpResetter implements FactoryPools.Resetter<Object> {
  @Override
  public void reset(Object object) {
  }
}
