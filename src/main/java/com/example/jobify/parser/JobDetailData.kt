/*
 * Wraps the job detail content, which is required here even though each of its parts is nullable.
 */
package com.example.jobify.parser

data class JobDetailData(
    val jobDetailContent: JobDetailContent,
)
