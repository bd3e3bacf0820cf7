// Stand-in for AndroidX DataStore's store (androidx.datastore.core.DataStore), used raw.
package androidx.datastore.core

interface DataStore
