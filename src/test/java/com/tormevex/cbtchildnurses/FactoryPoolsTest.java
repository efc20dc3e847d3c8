/*
 * Checks FactoryPools. createPool takes a capacity and a factory that runs on every miss. Pooled
 * objects carry a StateHolder: release marks it released whether or not the pool keeps the object,
 * and acquire clears the mark. createListPool hands lists back emptied.
 */
package com.tormevex.cbtchildnurses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.core.util.Pools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.pool.factory.FactoryPools;
import app.pool.factory.StateHolder;

/** FactoryPools: misses are made by the factory, pooled objects are marked, and releases go through the resetter. */
@RunWith(RobolectricTestRunner.class)
public class FactoryPoolsTest {

    /**
     * A minimal Poolable that keeps its holder in a field, so the tests can read the released flag
     * directly.
     */
    static final class Buffer implements FactoryPools.Poolable {
        final StateHolder.DefaultStateHolder holder = new StateHolder.DefaultStateHolder();

        @Override
        public StateHolder getHolder() {
            return holder;
        }
    }

    @Test
    public void poolableObjectsAreMadeMarkedAndReused() {
        int[] made = {0};
        Pools.Pool<Buffer> pool = FactoryPools.createPool(1, () -> {
            made[0]++;
            return new Buffer();
        });
        // The pool starts empty, so both acquires miss and the factory runs twice.
        Buffer first = pool.acquire();
        Buffer second = pool.acquire();
        assertEquals(2, made[0]);
        assertFalse(first.holder.released);

        assertTrue(pool.release(first));
        // With capacity 1 the second release is refused, yet that object is still marked released.
        assertFalse(pool.release(second));
        assertTrue(first.holder.released);
        assertTrue(second.holder.released);
        // The kept object comes back unmarked; the next acquire misses again and makes a third.
        assertSame(first, pool.acquire());
        assertFalse(first.holder.released);
        assertNotSame(second, pool.acquire());
        assertEquals(3, made[0]);
    }

    @Test
    public void listsComeBackEmpty() {
        Pools.Pool<List<String>> pool = FactoryPools.createListPool();
        List<String> list = pool.acquire();
        list.add("x");
        // The same list comes back on the next acquire, cleared of what was added.
        pool.release(list);
        List<String> again = pool.acquire();
        assertSame(list, again);
        assertTrue(again.isEmpty());
    }
}
