package ingen.oasis.main;

import java.util.HashMap;

/** Stand-in for the host's ingen.oasis.main.Cache: query results kept by key until cleared. */
public class Cache<T>
{
    HashMap<String, T> map = new HashMap<>();

    public Cache(Class<?> owner)
    {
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
