/*
 * Holds the search keywords and a page number stored as a Long.
 */
package com.example.jobify.parser

data class JobsSearchform (
    val keywords: String,
    val page: Long
)
