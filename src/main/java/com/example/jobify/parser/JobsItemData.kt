/*
 * Describes one job posting with its company and locations; the date is kept as raw text, not
 * parsed.
 */
package com.example.jobify.parser

data class JobsItemData (
    val id: String,
    val companyId: String,
    val link: String,
    val title: String,
    val company: Company,
    val locations: List<LocationData>,
    val snippet: String,
    val date: String,
    val isActive: Boolean
)
