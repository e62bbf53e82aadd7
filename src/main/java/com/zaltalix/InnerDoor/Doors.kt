/*
 * One settings row: label, entered value as text, and fixed explanation.
 */
package com.zaltalix.InnerDoor

data class Doors (
    var doorView: String = "",
    var doorSet: String = "",
    val doorExplain: String = ""
)
