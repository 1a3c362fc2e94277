/*
 * itemType is fixed at construction; itemId defaults to 0 and is assigned afterwards.
 */
package com.item.data.model

/**
 * A feature row of the result screen; itemId is the feature's code (2, 3 or 11).
 */
class ResultItem(val itemType: Int) {
    var itemId: Int = 0
}
