/*
 * Holds one record: a required, unchangeable id plus a date, a title and two groups of thirteen
 * mutable string fields, f00–f12 and g00–g12, each defaulting to an empty string.
 */
package com.zaltalix.InnerDoor

/**
 * As a data class, equality and hashCode use every field, so two records with the same id but
 * different text are not equal.
 */
data class DbTable(
        val id: Long,
        var date:String = "",
        var title: String = "",
        var f00: String = "",
        var f01: String = "",
        var f02: String = "",
        var f03: String = "",
        var f04: String = "",
        var f05: String = "",
        var f06: String = "",
        var f07: String = "",
        var f08: String = "",
        var f09: String = "",
        var f10: String = "",
        var f11: String = "",
        var f12: String = "",
        var g00: String = "",
        var g01: String = "",
        var g02: String = "",
        var g03: String = "",
        var g04: String = "",
        var g05: String = "",
        var g06: String = "",
        var g07: String = "",
        var g08: String = "",
        var g09: String = "",
        var g10: String = "",
        var g11: String = "",
        var g12: String = ""
)
