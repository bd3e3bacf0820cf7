// Stand-in for AndroidX DataStore's corruption handler under its obfuscated name (package z0).
package z0

interface d_2
