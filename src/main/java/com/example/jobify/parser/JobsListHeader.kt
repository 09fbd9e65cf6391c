/*
 * Holds a result count kept as text, a keyword and a pagination flag.
 */
package com.example.jobify.parser

data class JobsListHeader (
    val count: String,
    val keyword: Keyword,
    val pagination: Boolean
)
