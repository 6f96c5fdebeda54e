package ingen.oasis.main;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for the host's ingen.oasis.main.Cache: query results kept by key until cleared. */
public class Cache<T>
{
    static List<Cache<?>> caches = new CopyOnWriteArrayList<>();
    HashMap<String, T> map = new HashMap<>();

    public Cache(Class<?> owner)
    {
        caches.add(this);
    }

    /** Empties every cache, when the database behind them is replaced. */
    public static void clearAll()
    {
        for (Cache<?> cache : caches)
        {
            cache.clear();
        }
    }

    public synchronized T get(String strKey)
    {
        return map.get(strKey);
    }

    public synchronized void put(String strKey, T value)
    {
        map.put(strKey, value);
    }

    public synchronized void clear()
    {
        map.clear();
    }
}
