// Stand-in for Realm (io.realm): marks the field that keys a model's objects.
package io.realm.annotations

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class PrimaryKey
