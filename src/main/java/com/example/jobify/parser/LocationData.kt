/*
 * Immutable value holding one location's name, slug, link and landing-page flag.
 */
package com.example.jobify.parser

data class LocationData(
    val name: String,
    val slug: String,
    val link: String,
    val isLandingpage: Boolean
)
