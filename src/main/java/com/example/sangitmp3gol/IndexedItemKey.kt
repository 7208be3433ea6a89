/*
 * Turns a two-argument key function into a per-index lookup by first fetching the item at that
 * index.
 */
package com.example.sangitmp3gol

/** Maps a list index to the key computed from the index and the item there. */
class IndexedItemKey(
    val key: (index: Int, item: Any?) -> Any,
    val items: List<*>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
