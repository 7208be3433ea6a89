/*
 * Always returns null, so every row shares one content type.
 */
package com.example.sangitmp3gol

class OnlineMusicDashboardItemContentType(
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items.get(index)
        return null
    }
}
