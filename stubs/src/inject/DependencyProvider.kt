// Stand-in for Firebase's renamed Provider: javax.inject.Provider itself.
package inject

typealias DependencyProvider = javax.inject.Provider<*>
