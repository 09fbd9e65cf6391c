// Stand-in for Realm (io.realm): the base class of the app's models.
package io.realm

abstract class RealmObject {
    /** Set while the object is the stored instance of a Realm file; Gson and copies skip it. */
    @Transient
    internal var store: RealmStore? = null

    val isManaged: Boolean
        get() = store != null

    val realm: Realm
        get() = store?.handle ?: throw IllegalStateException("This object is not managed by a Realm")

    fun deleteFromRealm() {
        (store ?: throw IllegalStateException("This object is not managed by a Realm")).delete(this)
    }
}
