/*
 * Wraps optional item data; jobsItem may be null, so callers must check it.
 */
package com.example.jobify.parser

data class JobsItem (
    val jobsItem: JobsItemData?
)
