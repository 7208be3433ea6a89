/*
 * Wraps a key function and an item list so a lazy list can ask for a key by index alone; the item
 * at that index is passed along.
 */
package com.example.sangitmp3gol

class OnlineMusicDashboardItemKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key.invoke(index, items[index])
    }
}
