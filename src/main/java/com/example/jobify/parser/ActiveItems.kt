/*
 * Holds a list of job items as one immutable data record.
 */
package com.example.jobify.parser

data class ActiveItems(
    val items: List<JobsItem>
)
