/*
 * Lets code read the primary key of any stored record without knowing its concrete type.
 */
package com.example.jobify.database

interface JRealmObject {
    fun getPrimaryKey(): Any
}
