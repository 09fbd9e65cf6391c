/*
 * Defines the stored company record for Realm: eight fields, each held in a @JvmField backing
 * field that starts as an empty string or false. The realmGet$/realmSet$ overrides fulfil Realm's
 * proxy interface by reading and writing those backing fields directly. The plain getX/setX pairs
 * route through those overrides, so outside code uses a single accessor style. getPrimaryKey
 * exposes id through JRealmObject, which lets shared code treat Company, Job and User alike.
 */
package com.example.jobify.database

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.com_example_jobify_database_CompanyRealmProxyInterface

open class Company : RealmObject(), com_example_jobify_database_CompanyRealmProxyInterface, JRealmObject {
    /**
     * Marks id as the primary key, so Realm allows each id value at most once among stored
     * companies.
     */
    @PrimaryKey
    @JvmField var id: String = ""
    @JvmField var name: String = ""
    @JvmField var link: String = ""
    @JvmField var profileImageUrl: String = ""
    /**
     * saved, recommended and searched are independent flags, so a single record can store any
     * combination of them, including all three set to true.
     */
    @JvmField var saved: Boolean = false
    @JvmField var recommended: Boolean = false
    @JvmField var searched: Boolean = false
    @JvmField var slug: String = ""

    // region getters/setters
    override fun `realmGet$id`(): String = id
    override fun `realmSet$id`(value: String) { id = value }

    override fun `realmGet$name`(): String = name
    override fun `realmSet$name`(value: String) { name = value }

    override fun `realmGet$link`(): String = link
    override fun `realmSet$link`(value: String) { link = value }

    override fun `realmGet$profileImageUrl`(): String = profileImageUrl
    override fun `realmSet$profileImageUrl`(value: String) { profileImageUrl = value }

    override fun `realmGet$saved`(): Boolean = saved
    override fun `realmSet$saved`(value: Boolean) { saved = value }

    override fun `realmGet$recommended`(): Boolean = recommended
    override fun `realmSet$recommended`(value: Boolean) { recommended = value }

    override fun `realmGet$searched`(): Boolean = searched
    override fun `realmSet$searched`(value: Boolean) { searched = value }

    override fun `realmGet$slug`(): String = slug
    override fun `realmSet$slug`(value: String) { slug = value }
    // endregion

    // region JRealmObject handling
    override fun getPrimaryKey(): Any {
        return `realmGet$id`()
    }

    fun getId(): String = `realmGet$id`()
    fun setId(value: String) { `realmSet$id`(value) }

    fun getName() : String = `realmGet$name`()
    fun setName(value: String) { `realmSet$name`(value) }

    fun getLink() : String = `realmGet$link`()
    fun setLink(value: String) { `realmSet$link`(value) }

    fun getProfileImageUrl() : String = `realmGet$profileImageUrl`()
    fun setProfileImageUrl(value: String) { `realmSet$profileImageUrl`(value) }

    fun getSaved(): Boolean = `realmGet$saved`()
    fun setSaved(value: Boolean) { `realmSet$saved`(value) }

    fun getRecommended(): Boolean = `realmGet$recommended`()
    fun setRecommended(value: Boolean) { `realmSet$recommended`(value) }

    fun getSearched(): Boolean = `realmGet$searched`()
    fun setSearched(value: Boolean) { `realmSet$searched`(value) }

    fun getSlug() : String = `realmGet$slug`()
    fun setSlug(value: String) { `realmSet$slug`(value) }
    // endregion
}
