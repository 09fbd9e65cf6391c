// Stand-in for Realm (io.realm): the proxy interfaces that Realm's annotation processor would
// generate for the app's models, a realmGet$/realmSet$ pair for each field.
package io.realm

interface com_example_jobify_database_JobRealmProxyInterface {
    fun `realmGet$id`(): String
    fun `realmSet$id`(value: String)
    fun `realmGet$title`(): String
    fun `realmSet$title`(value: String)
    fun `realmGet$companyId`(): String
    fun `realmSet$companyId`(value: String)
    fun `realmGet$date`(): String
    fun `realmSet$date`(value: String)
    fun `realmGet$locations`(): String
    fun `realmSet$locations`(value: String)
    fun `realmGet$link`(): String
    fun `realmSet$link`(value: String)
    fun `realmGet$description`(): String
    fun `realmSet$description`(value: String)
    fun `realmGet$employmentTypes`(): String
    fun `realmSet$employmentTypes`(value: String)
    fun `realmGet$jobLevel`(): String
    fun `realmSet$jobLevel`(value: String)
    fun `realmGet$saved`(): Boolean
    fun `realmSet$saved`(value: Boolean)
    fun `realmGet$recommended`(): Boolean
    fun `realmSet$recommended`(value: Boolean)
    fun `realmGet$searched`(): Boolean
    fun `realmSet$searched`(value: Boolean)
    fun `realmGet$advertised`(): Boolean
    fun `realmSet$advertised`(value: Boolean)
    fun `realmGet$sortScore`(): Int
    fun `realmSet$sortScore`(value: Int)
    fun `realmGet$detailText`(): String
    fun `realmSet$detailText`(value: String)
    fun `realmGet$detailHtml`(): String
    fun `realmSet$detailHtml`(value: String)
    fun `realmGet$applyUrl`(): String
    fun `realmSet$applyUrl`(value: String)
}

interface com_example_jobify_database_CompanyRealmProxyInterface {
    fun `realmGet$id`(): String
    fun `realmSet$id`(value: String)
    fun `realmGet$name`(): String
    fun `realmSet$name`(value: String)
    fun `realmGet$link`(): String
    fun `realmSet$link`(value: String)
    fun `realmGet$profileImageUrl`(): String
    fun `realmSet$profileImageUrl`(value: String)
    fun `realmGet$saved`(): Boolean
    fun `realmSet$saved`(value: Boolean)
    fun `realmGet$recommended`(): Boolean
    fun `realmSet$recommended`(value: Boolean)
    fun `realmGet$searched`(): Boolean
    fun `realmSet$searched`(value: Boolean)
    fun `realmGet$slug`(): String
    fun `realmSet$slug`(value: String)
}

interface com_example_jobify_database_UserRealmProxyInterface {
    fun `realmGet$id`(): String
    fun `realmSet$id`(value: String)
    fun `realmGet$name`(): String
    fun `realmSet$name`(value: String)
    fun `realmGet$email`(): String
    fun `realmSet$email`(value: String)
    fun `realmGet$password`(): String
    fun `realmSet$password`(value: String)
    fun `realmGet$profileImageUrl`(): String
    fun `realmSet$profileImageUrl`(value: String)
    fun `realmGet$phoneNumber`(): String
    fun `realmSet$phoneNumber`(value: String)
    fun `realmGet$preferredLocation`(): String
    fun `realmSet$preferredLocation`(value: String)
    fun `realmGet$token`(): String
    fun `realmSet$token`(value: String)
}
