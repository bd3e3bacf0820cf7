// Stand-in for AndroidX DataStore's obfuscated names (package z0): the store, used raw, and its
// corruption handler.
package z0

interface DataStore

typealias h_2 = DataStore

interface d_2
