/*
 * Top-level wrapper whose data may be null, so callers must check it before reading the form.
 */
package com.example.jobify.parser

data class JobData(
    val data: Data?
)
