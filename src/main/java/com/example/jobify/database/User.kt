/*
 * Defines the stored user record for Realm: eight string fields, each held in a @JvmField backing
 * field. The realmGet$/realmSet$ overrides fulfil Realm's proxy interface by reading and writing
 * those fields directly, and the getX/setX pairs forward to the overrides. getPrimaryKey returns
 * id through JRealmObject, matching Company and Job.
 */
package com.example.jobify.database

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.com_example_jobify_database_UserRealmProxyInterface

open class User : RealmObject(), com_example_jobify_database_UserRealmProxyInterface, JRealmObject {

    /**
     * Realm allows each id value at most once among stored users.
     */
    @PrimaryKey
    @JvmField var id: String = ""
    @JvmField var name: String = ""
    @JvmField var email: String = ""
    @JvmField var password: String = ""
    @JvmField var profileImageUrl: String = ""
    @JvmField var phoneNumber: String = ""
    /**
     * A free string; nothing here checks it against job locations or any other value.
     */
    @JvmField var preferredLocation: String = ""
    @JvmField var token: String = ""

    // region realm getters/setters
    override fun `realmGet$id`(): String = id
    override fun `realmSet$id`(value: String) { id = value }

    override fun `realmGet$name`(): String = name
    override fun `realmSet$name`(value: String) { name = value }

    override fun `realmGet$email`(): String = email
    override fun `realmSet$email`(value: String) { email = value }

    override fun `realmGet$password`(): String = password
    override fun `realmSet$password`(value: String) { password = value }

    override fun `realmGet$profileImageUrl`(): String = profileImageUrl
    override fun `realmSet$profileImageUrl`(value: String) { profileImageUrl = value }

    override fun `realmGet$phoneNumber`(): String = phoneNumber
    override fun `realmSet$phoneNumber`(value: String) { phoneNumber = value }

    override fun `realmGet$preferredLocation`(): String = preferredLocation
    override fun `realmSet$preferredLocation`(value: String) { preferredLocation = value }

    override fun `realmGet$token`(): String = token
    override fun `realmSet$token`(value: String) { token = value }
    // endregion realm getters/setters

    // region JRealmObject handling
    override fun getPrimaryKey(): Any = `realmGet$id`()

    /**
     * The getX/setX pairs forward to the realm accessors, so both layers read and write the same
     * backing field.
     */
    fun getId(): String = `realmGet$id`()
    fun setId(value: String) { `realmSet$id`(value) }

    fun getName(): String = `realmGet$name`()
    fun setName(value: String) { `realmSet$name`(value) }

    fun getEmail(): String = `realmGet$email`()
    fun setEmail(value: String) { `realmSet$email`(value) }

    fun getPassword(): String = `realmGet$password`()
    fun setPassword(value: String) { `realmSet$password`(value) }

    fun getProfileImageUrl(): String = `realmGet$profileImageUrl`()
    fun setProfileImageUrl(value: String) { `realmSet$profileImageUrl`(value) }

    fun getPhoneNumber(): String = `realmGet$phoneNumber`()
    fun setPhoneNumber(value: String) { `realmSet$phoneNumber`(value) }

    fun getPreferredLocation(): String = `realmGet$preferredLocation`()
    fun setPreferredLocation(value: String) { `realmSet$preferredLocation`(value) }

    fun getToken(): String = `realmGet$token`()
    fun setToken(value: String) { `realmSet$token`(value) }
    // endregion
}
