/*
 * Gives Gson the full List<Int> type for reading JSON integer lists.
 */
package app.mods

class IntegerListType : com.google.gson.reflect.TypeToken<List<Int>>()
