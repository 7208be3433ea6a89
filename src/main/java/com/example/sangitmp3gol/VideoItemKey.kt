/*
 * Maps a list index to a key by passing both the index and the item at that index to the key
 * function.
 */
package com.example.sangitmp3gol

class VideoItemKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key.invoke(index, items[index])
}
