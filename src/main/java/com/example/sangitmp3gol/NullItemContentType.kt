/*
 * Reads the list at the index, so an out-of-range index throws, then always returns null.
 */
package com.example.sangitmp3gol

/** Content type lookup that reads the item at the index and always yields null. */
class NullItemContentType(
    val items: List<*>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
