// Stand-in for Realm (io.realm): queries, live results and their change listeners.
package io.realm

class RealmQuery<E : RealmObject> internal constructor(private val realm: Realm, private val clazz: Class<E>) {
    private val conditions = mutableListOf<Pair<String, Any?>>()

    fun equalTo(fieldName: String, value: String?) = apply { conditions.add(fieldName to value) }

    fun equalTo(fieldName: String, value: Boolean?) = apply { conditions.add(fieldName to value) }

    fun findFirst(): E? = realm.store.select(clazz, conditions).firstOrNull()

    fun findAll(): RealmResults<E> = RealmResults(realm, clazz, conditions.toList())
}

/** Live results: every read runs the query again, so it shows the data as it is now. */
class RealmResults<E : RealmObject> internal constructor(
    val realm: Realm,
    private val clazz: Class<E>,
    private val conditions: List<Pair<String, Any?>>
) : AbstractList<E>() {
    private fun current() = realm.store.select(clazz, conditions)

    val isManaged: Boolean
        get() = true

    override val size: Int
        get() = current().size

    override fun get(index: Int): E = current()[index]

    override fun iterator(): Iterator<E> = current().iterator()

    fun addChangeListener(listener: OrderedRealmCollectionChangeListener<RealmResults<E>>) {
        realm.store.addListener(this, listener)
    }

    fun removeAllChangeListeners() {
        realm.store.removeListeners(this)
    }

    fun deleteAllFromRealm(): Boolean {
        val objects = current()
        objects.forEach { it.deleteFromRealm() }
        return objects.isNotEmpty()
    }
}

class RealmList<E> : ArrayList<E>()

/**
 * Has no members here, so listeners learn only that a commit happened. Realm's change set reports
 * the deleted, inserted and changed ranges.
 */
interface OrderedCollectionChangeSet

fun interface OrderedRealmCollectionChangeListener<T> {
    fun onChange(t: T, changeSet: OrderedCollectionChangeSet)
}
