/*
 * Holds one keyword entry: slug, label, search term and link flag.
 */
package com.example.jobify.parser

data class Keyword(val slug: String, val label: String, val term: String, val link: Boolean)
