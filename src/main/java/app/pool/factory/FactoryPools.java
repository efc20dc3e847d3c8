package app.pool.factory;

import android.util.Log;

import androidx.core.util.Pools;

import java.util.List;

/**
 * Wraps a caller-supplied pool so a miss is filled by a Factory and every release goes through a
 * Resetter first.
 */
public final class FactoryPools {

  private static final String TAG = "FactoryPools";

  /** Create a new {@link Pools.Pool} of {@link Poolable} objects that uses the default resetter. */
  public static <T extends Poolable> Pools.Pool<T> createPool(int maxPoolSize,
      Factory<T> factory) {
    // The unchecked cast only works because NO_OP_RESETTER must accept any object; a resetter that
    // expects a narrower type would fail here.
    return createPool(new Pools.SynchronizedPool<T>(maxPoolSize), factory,
        (Resetter<T>) (Resetter<?>) NO_OP_RESETTER);
  }

  /**
   * Wrap the given {@link Pools.Pool} so that missing objects are created by the factory and
   * released objects are passed to the resetter.
   */
  public static <T> Pools.Pool<T> createPool(Pools.Pool<T> pool, Factory<T> factory,
      Resetter<T> resetter) {
    return new FactoryPool<>(pool, factory, resetter);
  }

  /** Creates a new {@link Pools.Pool} of {@link List} objects. */
  public static <T> Pools.Pool<List<T>> createListPool() {
    // The 20 fills the slot where createPool(int, Factory) passes maxPoolSize.
    return createPool(new Pools.SynchronizedPool<>(20), new ListFactory<T>(), new ListResetter<T>());
  }

  /** The {@link Resetter} used by pools of {@link Poolable} objects. */
  public static final Resetter<Object> NO_OP_RESETTER = new NoOpResetter();

  /** An interface whose implementations are capable of creating new instances of a class. */
  public interface Factory<T> {
    /** Create the new object to store in the pool. */
    T create();
  }

  /** An interface whose implementations handle objects being returned to a pool. */
  public interface Resetter<T> {
    /** This method is called when an object is returned to the pool. */
    void reset(T object);
  }

  /**
   * An interface for pooled objects whose {@link StateHolder} is marked when they are acquired
   * from and released to a pool.
   */
  public interface Poolable {
    /** Get the {@link StateHolder} instance for this object. */
    StateHolder getHolder();
  }

  /**
   * Poolable objects must return a StateHolder.DefaultStateHolder from getHolder, or the casts in
   * both methods throw ClassCastException.
   */
  private static final class FactoryPool<T> implements Pools.Pool<T> {
    public final Factory<T> factory;
    public final Resetter<T> resetter;
    public final Pools.Pool<T> pool;

    public FactoryPool(Pools.Pool<T> pool, Factory<T> factory,
        Resetter<T> resetter) {
      this.pool = pool;
      this.factory = factory;
      this.resetter = resetter;
    }

    @Override
    public T acquire() {
      // A null from the wrapped pool means it had nothing to give, so a fresh object is made.
      T result = pool.acquire();
      if (result == null) {
        result = factory.create();
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
          Log.v(TAG, "Created new " + result.getClass());
        }
      }
      // Stored and new objects alike are marked not released before they are handed out.
      if (result instanceof Poolable) {
        ((StateHolder.DefaultStateHolder) ((Poolable) result).getHolder()).released = false;
      }
      return result;
    }

    @Override
    public boolean release(T instance) {
      // The released flag is set before the resetter runs and before the wrapped pool decides
      // whether to keep the object.
      if (instance instanceof Poolable) {
        ((StateHolder.DefaultStateHolder) ((Poolable) instance).getHolder()).released = true;
      }
      resetter.reset(instance);
      // Returns the wrapped pool's answer unchanged, so a refused object is still marked released
      // and already reset.
      return pool.release(instance);
    }
  }
}
