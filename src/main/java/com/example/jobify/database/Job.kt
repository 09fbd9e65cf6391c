/*
 * Defines the stored job record for Realm, with listing fields, status flags, a sort score and
 * detail fields. Each value lives in a @JvmField backing field, and the realmGet$/realmSet$
 * overrides fulfil Realm's proxy interface by accessing those fields directly. The getX/setX pairs
 * forward to those overrides. getPrimaryKey returns id through JRealmObject, so shared code can
 * handle Job the same way as Company and User.
 */
package com.example.jobify.database

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.com_example_jobify_database_JobRealmProxyInterface

open class Job : RealmObject(), com_example_jobify_database_JobRealmProxyInterface, JRealmObject {

    /**
     * Realm allows each id value at most once among stored jobs, so id alone identifies a job.
     */
    @PrimaryKey
    @JvmField var id: String = ""
    @JvmField var title: String = ""
    /**
     * Stored as a plain string rather than a Realm link, so reaching the company takes a separate
     * query on this value.
     */
    @JvmField var companyId: String = ""
    /**
     * date, locations, employmentTypes and jobLevel are kept as raw strings; nothing here parses
     * them or checks their format.
     */
    @JvmField var date: String = ""
    @JvmField var locations: String = ""
    @JvmField var link: String = ""
    @JvmField var description: String = ""
    @JvmField var employmentTypes: String = ""
    @JvmField var jobLevel: String = ""
    /**
     * The four flags are independent booleans, so one job can be saved, recommended, searched and
     * advertised all at once.
     */
    @JvmField var saved: Boolean = false
    @JvmField var recommended: Boolean = false
    @JvmField var searched: Boolean = false
    @JvmField var advertised: Boolean = false
    /**
     * An Int that defaults to 0. Nothing in this class computes it, so it holds whatever value the
     * caller sets.
     */
    @JvmField var sortScore: Int = 0

    // detail fields
    @JvmField var detailText: String = ""
    @JvmField var detailHtml: String = ""
    @JvmField var applyUrl: String = ""

    // region realm getters/setters
    override fun `realmGet$id`(): String = id
    override fun `realmSet$id`(value: String) { id = value }

    override fun `realmGet$title`(): String = title
    override fun `realmSet$title`(value: String) { title = value }

    override fun `realmGet$companyId`(): String = companyId
    override fun `realmSet$companyId`(value: String) { companyId = value }

    override fun `realmGet$date`(): String = date
    override fun `realmSet$date`(value: String) { date = value }

    override fun `realmGet$locations`(): String = locations
    override fun `realmSet$locations`(value: String) { locations = value }

    override fun `realmGet$link`(): String = link
    override fun `realmSet$link`(value: String) { link = value }

    override fun `realmGet$description`(): String = description
    override fun `realmSet$description`(value: String) { description = value }

    override fun `realmGet$employmentTypes`(): String = employmentTypes
    override fun `realmSet$employmentTypes`(value: String) { employmentTypes = value }

    override fun `realmGet$jobLevel`(): String = jobLevel
    override fun `realmSet$jobLevel`(value: String) { jobLevel = value }

    override fun `realmGet$saved`(): Boolean = saved
    override fun `realmSet$saved`(value: Boolean) { saved = value }

    override fun `realmGet$recommended`(): Boolean = recommended
    override fun `realmSet$recommended`(value: Boolean) { recommended = value }

    override fun `realmGet$searched`(): Boolean = searched
    override fun `realmSet$searched`(value: Boolean) { searched = value }

    override fun `realmGet$advertised`(): Boolean = advertised
    override fun `realmSet$advertised`(value: Boolean) { advertised = value }

    override fun `realmGet$sortScore`(): Int = sortScore
    override fun `realmSet$sortScore`(value: Int) { sortScore = value }

    override fun `realmGet$detailText`(): String = detailText
    override fun `realmSet$detailText`(value: String) { detailText = value }

    override fun `realmGet$detailHtml`(): String = detailHtml
    override fun `realmSet$detailHtml`(value: String) { detailHtml = value }

    override fun `realmGet$applyUrl`(): String = applyUrl
    override fun `realmSet$applyUrl`(value: String) { applyUrl = value }
    // endregion realm getters/setters

    // region JRealmObject handling
    override fun getPrimaryKey(): Any = `realmGet$id`()

    fun getId(): String = `realmGet$id`()
    fun setId(value: String) { `realmSet$id`(value) }

    fun getTitle(): String = `realmGet$title`()
    fun setTitle(value: String) { `realmSet$title`(value) }

    fun getCompanyId(): String = `realmGet$companyId`()
    fun setCompanyId(value: String) { `realmSet$companyId`(value) }

    fun getDate(): String = `realmGet$date`()
    fun setDate(value: String) { `realmSet$date`(value) }

    fun getLocations(): String = `realmGet$locations`()
    fun setLocations(value: String) { `realmSet$locations`(value) }

    fun getLink(): String = `realmGet$link`()
    fun setLink(value: String) { `realmSet$link`(value) }

    fun getDescription(): String = `realmGet$description`()
    fun setDescription(value: String) { `realmSet$description`(value) }

    fun getEmploymentTypes(): String = `realmGet$employmentTypes`()
    fun setEmploymentTypes(value: String) { `realmSet$employmentTypes`(value) }

    fun getJobLevel(): String = `realmGet$jobLevel`()
    fun setJobLevel(value: String) { `realmSet$jobLevel`(value) }

    fun getSaved(): Boolean = `realmGet$saved`()
    fun setSaved(value: Boolean) { `realmSet$saved`(value) }

    fun getRecommended(): Boolean = `realmGet$recommended`()
    fun setRecommended(value: Boolean) { `realmSet$recommended`(value) }

    fun getSearched(): Boolean = `realmGet$searched`()
    fun setSearched(value: Boolean) { `realmSet$searched`(value) }

    fun getAdvertised(): Boolean = `realmGet$advertised`()
    fun setAdvertised(value: Boolean) { `realmSet$advertised`(value) }

    /**
     * Forwards to realmGet$sortScore, which reads the backing field, so each get/set pair always
     * agrees with the Realm accessors.
     */
    fun getSortScore(): Int = `realmGet$sortScore`()
    fun setSortScore(value: Int) { `realmSet$sortScore`(value) }

    fun getDetailText(): String = `realmGet$detailText`()
    fun setDetailText(value: String) { `realmSet$detailText`(value) }

    fun getDetailHtml(): String = `realmGet$detailHtml`()
    fun setDetailHtml(value: String) { `realmSet$detailHtml`(value) }

    fun getApplyUrl(): String = `realmGet$applyUrl`()
    fun setApplyUrl(value: String) { `realmSet$applyUrl`(value) }
    // endregion
}
