/*
 * Keeps report parameter sets under string keys in insertion order. Adding an existing key
 * replaces its value but keeps the key's first position, and getListCache returns the live map
 * itself.
 */
package vn.com.cyretro.cukcukmanager.entities;

import java.util.LinkedHashMap;
import java.util.Map;

public class InStockFilterCache {
    private Map<String,ReportInstockParams> listCache =new LinkedHashMap<>();

    public void addCache( String cacheKey,ReportInstockParams params) {
        listCache.put(cacheKey,params);
    }

    public Map<String,ReportInstockParams>getListCache() {
        return listCache;
    }

    public void setListCache(Map<String,ReportInstockParams> listCache) {
        this.listCache = listCache;
    }
}
