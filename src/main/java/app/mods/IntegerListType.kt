package app.mods

/**
 * Subclassing keeps the List<Int> argument in the class signature at runtime.
 */
class IntegerListType : k.c.b.b0.a<List<Int>>()
