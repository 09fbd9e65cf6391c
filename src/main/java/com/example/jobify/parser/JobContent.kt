/*
 * Holds one job's content under an id, as both plain text and HTML.
 */
package com.example.jobify.parser

data class JobContent(
    val id: String,
    val text: String,
    val html: String
)
