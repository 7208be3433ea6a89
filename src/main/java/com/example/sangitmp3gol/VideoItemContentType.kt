/*
 * Reports a null content type for every index, after reading the item at that index, so an
 * out-of-range index still throws.
 */
package com.example.sangitmp3gol

class VideoItemContentType(
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
